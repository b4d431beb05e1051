/*
 * Each call to invoke shows the loading indicator, with an empty message, on the activity of the
 * owning area-change callback.
 */
package com.xw.kanapp.ui.me;

public final class ModifyAreaBResetLambda extends ba.i_2 implements aa.a_2 {
  public final ModifyAreaActivity.ModifyAreaCallback owner;

  @Override
  public Object invoke() {
    owner.activity.showLoading("");
    return q9.q_2.a;
  }

  public ModifyAreaBResetLambda(ModifyAreaActivity.ModifyAreaCallback owner) {
    super(0);
    this.owner = owner;
  }
}
