/*
 * Login screen. Phone and password are checked locally, and then a LoginCoroutine with those
 * values is launched in the LoginViewModel's scope. initListeners passes each loginResult UiState
 * to UiStateHelper with success, progress and message handlers. Other buttons open RegActivity or
 * ForgetPwdActivity, or close the screen. The view models are held in Lazy fields filled by their
 * factories.
 */
package com.xw.kanapp.ui.login;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import cn.freshplay.kanapp.R;

import com.xw.kanapp.ui.reg.RegActivity;

import statehandler.UiStateHelper;

import util.PhoneUtils;

import java.util.HashMap;
import java.util.Objects;

import kotlin.text.StringsKt;


import kotlin.Lazy;

import api.UiState;

import util.ToastUtils;

import app.ui.BaseActivity;

import initializer.LoginViewModelFactory;
import initializer.UserViewModelFactory;

import app.login.viewmodel.LoginCoroutine;
import app.login.viewmodel.LoginViewModel;

public final class LoginActivity extends BaseActivity {


    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public void initListeners() {
        ((LoginViewModel) loginViewModel.getValue()).loginResult.observe(this, new LoginCallbacks(this) {
            @Override
            public void onChanged(Object o) {
                UiState viewState = (UiState) o;
                UiStateHelper.handleState(LoginActivity.this, viewState, new LoginSuccessHandler(this),
                        new LoginShowProgress(this), new LoginShowMessage(this));
            }
        });

    }


    @Override
    public void initViews() {
        ((TextView) findCachedView(R.id.mSubmit)).setOnClickListener(v -> {
            Editable phoneEditable = ((EditText) findCachedView(R.id.mPhone)).getText();
            String phone = phoneEditable != null ? phoneEditable.toString() : null;
            String message;
            if (phone == null || StringsKt.isBlank(phone)) {
                message = "请输入手机号";
            } else if (!PhoneUtils.isPhoneNumber(phone)) {
                message = "请输入正确的手机号";
            } else {
                Editable pwdEditable = ((EditText) findCachedView(R.id.mPwd)).getText();
                String pwd = pwdEditable != null ? pwdEditable.toString() : null;
                if (pwd == null || StringsKt.isBlank(pwd)) {
                    message = "请输入密码";
                } else if (pwd.length() < 6) {
                    message = "密码长度最小6位";
                } else {
                    LoginViewModel viewModel = (LoginViewModel) loginViewModel.getValue();
                    Objects.requireNonNull(viewModel);
                    // Because the coroutine runs in viewModelScope, it is tied to the view model
                    // rather than to this activity instance, and it is cancelled when the view
                    // model is cleared. The return skips the toast below.
                    new LoginCoroutine(viewModel, phone, pwd).launch(ViewModelKt.getViewModelScope(viewModel));
                    return;
                }
            }
            ToastUtils.showToast(this, message);
        });
        ((TextView) findCachedView(R.id.mReg)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Registration opens on top of the login screen, which stays in the back stack.
                Intent intent = new Intent(LoginActivity.this, RegActivity.class);
                LoginActivity.this.startActivity(intent);
            }
        });
        ((TextView) findCachedView(R.id.mForgetPwd)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent (LoginActivity.this, ForgetPwdActivity.class);
                LoginActivity.this.startActivity(intent);
            }
        });
        ((ImageView) findCachedView(R.id.mForgetPwdIcon)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent (LoginActivity.this, ForgetPwdActivity.class);
                LoginActivity.this.startActivity(intent);
            }
        });
       ((ImageView) findCachedView(R.id.mBack)).setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               finish();
           }
       });
    }


    public final Lazy loginViewModel;
    public final int layoutId;

    public LoginActivity() {
        super();
        this.layoutId = R.layout.login;
        // The constructor only wraps the factories in Lazy holders. No view model exists until its
        // value is first read, which for loginViewModel happens in initListeners.
        this.loginViewModel = ToastUtils.lazy(new LoginViewModelFactory(this));
        this.userViewModel = ToastUtils.lazy(new UserViewModelFactory(this));
    }

    @Override
    public View findCachedView(int id) {
        // The id-to-view map is created on first use and memoizes findViewById per id. A null
        // result is stored but looked up again on the next call, since null reads as a miss.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public final Lazy userViewModel;

    public HashMap viewCache;

    /**
     * Whether the screen was opened for a result (intent extra "loginResult"): on success it then
     * returns RESULT_OK instead of starting the main screen.
     */
    public final Lazy loginResult = ToastUtils.lazy(() -> getIntent().getBooleanExtra("loginResult", false));

    /**
     * Observer of loginResult; the success, loading and error callbacks reach the activity through it.
     */
    public abstract static class LoginCallbacks implements Observer {
        public final LoginActivity activity;

        public LoginCallbacks(LoginActivity activity) {
            this.activity = activity;
        }
    }

}
