/*
 * Error callback for regResult in RegActivity. It receives a String message and shows it as a
 * toast. Registration input stays on screen for another try.
 */
package com.xw.kanapp.ui.reg;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import util.ToastUtils;

public final class RegErrorHandler extends Lambda implements Function1 {
    public final RegActivity outerRef;

    @Override
    public Object invoke(Object obj) {
        String message = (String) obj;
        // A null message throws NullPointerException here before any toast is shown.
        Intrinsics.checkNotNullParameter(message, "it");
        ToastUtils.showToast(this.outerRef, message);
        return Unit.INSTANCE;
    }

    public RegErrorHandler(RegActivity regActivity) {
        super(1);
        this.outerRef = regActivity;
    }
}
