/*
 * Runs when a password reset succeeds: d ignores its argument, toasts a fixed success text on the
 * owner's activity, then finishes that activity so the screen closes.
 */
package com.xw.kanapp.ui.login;

import aa.l_2;

import q9.q_2;

public final class ForgetPwdSuccessHandler extends ba.i_2 implements l_2 {
   public final ForgetPwdActivity.ForgetPwdCallbacks owner;

   @Override
   public Object d(Object value) {
      util.ToastUtils.showToast(this.owner.activity, "找回密码成功");
      this.owner.activity.finish();
      return q_2.a;
   }

   public ForgetPwdSuccessHandler(ForgetPwdActivity.ForgetPwdCallbacks owner) {
      super(1);
      this.owner = owner;
   }
}
