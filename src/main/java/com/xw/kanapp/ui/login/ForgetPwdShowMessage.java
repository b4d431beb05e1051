/*
 * Shows a password-reset message: d casts its single argument to String and toasts it on the
 * owner's activity, returning q_2.a; a non-String value throws ClassCastException.
 */
package com.xw.kanapp.ui.login;

import aa.l_2;

import q9.q_2;

public final class ForgetPwdShowMessage extends ba.i_2 implements l_2 {
   public final ForgetPwdActivity.ForgetPwdCallbacks owner;

   @Override
   public Object d(Object value) {
      String message = (String)value;
      j5.e_2.k(message, "it");
      util.ToastUtils.showToast(this.owner.activity, message);
      return q_2.a;
   }

   public ForgetPwdShowMessage(ForgetPwdActivity.ForgetPwdCallbacks owner) {
      super(1);
      this.owner = owner;
   }
}
