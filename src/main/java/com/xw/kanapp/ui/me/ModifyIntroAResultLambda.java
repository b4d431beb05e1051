/*
 * After the intro is saved, shows a success toast, returns the mIntro field's current text under
 * the intro extra as a RESULT_OK result, and finishes the activity.
 */
package com.xw.kanapp.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import cn.freshplay.kanapp.R;

import util.ToastUtils;

public final class ModifyIntroAResultLambda extends ba.i_2 implements aa.l_2 {
  public final ModifyIntroActivity.ModifyIntroCallback owner;

  @Override
  public Object d(Object it) {
    ToastUtils.show(owner.activity, "修改成功");
    Activity activity = owner.activity;
    Intent intent = new Intent();

    EditText introView = (EditText) owner.activity.findCachedView(R.id.mIntro);
    intent.putExtra("intro", introView.getText().toString());
    // The result is set before finish so that the caller receives it.
    activity.setResult(Activity.RESULT_OK, intent);
    owner.activity.finish();
    return q9.q_2.a;
  }

  public ModifyIntroAResultLambda(ModifyIntroActivity.ModifyIntroCallback owner) {
    super(1);
    this.owner = owner;
  }
}
