/*
 * The three fields are read together when save is tapped and sent through PutPwdContinuation on
 * RegionViewModel's scope. pwdState carries the result back. Its observer, bound to this
 * activity's lifecycle, gives each state to UiStateHelper with the three ModifyPwdB* actions.
 */
package com.xw.kanapp.ui.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import api.UiState;
import app.me.PwdViewModelLazy;
import app.pay.account.PutPwdContinuation;
import app.pay.account.RegionViewModel;
import app.ui.BaseActivity;
import cn.freshplay.kanapp.R;
import statehandler.UiStateHelper;
import util.ToastUtils;

/**
 * Changes the password: old, new and repeated new password go to the server as typed (it compares them).
 * Once it is accepted the user is logged out to sign in again (ModifyPwdBSuccessLambda).
 */
public final class ModifyPwdActivity extends BaseActivity {
    public final kotlin.Lazy viewModel;

    @Override
    public int getLayoutId() {
        return R.layout.pwd_modify;
    }

    @Override
    public void initViews() {
        setupTitleBarWithSave("修改密码");
    }

    @Override
    public void initListeners() {
        final RegionViewModel regionViewModel = (RegionViewModel) this.viewModel.getValue();
        // Only pwdState is observed, so other requests on the shared ViewModel never trigger this
        // screen's logout path.
        regionViewModel.pwdState.observe(this, new ModifyPwdCallback() {
            @Override
            public void onChanged(Object value) {
                UiStateHelper.handleState(activity, (UiState) value, new ModifyPwdBSuccessLambda(this), new ModifyPwdBResetLambda(this), new ModifyPwdBToastLambda(this));
            }
        });
        ((TextView) findCachedView(R.id.mRight)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                String oldPwd = ((EditText) findCachedView(R.id.mOldPwd)).getText().toString();
                String newPwd = ((EditText) findCachedView(R.id.mNewPwd)).getText().toString();
                String confirmPwd = ((EditText) findCachedView(R.id.mRePwd)).getText().toString();
                // The arguments go in the order old, new, repeat. None of them is checked or
                // compared here, so empty or mismatched entries reach the request as they are.
                new PutPwdContinuation(regionViewModel, oldPwd, newPwd, confirmPwd).launch(ViewModelKt.getViewModelScope(regionViewModel));
            }
        });
    }

    public ModifyPwdActivity() {
        // Only the ViewModel is lazy here, because this screen takes no extras.
        this.viewModel = ToastUtils.lazy(new PwdViewModelLazy(this));
    }

    /** The pwdState Observer; the ModifyPwdB* callbacks reach the screen through it. */
    public abstract class ModifyPwdCallback implements Observer {
        /**
         * Set to the activity that built the observer, for the ModifyPwdB* actions to use.
         */
        public final ModifyPwdActivity activity = ModifyPwdActivity.this;
    }
}
