/*
 * Launch screen that gates entry on privacy consent. initViews reads the MMKV int "isFirst".
 * Unless it is 1, a confirm popup shows the consent text with a tappable policy link that opens
 * PraivcyWebActivity. Agreeing stores 1 and opens MainActivity, and declining only closes the app
 * screen. When the flag is already 1, the screen goes straight to MainActivity.
 */
package com.xw.kanapp.ui;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import cn.freshplay.kanapp.R;

import com.lxj.xpopup.impl.ConfirmPopupView;
import com.tencent.mmkv.MMKV;

import com.lxj.xpopup.core.PopupInfo;

import j5.Intrinsics;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.HashMap;

import app.ui.BaseActivity;

import androidx.core.content.ContextCompat;

public final class SplashActivity extends BaseActivity {


    public SplashActivity() {
        super();
        this.layoutId = R.layout.splash;
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public void initViews() {
        // 未同意过隐私政策时先弹出确认框
        MMKV mmkv = MMKV.defaultMMKV();
        // A missing MMKV instance gives null, and that is treated like a first launch. The default
        // 0 on a fresh install also leads to the dialog.
        Integer isFirst = mmkv != null ? mmkv.getInt("isFirst", 0) : null;
        if (isFirst == null || isFirst != 1) {
            // The span covers only the link text. Because of SPAN_EXCLUSIVE_EXCLUSIVE, the text
            // inserted before it and appended after it stays outside the span, so only the link
            // part can be tapped.
            SpannableStringBuilder spannable = new SpannableStringBuilder("《隐私政策》");
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    Intrinsics.k(ds, "ds");
                    ds.setColor(ContextCompat.getColor(SplashActivity.this, R.color.color_1f88e5));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    Intrinsics.k(widget, "widget");
                    // A highlight color of 0 stops LinkMovementMethod from leaving a tinted
                    // background on the tapped link.
                    if (widget instanceof TextView) {
                        ((TextView) widget).setHighlightColor(0);
                    }
                    Intent intent = new Intent(SplashActivity.this,
                            PraivcyWebActivity.class);
                    startActivity(intent);
                }
            }, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.insert(0, "请您务必审慎阅读、充分理解“隐私政策“各条款，包括但不限于：为方便您登录、使用相关服务，以及" +
                    "为您提供更个性化的用户体验和服务，您在使用我们的服务时，我们可能会收集和使用您的相关信息。您可阅读");
            spannable.append("了解详细信息。如您同意，请点击“同意”开始接受我们的服务。");
            PopupInfo info = new PopupInfo();

            OnConfirmListener confirmListener = new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    MMKV mmkv = MMKV.defaultMMKV();
                    if (mmkv != null) {
                        // Storing 1 is what lets later launches skip the dialog.
                        mmkv.encode("isFirst", 1);
                    }
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    // finish() drops the splash from the back stack, so pressing back in
                    // MainActivity does not return here.
                    finish();
                }
            };
            OnCancelListener cancelListener = new OnCancelListener() {
                @Override
                public void onCancel() {
                    // Declining leaves the flag unset, so the dialog appears again on the next
                    // launch.
                    finish();
                }
            };
            ConfirmPopupView popupView = new ConfirmPopupView(this, 0);
            popupView.title = "隐私政策";
            popupView.content = spannable;
            popupView.hint = null;
            popupView.cancelText = "不同意";
            popupView.confirmText = "同意";
            popupView.cancelListener = cancelListener;
            popupView.confirmListener = confirmListener;
            popupView.isHideCancel = false;
            popupView.popupInfo = info;
            popupView.getContentTextView().append(spannable);
            TextView contentTextView = popupView.getContentTextView();
            Intrinsics.j(contentTextView, "pop.contentTextView");
            // Without LinkMovementMethod, the TextView would not pass taps on to the
            // ClickableSpan.
            contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
            popupView.show();
        } else {
            // Consent was already given (flag 1), so the splash opens MainActivity directly and
            // closes itself.
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }


    public final int layoutId;

    @Override
    public View findCachedView(int id) {
        // Same lazily created id-to-view memo as the other screens; a null lookup is retried on
        // each call.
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

    public HashMap viewCache;

}
