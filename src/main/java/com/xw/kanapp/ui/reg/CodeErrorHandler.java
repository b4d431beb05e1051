/*
 * Callback taking a String message. RegActivity uses it as the error callback for codeResult. It
 * turns the send-code button back on and shows the message as a toast.
 */
package com.xw.kanapp.ui.reg;

import kotlin.jvm.functions.Function1;

import android.widget.TextView;

import kotlin.jvm.internal.Lambda;

import cn.freshplay.kanapp.R;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import util.ToastUtils;

public final class CodeErrorHandler extends Lambda implements Function1 {
    public final RegActivity outerRef;

    @Override
    public Object invoke(Object obj) {
        String message = (String) obj;
        // Throws NullPointerException if a null message is delivered, so the button stays disabled
        // in that case.
        Intrinsics.checkNotNullParameter(message, "it");
        TextView textView = (TextView) this.outerRef.findCachedView(R.id.mSend);
        Intrinsics.checkNotNullExpressionValue(textView, "mSend");
        // The mSend click listener disables this button before calling code(); without this the
        // user could never request another code after a failure.
        textView.setEnabled(true);
        ToastUtils.showToast(this.outerRef, message);
        return Unit.INSTANCE;
    }

    public CodeErrorHandler(RegActivity regActivity) {
        super(1);
        this.outerRef = regActivity;
    }
}
