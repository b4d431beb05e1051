/*
 * When d runs, it shows a fixed success toast, calls logout on the activity and then finishes it.
 * The argument is not used.
 */
package com.xw.kanapp.ui.me;

import util.ToastUtils;

public final class ModifyPwdBSuccessLambda extends ba.i_2 implements aa.l_2 {
  public final ModifyPwdActivity.ModifyPwdCallback owner;

  @Override
  public Object d(Object it) {
    ToastUtils.show(owner.activity, "修改成功,请重新登录");
    owner.activity.logout();
    owner.activity.finish();
    return q9.q_2.a;
  }

  public ModifyPwdBSuccessLambda(ModifyPwdActivity.ModifyPwdCallback owner) {
    super(1);
    this.owner = owner;
  }
}
