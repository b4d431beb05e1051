/*
 * Starts the send-code countdown: d ignores its argument, gets the RegViewModel of the activity
 * held by its ForgetPwdSendCodeCallbacks owner, calls startCount on it, and returns q_2.a.
 */
package com.xw.kanapp.ui.login;

import aa.l_2;

import androidx.lifecycle.ViewModelKt;

import java.util.Objects;

import q9.q_2;

import app.reg.viewmodel.RegViewModel;

public final class ForgetPwdSendCodeAction extends ba.i_2 implements l_2 {
   public final ForgetPwdActivity.ForgetPwdSendCodeCallbacks owner;

   @Override
   public Object d(Object value) {
      ForgetPwdActivity activity = this.owner.activity;
      int initialValue = ForgetPwdActivity.INITIAL_VALUE;
      RegViewModel viewModel = activity.getViewModel();
      // requireNonNull throws NullPointerException before startCount is reached if the activity
      // returns no view model.
      Objects.requireNonNull(viewModel);
      // Runs the view model's countdown coroutine in its own scope
      viewModel.startCount();
      return q_2.a;
   }

   public ForgetPwdSendCodeAction(ForgetPwdActivity.ForgetPwdSendCodeCallbacks owner) {
      super(1);
      this.owner = owner;
   }
}
