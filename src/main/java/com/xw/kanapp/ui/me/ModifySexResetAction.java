/*
 * Zero-argument callback that shows the modify-sex screen's loading indicator with an empty
 * message and returns Unit, so Kotlin code can call it as a function.
 */
package com.xw.kanapp.ui.me;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ModifySexResetAction extends Lambda implements Function0 {
    public final ModifySexActivity.Holder holder;

    @Override
    public Object invoke() {
        this.holder.getActivity().showLoading("");
        return Unit.INSTANCE;
    }

    public ModifySexResetAction(ModifySexActivity.Holder holder) {
        // super(0) records an arity of zero, matching Function0.
        super(0);
        this.holder = holder;
    }
}
