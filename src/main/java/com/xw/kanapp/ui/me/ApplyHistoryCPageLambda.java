/*
 * Applies one loaded Page of apply-history records to the owning activity's adapter, then tells
 * the mSmart refresh layout how the load ended. When pageIndex is 1, the page replaces the list
 * and ends the pull-to-refresh. Any later page appends its records and ends the load-more. Both
 * branches mark no more data once the page count is no greater than pageIndex.
 */
package com.xw.kanapp.ui.me;

import cn.freshplay.kanapp.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xw.kanapp.model.base.Page;

import java.util.ArrayList;

public final class ApplyHistoryCPageLambda extends ba.i_2 implements aa.l_2 {
  public final ApplyHistoryActivity.ApplyHistoryCallback owner;

  @Override
  public Object d(Object it) {
    Page page = (Page) it;
    ApplyHistoryActivity activity = owner.activity;
    int pageIndex = activity.pageIndex;
    if (pageIndex == 1) {
      SmartRefreshLayout smart = (SmartRefreshLayout) activity.findCachedView(R.id.mSmart);
      if (smart != null) {
        smart.finishRefresh();
      }
      owner.activity.adapter.setData(page != null ? page.getRecords() : null);
      // A null page counts as one page, so on page 1 it also ends with no more data. With 3 pages
      // at pageIndex 3, paging stops; at pageIndex 2 it continues.
      int pages = page != null ? page.getPages() : 1;
      if (pages <= owner.activity.pageIndex) {
        ((SmartRefreshLayout) owner.activity.findCachedView(R.id.mSmart)).finishRefreshWithNoMoreData();
      }
    } else {
      if (page != null) {
        ArrayList records = page.getRecords();
        if (records != null) {
          owner.activity.adapter.addData(records);
        }
      }

      // The same rule applies here: if the page count is 4 and pageIndex is 2, only finishLoadMore
      // is called and further loads stay possible.
      int pages = page != null ? page.getPages() : 1;
      if (pages <= owner.activity.pageIndex) {
        ((SmartRefreshLayout) owner.activity.findCachedView(R.id.mSmart)).finishLoadMoreWithNoMoreData();
      } else {
        SmartRefreshLayout smart = (SmartRefreshLayout) owner.activity.findCachedView(R.id.mSmart);
        smart.finishLoadMore();
      }
    }

    return q9.q_2.a;
  }

  public ApplyHistoryCPageLambda(ApplyHistoryActivity.ApplyHistoryCallback owner) {
    super(1);
    this.owner = owner;
  }
}
