/*
 * Handles a failed send-code request: d casts its argument to the message String, enables the
 * activity's mSend view again and shows the message as a toast.
 */
package com.xw.kanapp.ui.login;

import aa.l_2;

import android.widget.TextView;

import q9.q_2;

public final class ForgetPwdSendCodeFailure extends ba.i_2 implements l_2 {
   public final ForgetPwdActivity.ForgetPwdSendCodeCallbacks owner;

   @Override
   public Object d(Object value) {
      // A value that is not a String throws ClassCastException here, before any view is touched.
      String message = (String)value;
      j5.e_2.k(message, "it");
      TextView sendButton = (TextView)this.owner.activity.findCachedView(cn.freshplay.kanapp.R.id.mSend);
      j5.e_2.j(sendButton, "mSend");
      sendButton.setEnabled(true);
      util.ToastUtils.showToast(this.owner.activity, message);
      return q_2.a;
   }

   public ForgetPwdSendCodeFailure(ForgetPwdActivity.ForgetPwdSendCodeCallbacks owner) {
      super(1);
      this.owner = owner;
   }
}
