/*
 * Password-reset screen where the user enters a phone number, a new password twice and a
 * verification code. initViews checks the input in a fixed order, shows the first failing message
 * as a toast, and otherwise calls RegViewModel.forgetPwd or code. initListeners observes the view
 * model's forgetPwdResult, codeResult and countdown. It passes each UiState to UiStateHelper
 * together with success, loading and error handlers. The view model comes from a Lazy built with
 * ForgetPwdViewModelFactory and is resolved through getViewModel().
 */
package com.xw.kanapp.ui.login;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import cn.freshplay.kanapp.R;

import statehandler.UiStateHelper;

import app.reg.viewmodel.RegViewModel;

import util.PhoneUtils;

import j5.Intrinsics;

import java.util.HashMap;
import java.util.Objects;

import kotlin.text.StringsKt;


import kotlin.Lazy;

import api.UiState;

import util.ToastUtils;

import app.ui.BaseActivity;

import androidx.core.content.ContextCompat;

import initializer.ForgetPwdViewModelFactory;

public final class ForgetPwdActivity extends BaseActivity {
    public static final int INITIAL_VALUE = 0;


    @Override
    public int getLayoutId() {
        return layoutId;
    }


    @Override
    public void initListeners() {
        // Inside the anonymous observer, this is the ForgetPwdCallbacks object, not the activity.
        // The three handlers receive that object and reach the screen through its activity field.
        // With the activity as lifecycle owner, updates stop once it is destroyed.
        getViewModel().forgetPwdResult.observe(this, new ForgetPwdCallbacks(this) {
            @Override
            public void onChanged(Object o) {
                UiState viewState = (UiState) o;
                UiStateHelper.handleState(ForgetPwdActivity.this, viewState, new ForgetPwdSuccessHandler(this),
                        new ForgetPwdShowLoading(this), new ForgetPwdShowMessage(this));
            }
        });

        // countdown controls the send button. A value of 59, for example, shows "59秒" and disables
        // the button with grey text and the un_send_code_bg background. A value of 0 restores the
        // label, the enabled state and the normal styling. A null value leaves the button as it
        // is.
        getViewModel().countdown.observe(this, integer -> {
            if (integer != null) {
                TextView mSend = (TextView) findCachedView(R.id.mSend);
                if (integer != 0) {
                    mSend.setText(integer + "秒");
                    mSend.setEnabled(false);
                    mSend.setTextColor(ContextCompat.getColor(this, R.color.color_b2b2b2));
                    mSend.setBackgroundResource(R.drawable.un_send_code_bg);
                } else {
                    mSend.setText("发送验证码");
                    mSend.setEnabled(true);
                    mSend.setTextColor(ContextCompat.getColor(this, R.color.color_ffffff));
                    mSend.setBackgroundResource(R.drawable.send_code_bg);
                }
            }
        });

        // The send-code result is routed the same way, with its own success, loading and failure
        // handlers built on the callbacks object.
        getViewModel().codeResult.observe(this, new ForgetPwdSendCodeCallbacks(this) {
            @Override
            public void onChanged(Object o) {
                UiState viewState = (UiState) o;
                UiStateHelper.handleState(ForgetPwdActivity.this, viewState, new ForgetPwdSendCodeAction(this),
                        new ForgetPwdSendCodeShowLoading(this), new ForgetPwdSendCodeFailure(this));
            }
        });
    }


    @Override
    public void initViews() {
        ((ImageView) findCachedView(R.id.mBack)).setOnClickListener(view -> finish());

        ((TextView) findCachedView(R.id.mSubmit)).setOnClickListener(view -> {
            Editable phoneEditable = ((EditText) findCachedView(R.id.mPhone)).getText();
            String phone = phoneEditable != null ? phoneEditable.toString() : null;
            String message;
            if (phone == null || StringsKt.isBlank(phone)) {
                message = "请输入手机号";
            } else if (!PhoneUtils.isPhoneNumber(phone.toString())) {
                message = "请输入正确的手机号码";
            } else {
                Editable pwdEditable = ((EditText) findCachedView(R.id.mPwd)).getText();
                String pwd = pwdEditable != null ? pwdEditable.toString() : null;
                if (pwd == null || StringsKt.isBlank(pwd)) {
                    message = "请输入密码";
                } else if (pwd.length() < 6) {
                    message = "密码长度最小6位";
                } else {
                    Editable editable2 = ((EditText) findCachedView(R.id.mRePwd)).getText();
                    String repeatPassword = editable2 != null ? editable2.toString() : null;
                    if (repeatPassword == null || StringsKt.isBlank(repeatPassword)) {
                        message = "请再次输入密码";
                    } else if (!Intrinsics.d(pwd, repeatPassword)) {
                        message = "两次输入密码不一致";
                    } else {
                        Editable editable3 = ((EditText) findCachedView(R.id.mCode)).getText();
                        String code = editable3 != null ? editable3.toString() : null;
                        if (code == null || StringsKt.isBlank(code)) {
                            message = "请输入验证码";
                        } else {
                            RegViewModel viewModel = this.getViewModel();
                            Objects.requireNonNull(viewModel);
                            Intrinsics.k(repeatPassword, "repeatPassword");
                            Intrinsics.k(code, "verifyCode");
                            // All checks passed, so the request is sent and the return skips the
                            // toast below. The outcome arrives later through forgetPwdResult.
                            viewModel.forgetPwd(phone, code, pwd, repeatPassword);
                            return;
                        }
                    }
                }
            }
            // This line is reached only when a check failed, and message holds that check's text.
            ToastUtils.showToast(this, message);
        });
        ((TextView) findCachedView(R.id.mSend)).setOnClickListener(view -> {
            Editable editable1 = ((EditText) findCachedView(R.id.mPhone)).getText();
            String phone = editable1 != null ? editable1.toString() : null;
            // Sending a code needs only a valid phone number; the password and code fields are not
            // checked here.
            if (phone == null || StringsKt.isBlank(phone)) {
                ToastUtils.showToast(this, "请输入手机号");
            } else if (!PhoneUtils.isPhoneNumber(phone.toString())) {
                ToastUtils.showToast(this, "请输入正确的手机号码");
            } else {
                TextView mSend = (TextView) ForgetPwdActivity.this.findCachedView(R.id.mSend);
                Intrinsics.j(mSend, "mSend");
                // The button is disabled right away, so repeated taps cannot send more requests
                // before the countdown observer takes over its state.
                mSend.setEnabled(false);
                ForgetPwdActivity.this.getViewModel().code(phone, "2");
            }
        });
    }

    public final RegViewModel getViewModel() {
        // The view model is not created at construction; the Lazy resolves it here, the first time
        // initListeners or a click asks for it.
        return (RegViewModel) this.viewModel.getValue();
    }

    @Override
    public View findCachedView(int id) {
        // Lazily created id-to-view memo; a null lookup is stored but looked up again on the next
        // call, because null counts as a miss.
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

    public final int layoutId;
    public final Lazy viewModel;
    public HashMap viewCache;


    public ForgetPwdActivity() {
        super();
        this.layoutId = R.layout.forget_pwd;
        // Only the factory is wired here. The view model itself is deferred until getViewModel()
        // first reads the Lazy, after the activity exists.
        this.viewModel = ToastUtils.lazy(new ForgetPwdViewModelFactory(this));
    }

    /**
     * Observer of forgetPwdResult; the reset callbacks reach the activity through it.
     */
    public abstract static class ForgetPwdCallbacks implements Observer {
        public final ForgetPwdActivity activity;

        public ForgetPwdCallbacks(ForgetPwdActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Observer of codeResult; the send-code callbacks reach the activity through it.
     */
    public abstract static class ForgetPwdSendCodeCallbacks implements Observer {
        public final ForgetPwdActivity activity;

        public ForgetPwdSendCodeCallbacks(ForgetPwdActivity activity) {
            this.activity = activity;
        }
    }

}
