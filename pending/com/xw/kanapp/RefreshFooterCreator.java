package com.xw.kanapp;

import android.content.Context;

import f7.a_2;

import j5.Intrinsics;

import j7.RefreshFooter;
import j7.RefreshLayout;

import m7.DefaultRefreshFooterCreator;

/**
 * A stateless shared instance that SmartRefreshLayout uses to build each default footer. The
 * layout argument is not used.
 */
public final class RefreshFooterCreator implements DefaultRefreshFooterCreator {

    public static final RefreshFooterCreator INSTANCE = new RefreshFooterCreator();

    @Override
    public final RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
        Intrinsics.k(context, "context");
        return new a_2(context);
    }
}
