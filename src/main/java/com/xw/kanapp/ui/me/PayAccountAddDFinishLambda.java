/*
 * Finishes the activity of the owning form callback whenever d is called, whatever the argument.
 */
package com.xw.kanapp.ui.me;

public final class PayAccountAddDFinishLambda extends ba.i_2 implements aa.l_2 {
  public final PayAccountAddActivity.PayAccountAddFormCallback owner;

  @Override
  public Object d(Object it) {
    owner.activity.finish();
    return q9.q_2.a;
  }

  public PayAccountAddDFinishLambda(PayAccountAddActivity.PayAccountAddFormCallback owner) {
    super(1);
    this.owner = owner;
  }
}
