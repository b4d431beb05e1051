/*
 * Sets app-wide defaults once per process: the constructor registers the classic refresh header
 * and footer creators, attachBaseContext installs multidex support, and onCreate starts MMKV
 * storage, which the splash screen reads, and crash reporting.
 */
package com.xw.kanapp;

import android.content.Context;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;

import j5.Intrinsics;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

/**
 * Application 入口
 */
public final class AdApplication extends MultiDexApplication {

    public AdApplication() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(RefreshHeaderCreator.INSTANCE);
        SmartRefreshLayout.setDefaultRefreshFooterCreator(RefreshFooterCreator.INSTANCE);
    }

    @Override
    public void attachBaseContext(Context base) {
        Intrinsics.k(base, "base");
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // MMKV must be initialized before any MMKV.defaultMMKV() call made by the activities.
        MMKV.initialize(this);
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);
    }

}
