/*
 * Success callback for regResult. It ignores its argument, toasts a success message, then finishes
 * RegActivity, returning to the previous screen.
 */
package com.xw.kanapp.ui.reg;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import util.ToastUtils;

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
