/*
 * Lists exchange history page by page. initListeners observes applyHistoryState, passes each
 * UiState to UiStateHelper.handleState with callbacks built on ApplyHistoryCallback, and then
 * loads page 1. Pull to refresh and load more in the SmartRefreshLayout both call loadApplyHistory
 * with pageIndex, which they first reset or advance.
 */
package com.xw.kanapp.ui.me;

import app.pay.account.PayAccountViewModel;

import adapters.ApplyHistoryAdapter;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.UiState;

import app.ui.BaseActivity;

import cn.freshplay.kanapp.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import statehandler.UiStateHelper;

import app.me.ApplyHistoryViewModelLazy;

import java.util.HashMap;
import kotlin.Lazy;
import util.ToastUtils;

public final class ApplyHistoryActivity extends BaseActivity {
   /**
    * View cache, filled lazily by findCachedView.
    */
   public HashMap viewCache;
   public final int layoutRes;
   public final Lazy viewModel$delegate;
   /**
    * Created with the activity and attached to mRv in initViews.
    */
   public final ApplyHistoryAdapter adapter;
   /**
    * Last page requested, counted from 1. A failed load-more sets it back to the last page shown.
    */
   public int pageIndex;

   /**
    * Returns the cached view if one is stored, otherwise calls findViewById and stores the result;
    * a stored null misses the cache on the next call.
    */
   @Override
   public View findCachedView(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   public final PayAccountViewModel getViewModel() {
      return (PayAccountViewModel)this.viewModel$delegate.getValue();
   }

   @Override
   public int getLayoutId() {
      return this.layoutRes;
   }

   @Override
   public void initViews() {
      this.setupTitleBar("兑换记录");
      RecyclerView recyclerView = (RecyclerView)this.findCachedView(R.id.mRv);
      j5.e_2.j(recyclerView, "mRv");
      recyclerView.setAdapter(this.adapter);
      RecyclerView listView = (RecyclerView)this.findCachedView(R.id.mRv);
      j5.e_2.j(listView, "mRv");
      listView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
      // Pull to refresh reloads the first page
      OnRefreshListener refreshListener = new OnRefreshListener() {
         @Override
         public final void onRefresh(RefreshLayout layout) {
            j5.e_2.k(layout, "it");
            ApplyHistoryActivity activity = ApplyHistoryActivity.this;
            // Set before loading so a later load more continues from 2: after pages 1 to 3 are
            // loaded, refresh sets 1 and the next load more asks for 2.
            activity.pageIndex = 1;
            activity.getViewModel().loadApplyHistory(ApplyHistoryActivity.this.pageIndex);
         }
      };
      ((SmartRefreshLayout)this.findCachedView(R.id.mSmart)).setOnRefreshListener(refreshListener);
      // Loading more requests the next page
      ((SmartRefreshLayout)this.findCachedView(R.id.mSmart)).setOnLoadMoreListener(new OnLoadMoreListener() {
         @Override
         public final void onLoadMore(RefreshLayout layout) {
            j5.e_2.k(layout, "it");
            ApplyHistoryActivity activity = ApplyHistoryActivity.this;
            // Advanced before the request, so starting from 1 the first load more asks for page 2.
            ++activity.pageIndex;
            activity.getViewModel().loadApplyHistory(ApplyHistoryActivity.this.pageIndex);
         }
      });
   }

   @Override
   public void initListeners() {
      this.getViewModel().applyHistoryState.observe(this, (Observer)(new Observer() {
         @Override
         public void onChanged(Object value) {
            UiState viewState = (UiState)value;
            ApplyHistoryActivity activity = ApplyHistoryActivity.this;
            j5.e_2.j(viewState, "viewState");
            // A fresh ApplyHistoryCallback per state change carries the activity to the three
            // callbacks.
            ApplyHistoryCallback callback = new ApplyHistoryCallback(activity);
            UiStateHelper.handleState(activity, viewState, new ApplyHistoryCPageLambda(callback), new ApplyHistoryCResetLambda(callback), new ApplyHistoryCToastLambda(callback));
         }
      }));
      // The first load uses pageIndex as the constructor set it, 1, and runs after the observer is
      // attached.
      this.getViewModel().loadApplyHistory(this.pageIndex);
   }

   public ApplyHistoryActivity() {
      this.layoutRes = R.layout.apply_history;
      this.viewModel$delegate = ToastUtils.lazy(new ApplyHistoryViewModelLazy(this));
      this.adapter = new ApplyHistoryAdapter();
      // Pages count from 1, so the first load and every refresh request page 1.
      this.pageIndex = 1;
   }

   /**
    * Hands the activity to the callbacks of the history state.
    */
   public static final class ApplyHistoryCallback {
      public final ApplyHistoryActivity activity;

      public ApplyHistoryCallback(ApplyHistoryActivity activity) {
         this.activity = activity;
      }
   }
}
