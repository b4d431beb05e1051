/*
 * Save reads the field when tapped and starts PutNickNameContinuation on RegionViewModel's scope.
 * The result arrives in nickNameState, and its observer passes each state to UiStateHelper
 * together with the three ModifyNickNameA* actions. The observer is bound to this activity's
 * lifecycle.
 */
package com.xw.kanapp.ui.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import api.UiState;
import app.me.NickNameExtraProvider;
import app.me.NickNameViewModelLazy;
import app.pay.account.PutNickNameContinuation;
import app.pay.account.RegionViewModel;
import app.ui.BaseActivity;
import cn.freshplay.kanapp.R;
import statehandler.UiStateHelper;
import util.ToastUtils;

/**
 * Edits the nick name passed in as "nickName". Save sends it to the server; once it is accepted the screen
 * returns it under "nickName" (ModifyNickNameAResultLambda).
 */
public final class ModifyNickNameActivity extends BaseActivity {
    public final kotlin.Lazy viewModel;
    public final kotlin.Lazy nickName;

    @Override
    public int getLayoutId() {
        return R.layout.nick_name_modify;
    }

    @Override
    public void initViews() {
        setupTitleBarWithSave("设置昵称");
        ((EditText) findCachedView(R.id.mNickName)).setText((String) this.nickName.getValue());
    }

    @Override
    public void initListeners() {
        final RegionViewModel regionViewModel = (RegionViewModel) this.viewModel.getValue();
        // Only nickNameState is observed, so results of other profile requests on the shared
        // ViewModel never reach this screen.
        regionViewModel.nickNameState.observe(this, new ModifyNickNameCallback() {
            @Override
            public void onChanged(Object value) {
                UiStateHelper.handleState(activity, (UiState) value, new ModifyNickNameAResultLambda(this), new ModifyNickNameAResetLambda(this), new ModifyNickNameAToastLambda(this));
            }
        });
        ((TextView) findCachedView(R.id.mRight)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                String nickName = ((EditText) findCachedView(R.id.mNickName)).getText().toString();
                // The text is sent exactly as typed, without trimming, and an empty field sends an
                // empty string.
                new PutNickNameContinuation(regionViewModel, nickName).launch(ViewModelKt.getViewModelScope(regionViewModel));
            }
        });
    }

    public ModifyNickNameActivity() {
        this.viewModel = ToastUtils.lazy(new NickNameViewModelLazy(this));
        // Lazy: the ViewModel and the nickName extra are produced on first getValue, not in the
        // constructor.
        this.nickName = ToastUtils.lazy(new NickNameExtraProvider(this));
    }

    /** The nickNameState Observer; the ModifyNickNameA* callbacks reach the screen through it. */
    public abstract class ModifyNickNameCallback implements Observer {
        /**
         * Set when the anonymous observer is built, to the activity that registered it.
         */
        public final ModifyNickNameActivity activity = ModifyNickNameActivity.this;
    }
}
