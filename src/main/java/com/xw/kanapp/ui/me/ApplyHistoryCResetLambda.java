/*
 * Each call to invoke shows the loading indicator, with an empty message, on the activity of the
 * owning apply-history callback.
 */
package com.xw.kanapp.ui.me;

public final class ApplyHistoryCResetLambda extends ba.i_2 implements aa.a_2 {
  public final ApplyHistoryActivity.ApplyHistoryCallback owner;

  @Override
  public Object invoke() {
    owner.activity.showLoading("");
    return q9.q_2.a;
  }

  public ApplyHistoryCResetLambda(ApplyHistoryActivity.ApplyHistoryCallback owner) {
    super(0);
    this.owner = owner;
  }
}
