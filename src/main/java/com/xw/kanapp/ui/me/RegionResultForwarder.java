/*
 * Callback passed to ActivityLauncher by a region step. On RESULT_OK it copies the result Intent
 * unchanged into this step's own result and finishes, so each step hands the choice one level up.
 * Any other result code does nothing.
 */
package com.xw.kanapp.ui.me;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import result.LaunchResult;

/**
 * Hands the region picked further down the chain (province, city, district) back to this step's caller and
 * closes the step; a step left without a choice leaves this one open.
 */
public final class RegionResultForwarder extends Lambda implements Function1 {
    public final Activity activity;

    @Override
    public Object invoke(Object it) {
        LaunchResult launchResult = (LaunchResult) it;
        if (launchResult.resultCode == Activity.RESULT_OK) {
            activity.setResult(Activity.RESULT_OK, launchResult.data);
            activity.finish();
        }
        return Unit.INSTANCE;
    }

    public RegionResultForwarder(Activity activity) {
        // A Kotlin function of one argument.
        super(1);
        this.activity = activity;
    }
}
