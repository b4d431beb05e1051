package com.xw.kanapp.ui.me;

import cn.freshplay.kanapp.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import util.ToastUtils;

public final class ApplyHistoryCToastLambda extends ba.i_2 implements aa.l_2 {
  public final ApplyHistoryActivity.ApplyHistoryCallback owner;

  @Override
  public Object d(Object it) {
    // Toasts the received message; a non-String argument makes this cast throw.
    ToastUtils.show(owner.activity, (String) it);
    // A failed load-more gives its page back, so the next pull asks for it again.
    if (owner.activity.pageIndex > 1) {
      owner.activity.pageIndex--;
      ((SmartRefreshLayout) owner.activity.findCachedView(R.id.mSmart)).finishLoadMore(false);
    }
    return q9.q_2.a;
  }

  public ApplyHistoryCToastLambda(ApplyHistoryActivity.ApplyHistoryCallback owner) {
    super(1);
    this.owner = owner;
  }
}
