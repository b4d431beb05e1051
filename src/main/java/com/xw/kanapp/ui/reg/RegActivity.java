/*
 * Registration screen. It checks the phone, password, repeat password and SMS code entered by the
 * user and sends them to RegViewModel through code() and reg(). It also observes three view-model
 * streams: regResult, countdown and codeResult. Both result streams go through
 * UiStateHelper.handleState with a success, a no-argument and an error callback from this package.
 * The countdown stream restyles the mSend button. Views are fetched through findCachedView, and
 * mSend is disabled on click. It comes back on when a code error arrives or the countdown reaches
 * zero.
 */
package com.xw.kanapp.ui.reg;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import cn.freshplay.kanapp.R;

import api.UiState;

import app.reg.viewmodel.RegViewModel;

import app.ui.BaseActivity;

import statehandler.UiStateHelper;

import initializer.RegViewModelInitializer;

import util.PhoneUtils;

import api.ClassProvider;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import proxy.ProxyHandler;


import kotlin.Lazy;

import image.ImageLoader;

import util.ToastUtils;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Objects;

public final class RegActivity extends BaseActivity {
    /**
     * Built in the constructor around RegViewModelInitializer; getViewModel reads it each time it
     * is called.
     */
    public final Lazy viewModelLazy;

    /**
     * Maps view id to the View found for it; stays null until the first findCachedView call.
     */
    public HashMap viewIdCache;
    /**
     * Layout handed to BaseActivity through getLayoutId.
     */
    public final int layoutId = R.layout.reg;
    // API interface backed by a dynamic proxy
    public final ClassProvider classProxy = (ClassProvider) Proxy.newProxyInstance(
            ClassProvider.class.getClassLoader(), new Class[]{ClassProvider.class}, new ProxyHandler());


    public static final int NONE = 0;

    public RegActivity() {
        Lazy lazy;
        // Only the initializer is stored here; the view model itself is obtained later when
        // getViewModel calls getValue.
        lazy = ToastUtils.lazy(new RegViewModelInitializer(this));
        this.viewModelLazy = lazy;
    }

    public final RegViewModel getViewModel() {
        return (RegViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public View findCachedView(int i) {
        // Lazily created so the map exists before the first lookup.
        if (this.viewIdCache == null) {
            this.viewIdCache = new HashMap();
        }
        View view = (View) this.viewIdCache.get(i);
        // A null entry means the id was never looked up, or that findViewById found nothing. An id
        // missing from the layout is therefore looked up again on every call. Example: the first
        // call for R.id.mSend runs findViewById and stores the view, and later calls return it
        // from the map.
        if (view == null) {
            view = findViewById(i);
            this.viewIdCache.put(i, view);
        }
        return view;
    }

    @Override
    public void initListeners() {
        // Each observer is tied to this activity's lifecycle, so updates stop when it is
        // destroyed.
        getViewModel().regResult.observe(this, new Observer() {
            @Override
            public void onChanged(Object obj) {
                UiState uiState = (UiState) obj;
                RegActivity regActivity = RegActivity.this;
                // A null state posted to regResult throws here instead of reaching handleState.
                Intrinsics.checkNotNullExpressionValue(uiState, "viewState");
                // On success the handler toasts and finishes the screen. The middle action calls
                // showLoading(""), and errors are shown as toasts.
                UiStateHelper.handleState(regActivity, uiState, new RegSuccessHandler(regActivity), new ClearErrorAction(regActivity), new RegErrorHandler(regActivity));
            }
        });
        getViewModel().countdown.observe(this, new Observer() {
            @Override
            public void onChanged(Object obj) {
                Integer num = (Integer) obj;
                // A null count is ignored and the button keeps its current look.
                if (num != null) {
                    // Any non-zero value, including a negative one, counts as still running. For
                    // example, 60 shows "60秒" with the button disabled, grey text and
                    // un_send_code_bg. At 0 the label goes back to the send-code text, with the
                    // button enabled, white text and send_code_bg.
                    if (num.intValue() != 0) {
                        TextView textView3 = (TextView) RegActivity.this.findCachedView(R.id.mSend);
                        Intrinsics.checkNotNullExpressionValue(textView3, "mSend");
                        textView3.setText(String.valueOf(num.intValue()) + "秒");
                        TextView textView4 = (TextView) RegActivity.this.findCachedView(R.id.mSend);
                        Intrinsics.checkNotNullExpressionValue(textView4, "mSend");
                        textView4.setEnabled(false);
                        ((TextView) RegActivity.this.findCachedView(R.id.mSend)).setTextColor(ContextCompat.getColor(RegActivity.this, R.color.color_b2b2b2));
                        ((TextView) RegActivity.this.findCachedView(R.id.mSend)).setBackgroundResource(R.drawable.un_send_code_bg);
                    } else {
                        TextView textView = (TextView) RegActivity.this.findCachedView(R.id.mSend);
                        Intrinsics.checkNotNullExpressionValue(textView, "mSend");
                        textView.setText("发送验证码");
                        TextView textView2 = (TextView) RegActivity.this.findCachedView(R.id.mSend);
                        Intrinsics.checkNotNullExpressionValue(textView2, "mSend");
                        textView2.setEnabled(true);
                        ((TextView) RegActivity.this.findCachedView(R.id.mSend)).setTextColor(ContextCompat.getColor(RegActivity.this, R.color.color_ffffff));
                        ((TextView) RegActivity.this.findCachedView(R.id.mSend)).setBackgroundResource(R.drawable.send_code_bg);
                    }
                }
            }
        });
        getViewModel().codeResult.observe(this, new Observer() {
            @Override
            public void onChanged(Object obj) {
                UiState uiState = (UiState) obj;
                RegActivity regActivity = RegActivity.this;
                Intrinsics.checkNotNullExpressionValue(uiState, "viewState");
                // On success the countdown starts. On error, mSend is re-enabled and the message
                // is toasted.
                UiStateHelper.handleState(regActivity, uiState, new CodeSendHandler(regActivity), new ResetErrorAction(regActivity), new CodeErrorHandler(regActivity));
            }
        });
    }

    @Override
    public void initViews() {
        ((ImageView) findCachedView(R.id.mBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RegActivity.this.finish();
            }
        });
        ImageView imageView = (ImageView) findCachedView(R.id.mHeadBg);
        Intrinsics.checkNotNullExpressionValue(imageView, "mHeadBg");
        // The same default head drawable is passed for both image arguments.
        ImageLoader.load(imageView, R.mipmap.ic_default_head, R.mipmap.ic_default_head);
        ((TextView) findCachedView(R.id.mSend)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditText editText = (EditText) RegActivity.this.findCachedView(R.id.mPhone);
                Intrinsics.checkNotNullExpressionValue(editText, "mPhone");
                Editable text = editText.getText();
                String obj = text != null ? text.toString() : null;
                // Empty text, whitespace-only text or a null Editable counts as blank, and nothing
                // is sent.
                boolean isBlank = obj != null ? StringsKt.isBlank(obj) : true;
                if (isBlank) {
                    ToastUtils.showToast(RegActivity.this, "请输入手机号");
                    return;
                }
                // Checked only after the blank test, so the blank toast always wins for empty
                // input.
                if (!PhoneUtils.isPhoneNumber(obj.toString())) {
                    ToastUtils.showToast(RegActivity.this, "请输入正确的手机号码");
                    return;
                }
                TextView textView = (TextView) RegActivity.this.findCachedView(R.id.mSend);
                Intrinsics.checkNotNullExpressionValue(textView, "mSend");
                // Disabled before the request so repeated taps cannot send several code requests.
                // Only CodeErrorHandler or a countdown reaching 0 enables it again.
                textView.setEnabled(false);
                RegActivity.this.getViewModel().code(obj, "1");
            }
        });
        ((TextView) findCachedView(R.id.mSubmit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The checks run in a fixed order and stop at the first failure: phone blank,
                // phone format, password blank, length, repeat blank, match, then code blank. Only
                // that one message is toasted.
                RegActivity regActivity = RegActivity.this;
                int i = RegActivity.NONE;

                EditText editTextPhone = (EditText) regActivity.findCachedView(R.id.mPhone);
                Intrinsics.checkNotNullExpressionValue(editTextPhone, "mPhone");
                Editable textPhone = editTextPhone.getText();
                String phone = textPhone != null ? textPhone.toString() : null;
                boolean isEmptyPhone = phone != null ? StringsKt.isBlank(phone) : true;
                String errorMessage;
                if (isEmptyPhone) {
                    errorMessage = "请输入手机号";
                } else if (!PhoneUtils.isPhoneNumber(phone.toString())) {
                    errorMessage = "请输入正确的手机号码";
                } else {
                    EditText pwd = (EditText) regActivity.findCachedView(R.id.mPwd);
                    Intrinsics.checkNotNullExpressionValue(pwd, "mPwd");
                    Editable pwdText = pwd.getText();
                    String password = pwdText != null ? pwdText.toString() : null;
                    boolean isBlank = password != null ? StringsKt.isBlank(password) : true;
                    if (isBlank) {
                        errorMessage = "请输入密码";
                    } else {
                        // Length counts every character, spaces included. "12345" fails and
                        // "123456" passes.
                        boolean isLess6 = password.length() < 6;
                        if (isLess6) {
                            errorMessage = "密码长度最小6位";
                        } else {
                            EditText rePwd = (EditText) regActivity.findCachedView(R.id.mRePwd);
                            Intrinsics.checkNotNullExpressionValue(rePwd, "mRePwd");
                            Editable rePwdText = rePwd.getText();
                            String rePassword = rePwdText != null ? rePwdText.toString() : null;
                            boolean isRePwdBlank = rePassword != null ? StringsKt.isBlank(rePassword) : true;
                            if (isRePwdBlank) {
                                errorMessage = "请再次输入密码";
                            } else {
                                // Exact string comparison with no trimming, so "abcdef" and
                                // "abcdef " do not match.
                                boolean isPasswordMatch = Intrinsics.areEqual(password, rePassword);
                                if (isPasswordMatch) {
                                    EditText code = (EditText) regActivity.findCachedView(R.id.mCode);
                                    Intrinsics.checkNotNullExpressionValue(code, "mCode");
                                    Editable codeText = code.getText();
                                    String smsCode = codeText != null ? codeText.toString() : null;
                                    boolean isCodeBlank = smsCode != null ? StringsKt.isBlank(smsCode) : true;
                                    if (!isCodeBlank) {
                                        RegViewModel regViewModel = regActivity.getViewModel();
                                        Objects.requireNonNull(regViewModel);
                                        // The arguments are passed as password, phone, repeat
                                        // password, code. The early return skips the toast below,
                                        // and the outcome arrives later through regResult.
                                        regViewModel.reg(password, phone, rePassword, smsCode);
                                        return;
                                    }
                                    errorMessage = "请输入验证码";
                                } else {
                                    errorMessage = "两次输入密码不一致";
                                }
                            }
                        }
                    }
                }
                // Reached only when a check failed, so errorMessage is always assigned here.
                ToastUtils.showToast(regActivity, errorMessage);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

}
