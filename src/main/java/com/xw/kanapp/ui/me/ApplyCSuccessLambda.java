/*
 * When d runs, it shows a fixed success toast on the owning callback's activity and then finishes
 * that activity. The argument is ignored.
 */
package com.xw.kanapp.ui.me;

import util.ToastUtils;

public final class ApplyCSuccessLambda extends ba.i_2 implements aa.l_2 {
  public final ApplyActivity.ApplyResultCallback owner;

  @Override
  public Object d(Object it) {
    ToastUtils.show(owner.activity, "提交成功");
    owner.activity.finish();
    return q9.q_2.a;
  }

  public ApplyCSuccessLambda(ApplyActivity.ApplyResultCallback owner) {
    super(1);
    this.owner = owner;
  }
}
