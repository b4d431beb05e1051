package com.xw.kanapp.ui.reg;

import functions.Function1;

import lambda.Lambda;

import lang.Unit;

import utils.ToastUtils;

/**
 * Success callback for registration. It toasts a success message and closes the screen.
 */
public final class RegSuccessHandler extends Lambda implements Function1 {
    public final RegActivity outerRef;

    @Override
    public Object invoke(Object obj) {
        ToastUtils.showToast(this.outerRef, "注册成功");
        this.outerRef.finish();
        return Unit.INSTANCE;
    }

    public RegSuccessHandler(RegActivity regActivity) {
        super(1);
        this.outerRef = regActivity;
    }
}
