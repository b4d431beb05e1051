/*
 * Each call to invoke shows the loading indicator, with an empty message, on the activity of the
 * owning password-change callback.
 */
package com.xw.kanapp.ui.me;

public final class ModifyPwdBResetLambda extends ba.i_2 implements aa.a_2 {
  public final ModifyPwdActivity.ModifyPwdCallback owner;

  @Override
  public Object invoke() {
    owner.activity.showLoading("");
    return q9.q_2.a;
  }

  public ModifyPwdBResetLambda(ModifyPwdActivity.ModifyPwdCallback owner) {
    super(0);
    this.owner = owner;
  }
}
