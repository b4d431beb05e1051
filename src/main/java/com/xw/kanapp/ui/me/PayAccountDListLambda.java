/*
 * Replaces the owning payment-account activity's adapter data with the list passed to d, cast to
 * ArrayList.
 */
package com.xw.kanapp.ui.me;

import java.util.ArrayList;

public final class PayAccountDListLambda extends ba.i_2 implements aa.l_2 {
  public final PayAccountActivity.PayAccountCallback owner;

  @Override
  public Object d(Object it) {
    owner.activity.adapter.setData((ArrayList) it);
    return q9.q_2.a;
  }

  public PayAccountDListLambda(PayAccountActivity.PayAccountCallback owner) {
    super(1);
    this.owner = owner;
  }
}
