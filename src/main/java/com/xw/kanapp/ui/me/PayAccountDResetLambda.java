/*
 * Each call to invoke shows the loading indicator, with an empty message, on the activity of the
 * owning payment-account callback.
 */
package com.xw.kanapp.ui.me;

public final class PayAccountDResetLambda extends ba.i_2 implements aa.a_2 {
  public final PayAccountActivity.PayAccountCallback owner;

  @Override
  public Object invoke() {
    owner.activity.showLoading("");
    return q9.q_2.a;
  }

  public PayAccountDResetLambda(PayAccountActivity.PayAccountCallback owner) {
    super(0);
    this.owner = owner;
  }
}
