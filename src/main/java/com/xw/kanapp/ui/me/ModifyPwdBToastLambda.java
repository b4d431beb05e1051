/*
 * Shows the string passed to d as a toast over the activity held by the owning password-change
 * callback.
 */
package com.xw.kanapp.ui.me;

import util.ToastUtils;

public final class ModifyPwdBToastLambda extends ba.i_2 implements aa.l_2 {
  public final ModifyPwdActivity.ModifyPwdCallback owner;

  @Override
  public Object d(Object it) {
    ToastUtils.show(owner.activity, (String) it);
    return q9.q_2.a;
  }

  public ModifyPwdBToastLambda(ModifyPwdActivity.ModifyPwdCallback owner) {
    super(1);
    this.owner = owner;
  }
}
