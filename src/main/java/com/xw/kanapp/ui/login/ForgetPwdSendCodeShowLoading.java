/*
 * No-argument callback that shows the send-code screen's loading indicator with an empty label
 * through its owner's activity, then returns q_2.a.
 */
package com.xw.kanapp.ui.login;

import q9.q_2;

public final class ForgetPwdSendCodeShowLoading extends ba.i_2 implements aa.a_2 {
   public final ForgetPwdActivity.ForgetPwdSendCodeCallbacks owner;

   @Override
   public Object invoke() {
      this.owner.activity.showLoading("");
      return q_2.a;
   }

   public ForgetPwdSendCodeShowLoading(ForgetPwdActivity.ForgetPwdSendCodeCallbacks owner) {
      super(0);
      this.owner = owner;
   }
}
