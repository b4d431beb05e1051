/*
 * No-argument callback that calls showLoading with an empty message; RegActivity passes it as the
 * second callback when handling regResult states.
 */
package com.xw.kanapp.ui.reg;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ClearErrorAction extends Lambda implements Function0 {
    public final RegActivity outerRef;

    @Override
    public Object invoke() {
        this.outerRef.showLoading("");
        return Unit.INSTANCE;
    }

    public ClearErrorAction(RegActivity regActivity) {
        super(0);
        this.outerRef = regActivity;
    }
}
