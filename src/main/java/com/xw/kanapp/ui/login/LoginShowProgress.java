/*
 * No-argument callback that shows the login activity's loading indicator with a fixed in-progress
 * label, then returns q_2.a.
 */
package com.xw.kanapp.ui.login;

import q9.q_2;

public final class LoginShowProgress extends ba.i_2 implements aa.a_2 {
   public final LoginActivity.LoginCallbacks owner;

   @Override
   public Object invoke() {
      this.owner.activity.showLoading("登录中...");
      return q_2.a;
   }

   public LoginShowProgress(LoginActivity.LoginCallbacks owner) {
      super(0);
      this.owner = owner;
   }
}
