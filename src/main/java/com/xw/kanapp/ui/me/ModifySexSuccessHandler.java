/*
 * Callback run with one ignored argument: it shows a success toast on the sex-editing screen,
 * hands back the chosen sex to the caller as a "sex" extra with RESULT_OK, then closes that
 * screen.
 */
package com.xw.kanapp.ui.me;

import android.app.Activity;
import android.content.Intent;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import util.ToastUtils;

public final class ModifySexSuccessHandler extends Lambda implements Function1 {
    /**
     * Screen whose toast, selectedSex, setResult and finish are used; set once by the constructor.
     */
    public final ModifySexActivity outerRef;

    @Override
    public Object invoke(Object obj) {
        ToastUtils.showToast(this.outerRef, "修改成功");
        Activity modifySexActivity = this.outerRef;
        Intent intent = new Intent();
        // The extra carries whatever selectedSex holds at the moment the callback runs, not when
        // the handler was built.
        intent.putExtra("sex", this.outerRef.selectedSex);
        // The result must be set before finish() so the caller
        // gets the "sex" extra.
        modifySexActivity.setResult(Activity.RESULT_OK, intent);
        this.outerRef.finish();
        return Unit.INSTANCE;
    }

    public ModifySexSuccessHandler(ModifySexActivity modifySexActivity) {
        super(1);
        this.outerRef = modifySexActivity;
    }
}
