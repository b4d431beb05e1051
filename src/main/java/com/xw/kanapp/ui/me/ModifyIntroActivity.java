/*
 * The save button reads the field at the moment of the tap and starts PutIntroContinuation on
 * RegionViewModel's scope. The reply lands in introState, whose observer hands each state to
 * UiStateHelper along with the three ModifyIntroA* actions. The activity is that observer's
 * lifecycle owner, so observing stops with the screen.
 */
package com.xw.kanapp.ui.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import api.UiState;
import app.me.IntroExtraProvider;
import app.me.IntroViewModelLazy;
import app.pay.account.PutIntroContinuation;
import app.pay.account.RegionViewModel;
import app.ui.BaseActivity;
import cn.freshplay.kanapp.R;
import statehandler.UiStateHelper;
import util.ToastUtils;

/**
 * Edits the intro passed in as "intro". Save sends it to the server; once it is accepted the screen
 * returns it under "intro" (ModifyIntroAResultLambda).
 */
public final class ModifyIntroActivity extends BaseActivity {
    public final kotlin.Lazy viewModel;
    public final kotlin.Lazy intro;

    @Override
    public int getLayoutId() {
        return R.layout.intro_modify;
    }

    @Override
    public void initViews() {
        setupTitleBarWithSave("设置简介");
        ((EditText) findCachedView(R.id.mIntro)).setText((String) this.intro.getValue());
    }

    @Override
    public void initListeners() {
        final RegionViewModel regionViewModel = (RegionViewModel) this.viewModel.getValue();
        regionViewModel.introState.observe(this, new ModifyIntroCallback() {
            @Override
            public void onChanged(Object value) {
                UiStateHelper.handleState(activity, (UiState) value, new ModifyIntroAResultLambda(this), new ModifyIntroAResetLambda(this), new ModifyIntroAToastLambda(this));
            }
        });
        ((TextView) findCachedView(R.id.mRight)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                String intro = ((EditText) findCachedView(R.id.mIntro)).getText().toString();
                // Each tap starts its own request in the ViewModel's scope. An empty field sends
                // an empty string, and nothing is checked here.
                new PutIntroContinuation(regionViewModel, intro).launch(ViewModelKt.getViewModelScope(regionViewModel));
            }
        });
    }

    public ModifyIntroActivity() {
        this.viewModel = ToastUtils.lazy(new IntroViewModelLazy(this));
        // Both values are lazy: the ViewModel and the intro extra are produced on first getValue,
        // after the activity is set up.
        this.intro = ToastUtils.lazy(new IntroExtraProvider(this));
    }

    /** The introState Observer; the ModifyIntroA* callbacks reach the screen through it. */
    public abstract class ModifyIntroCallback implements Observer {
        /**
         * Set when the anonymous observer is built inside initListeners, so it always refers to
         * the activity that registered it.
         */
        public final ModifyIntroActivity activity = ModifyIntroActivity.this;
    }
}
