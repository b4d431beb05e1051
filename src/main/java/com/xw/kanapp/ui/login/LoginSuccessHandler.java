/*
 * Completes a login: d takes the LoginBean result and toasts a success text. It writes the token,
 * the bean and a logged-in flag to the default MMKV store. It then either reports RESULT_OK to the
 * caller or opens MainActivity, and finishes the login activity in both cases.
 */
package com.xw.kanapp.ui.login;

import aa.l_2;

import android.app.Activity;
import android.content.Intent;

import com.tencent.mmkv.MMKV;
import com.xw.kanapp.model.LoginBean;
import com.xw.kanapp.ui.MainActivity;

import java.util.Objects;

import q9.q_2;

public final class LoginSuccessHandler extends ba.i_2 implements l_2 {
   public final LoginActivity.LoginCallbacks owner;

   @Override
   public Object d(Object value) {
      // The bean may be null; in that case a null token is written under the token key.
      LoginBean bean = (LoginBean)value;
      util.ToastUtils.showToast(this.owner.activity, "登录成功");
      // Each of the three writes fetches defaultMMKV again, and only that write is skipped when
      // the call returns null.
      MMKV mmkv = MMKV.defaultMMKV();
      if (mmkv != null) {
         String token;
         if (bean != null) {
            token = bean.getToken();
         } else {
            token = null;
         }

         mmkv.encode("token", token);
      }

      mmkv = MMKV.defaultMMKV();
      if (mmkv != null) {
         mmkv.encode("user", bean);
      }

      mmkv = MMKV.defaultMMKV();
      if (mmkv != null) {
         mmkv.encode("user_is_login", true);
      }

      // Opened for a result: report back, otherwise start the main screen in a new task
      if (j5.e_2.d((Boolean)this.owner.activity.loginResult.getValue(), Boolean.TRUE)) {
         this.owner.activity.setResult(Activity.RESULT_OK);
      } else {
         Activity activity = this.owner.activity;
         Objects.requireNonNull(activity);
         // The main screen starts with no back stack behind it.
         activity.startActivity((new Intent(activity, MainActivity.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
      }

      // Reached from both branches, so the login screen closes after every successful login that
      // gets this far.
      this.owner.activity.finish();
      return q_2.a;
   }

   public LoginSuccessHandler(LoginActivity.LoginCallbacks owner) {
      super(1);
      this.owner = owner;
   }
}
