/*
 * Shows a login message: d casts its argument to String and toasts it on the LoginCallbacks
 * owner's activity; a non-String value throws ClassCastException.
 */
package com.xw.kanapp.ui.login;

import aa.l_2;

import q9.q_2;

public final class LoginShowMessage extends ba.i_2 implements l_2 {
   public final LoginActivity.LoginCallbacks owner;

   @Override
   public Object d(Object value) {
      String message = (String)value;
      j5.e_2.k(message, "it");
      util.ToastUtils.showToast(this.owner.activity, message);
      return q_2.a;
   }

   public LoginShowMessage(LoginActivity.LoginCallbacks owner) {
      super(1);
      this.owner = owner;
   }
}
