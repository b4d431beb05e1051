package com.xw.kanapp;

import android.content.Context;

import h7.a_2;

import j5.Intrinsics;

import j7.RefreshHeader;
import j7.RefreshLayout;

import m7.DefaultRefreshHeaderCreator;

/**
 * A stateless shared instance that SmartRefreshLayout uses to build each default header. The
 * layout argument is not used.
 */
public final class RefreshHeaderCreator implements DefaultRefreshHeaderCreator {

    public static final RefreshHeaderCreator INSTANCE = new RefreshHeaderCreator();

    @Override
    public final RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
        Intrinsics.k(context, "context");
        return new a_2(context);
    }
}
