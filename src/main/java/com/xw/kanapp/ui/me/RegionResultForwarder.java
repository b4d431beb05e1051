package com.xw.kanapp.ui.me;

import android.app.Activity;

import result.LaunchResult;

/**
 * Hands the region picked further down the chain (province, city, district) back to this step's caller and
 * closes the step; a step left without a choice leaves this one open.
 */
public final class RegionResultForwarder extends ba.i_2 implements aa.l_2 {
    public final Activity activity;

    @Override
    public Object d(Object it) {
        LaunchResult launchResult = (LaunchResult) it;
        if (launchResult.resultCode == Activity.RESULT_OK) {
            activity.setResult(Activity.RESULT_OK, launchResult.data);
            activity.finish();
        }
        return q9.q_2.a;
    }

    public RegionResultForwarder(Activity activity) {
        super(1);
        this.activity = activity;
    }
}
