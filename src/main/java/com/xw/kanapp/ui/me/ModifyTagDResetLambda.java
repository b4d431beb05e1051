/*
 * Each call to invoke shows the loading indicator, with an empty message, on the activity of the
 * owning tag-selection callback.
 */
package com.xw.kanapp.ui.me;

public final class ModifyTagDResetLambda extends ba.i_2 implements aa.a_2 {
  public final ModifyTagActivity.ModifyTagSelectionCallback owner;

  @Override
  public Object invoke() {
    owner.activity.showLoading("");
    return q9.q_2.a;
  }

  public ModifyTagDResetLambda(ModifyTagActivity.ModifyTagSelectionCallback owner) {
    super(0);
    this.owner = owner;
  }
}
