/*
 * After an area change succeeds, shows a success toast and hands province, city and district back
 * to the caller as RESULT_OK data, then finishes the activity. The province is the value of the
 * activity's province delegate. The city is rebuilt from getInitialCity. The district is the
 * adapter entry that matches the adapter's selectedValue.
 */
package com.xw.kanapp.ui.me;

import android.app.Activity;
import android.content.Intent;

import com.xw.kanapp.model.CityBean;

import java.util.Iterator;

import util.ToastUtils;

public final class ModifyAreaBResultLambda extends ba.i_2 implements aa.l_2 {
  public final ModifyAreaActivity.ModifyAreaCallback owner;

  @Override
  public Object d(Object it) {
    ToastUtils.show(owner.activity, "修改成功");
    ModifyAreaActivity activity = owner.activity;
    String selectedValue = activity.adapter.selectedValue;
    Intent intent = new Intent();
    intent.putExtra("province", (CityBean) owner.activity.province$delegate.getValue());
    CityBean cityForValue = owner.activity.getInitialCity();
    String cityLabel = "";
    String cityValue;
    // If the city or its value is missing, an empty string is used. The label below gets the same
    // default.
    if (cityForValue == null || (cityValue = cityForValue.getValue()) == null) {
      cityValue = "";
    }
    CityBean cityForLabel = owner.activity.getInitialCity();
    if (cityForLabel != null) {
      String label = cityForLabel.getLabel();
      if (label != null) {
        cityLabel = label;
      }
    }
    intent.putExtra("city", new CityBean(cityValue, cityLabel, null));

    // First district whose value matches the selected one
    Iterator<CityBean> iterator = owner.activity.adapter.getData().iterator();
    CityBean city = null;
    while (iterator.hasNext()) {
      CityBean candidate = iterator.next();
      if (j5.e_2.d(candidate.getValue(), selectedValue)) {
        city = candidate;
        break;
      }
    }

    // If no adapter entry matched, city stays null and the intent carries no district extra.
    if (city != null) {
      intent.putExtra("district", new CityBean(city.getValue(), city.getLabel(), null));
    }

    // The result is set before finish so that it reaches the caller.
    activity.setResult(Activity.RESULT_OK, intent);
    owner.activity.finish();
    return q9.q_2.a;
  }

  public ModifyAreaBResultLambda(ModifyAreaActivity.ModifyAreaCallback owner) {
    super(1);
    this.owner = owner;
  }
}
