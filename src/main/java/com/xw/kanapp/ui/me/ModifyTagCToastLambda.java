/*
 * Shows the string passed to d as a toast over the activity held by the owning tag callback.
 */
package com.xw.kanapp.ui.me;

import util.ToastUtils;

public final class ModifyTagCToastLambda extends ba.i_2 implements aa.l_2 {
  public final ModifyTagActivity.ModifyTagCallback owner;

  @Override
  public Object d(Object it) {
    ToastUtils.show(owner.activity, (String) it);
    return q9.q_2.a;
  }

  public ModifyTagCToastLambda(ModifyTagActivity.ModifyTagCallback owner) {
    super(1);
    this.owner = owner;
  }
}
