/*
 * After the nickname is saved, shows a success toast, returns the mNickName field's current text
 * under the nickName extra as a RESULT_OK result, and finishes the activity.
 */
package com.xw.kanapp.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import cn.freshplay.kanapp.R;

import util.ToastUtils;

public final class ModifyNickNameAResultLambda extends ba.i_2 implements aa.l_2 {
  public final ModifyNickNameActivity.ModifyNickNameCallback owner;

  @Override
  public Object d(Object it) {
    ToastUtils.show(owner.activity, "修改成功");
    Activity activity = owner.activity;
    Intent intent = new Intent();
    EditText nickNameView = (EditText) owner.activity.findCachedView(R.id.mNickName);
    intent.putExtra("nickName", nickNameView.getText().toString());
    // The result is set before finish so that the caller receives it.
    activity.setResult(Activity.RESULT_OK, intent);
    owner.activity.finish();
    return q9.q_2.a;
  }

  public ModifyNickNameAResultLambda(ModifyNickNameActivity.ModifyNickNameCallback owner) {
    super(1);
    this.owner = owner;
  }
}
