/*
 * Shows the string passed to d as a toast over the activity held by the owning apply-result
 * callback.
 */
package com.xw.kanapp.ui.me;

import util.ToastUtils;

public final class ApplyCToastLambda extends ba.i_2 implements aa.l_2 {
  public final ApplyActivity.ApplyResultCallback owner;

  @Override
  public Object d(Object it) {
    ToastUtils.show(owner.activity, (String) it);
    return q9.q_2.a;
  }

  public ApplyCToastLambda(ApplyActivity.ApplyResultCallback owner) {
    super(1);
    this.owner = owner;
  }
}
