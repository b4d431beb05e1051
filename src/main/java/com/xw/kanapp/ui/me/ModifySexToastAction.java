/*
 * One-argument callback that casts its argument to String and shows it as a toast on the
 * modify-sex screen's activity, then returns Unit.
 */
package com.xw.kanapp.ui.me;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import util.ToastUtils;

public final class ModifySexToastAction extends Lambda implements Function1 {
    public final ModifySexActivity.Holder holder;

    @Override
    public Object invoke(Object o) {
        // Any argument that is not a String makes this cast throw ClassCastException.
        String message = (String) o;
        ToastUtils.showToast(this.holder.getActivity(), message);
        return Unit.INSTANCE;
    }

    public ModifySexToastAction(ModifySexActivity.Holder holder) {
        // super(1) records an arity of one, matching Function1.
        super(1);
        this.holder = holder;
    }
}
