/*
 * Builds the tag picker's result. Adapter items whose isSelected is true are collected in adapter
 * order into a parcelable list under tags, set as RESULT_OK, and the activity finishes.
 */
package com.xw.kanapp.ui.me;

import android.app.Activity;
import android.content.Intent;

import com.xw.kanapp.model.TagBean;

import java.util.ArrayList;

public final class ModifyTagDSubmitLambda extends ba.i_2 implements aa.l_2 {
  public final ModifyTagActivity.ModifyTagSelectionCallback owner;

  @Override
  public Object d(Object it) {
    Activity activity = owner.activity;
    Intent intent = new Intent();
    // Each item is cast to TagBean. The argument to d is not used.
    Iterable items = owner.activity.adapter.getData();
    ArrayList selected = new ArrayList<>();
    // Only the tags the user selected are returned
    for (Object item : items) {
      if (((TagBean) item).isSelected()) {
        selected.add(item);
      }
    }
    // If nothing is selected, an empty list is still returned.
    intent.putParcelableArrayListExtra("tags", selected);
    activity.setResult(Activity.RESULT_OK, intent);
    owner.activity.finish();
    return q9.q_2.a;
  }

  public ModifyTagDSubmitLambda(ModifyTagActivity.ModifyTagSelectionCallback owner) {
    super(1);
    this.owner = owner;
  }
}
