/*
 * No-argument callback that shows the password-reset screen's loading indicator with an empty
 * label, reached through its ForgetPwdCallbacks owner.
 */
package com.xw.kanapp.ui.login;

import q9.q_2;

public final class ForgetPwdShowLoading extends ba.i_2 implements aa.a_2 {
   public final ForgetPwdActivity.ForgetPwdCallbacks owner;

   @Override
   public Object invoke() {
      this.owner.activity.showLoading("");
      return q_2.a;
   }

   public ForgetPwdShowLoading(ForgetPwdActivity.ForgetPwdCallbacks owner) {
      super(0);
      this.owner = owner;
   }
}
