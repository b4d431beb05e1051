/*
 * Finishes the activity of the owning pick callback whenever d is called, whatever the argument.
 */
package com.xw.kanapp.ui.me;

public final class PayAccountAddEFinishLambda extends ba.i_2 implements aa.l_2 {
  public final PayAccountAddActivity.PayAccountAddPickCallback owner;

  @Override
  public Object d(Object it) {
    owner.activity.finish();
    return q9.q_2.a;
  }

  public PayAccountAddEFinishLambda(PayAccountAddActivity.PayAccountAddPickCallback owner) {
    super(1);
    this.owner = owner;
  }
}
