package com.xw.kanapp.ui.reg;

import functions.Function1;

import lambda.Lambda;

import lang.Unit;

import intrinsics.Intrinsics;

import utils.ToastUtils;

/**
 * Error callback for registration. It toasts the message. A null message throws in
 * checkNotNullParameter.
 */
public final class RegErrorHandler extends Lambda implements Function1 {
    public final RegActivity outerRef;

    @Override
    public Object invoke(Object obj) {
        String message = (String) obj;
        Intrinsics.checkNotNullParameter(message, "it");
        ToastUtils.showToast(this.outerRef, message);
        return Unit.INSTANCE;
    }

    public RegErrorHandler(RegActivity regActivity) {
        super(1);
        this.outerRef = regActivity;
    }
}
