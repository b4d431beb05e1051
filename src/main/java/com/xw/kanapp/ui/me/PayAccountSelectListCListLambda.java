/*
 * Replaces the adapter data of the owning account-selection activity with the list passed to d,
 * cast to ArrayList.
 */
package com.xw.kanapp.ui.me;

import java.util.ArrayList;

public final class PayAccountSelectListCListLambda extends ba.i_2 implements aa.l_2 {
  public final PayAccountSelectListActivity.PayAccountSelectListCallback owner;

  @Override
  public Object d(Object it) {
    owner.activity.adapter.setData((ArrayList) it);
    return q9.q_2.a;
  }

  public PayAccountSelectListCListLambda(PayAccountSelectListActivity.PayAccountSelectListCallback owner) {
    super(1);
    this.owner = owner;
  }
}
