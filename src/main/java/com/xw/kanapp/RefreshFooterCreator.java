/*
 * Supplies a ClassicsFooter as the default load-more footer for every SmartRefreshLayout; the
 * application constructor registers the shared INSTANCE, and each call builds a new footer from
 * the given context without using the layout.
 */
package com.xw.kanapp;

import android.content.Context;

import com.scwang.smart.refresh.footer.ClassicsFooter;

import j5.Intrinsics;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;

public final class RefreshFooterCreator implements DefaultRefreshFooterCreator {

    public static final RefreshFooterCreator INSTANCE = new RefreshFooterCreator();

    @Override
    public final RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
        Intrinsics.k(context, "context");
        return new ClassicsFooter(context);
    }
}
