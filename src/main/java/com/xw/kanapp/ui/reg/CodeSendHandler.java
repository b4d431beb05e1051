/*
 * Success callback for codeResult in RegActivity. It ignores its argument and calls startCount on
 * the view model. The countdown values that follow drive the mSend label and enabled state through
 * RegActivity's countdown observer.
 */
package com.xw.kanapp.ui.reg;

import kotlin.jvm.functions.Function1;

import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.internal.Lambda;

import app.reg.viewmodel.RegViewModel;

import java.util.Objects;


import kotlin.Unit;

public final class CodeSendHandler extends Lambda implements Function1 {
    public final RegActivity outerRef;

    @Override
    public Object invoke(Object obj) {
        RegActivity regActivity = this.outerRef;
        int i = RegActivity.NONE;
        RegViewModel viewModel = regActivity.getViewModel();
        // Fails fast with NullPointerException if the lazy view model produced null.
        Objects.requireNonNull(viewModel);
        viewModel.startCount();
        return Unit.INSTANCE;
    }

    public CodeSendHandler(RegActivity regActivity) {
        super(1);
        this.outerRef = regActivity;
    }
}
