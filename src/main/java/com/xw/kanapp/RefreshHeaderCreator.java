/*
 * Supplies a ClassicsHeader as the default pull-to-refresh header for every SmartRefreshLayout;
 * the application constructor registers the shared INSTANCE, and each call builds a new header
 * from the given context without using the layout.
 */
package com.xw.kanapp;

import android.content.Context;

import com.scwang.smart.refresh.header.ClassicsHeader;

import j5.Intrinsics;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;

public final class RefreshHeaderCreator implements DefaultRefreshHeaderCreator {

    public static final RefreshHeaderCreator INSTANCE = new RefreshHeaderCreator();

    @Override
    public final RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
        Intrinsics.k(context, "context");
        return new ClassicsHeader(context);
    }
}
