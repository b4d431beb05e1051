/*
 * Writes the coin balance from a CoinBean passed to d into the owning activity's mUsable text
 * view.
 */
package com.xw.kanapp.ui.me;

import android.widget.TextView;

import cn.freshplay.kanapp.R;

import com.xw.kanapp.model.CoinBean;

public final class ApplyDCoinLambda extends ba.i_2 implements aa.l_2 {
  public final ApplyActivity.ApplyBalanceCallback owner;

  @Override
  public Object d(Object it) {
    CoinBean free = (CoinBean) it;
    // A null bean leaves the view's current text unchanged.
    if (free != null) {
      TextView usableView = (TextView) owner.activity.findCachedView(R.id.mUsable);
      StringBuilder builder = new StringBuilder();
      // The amount shown is total minus frozen coins. For example, 500 total with 120 frozen shows
      // 380.
      usableView.setText(builder.append("可提取金币数量：")
              .append(free.getTotalCoin() - free.getFreezeCoin()).toString());
    }

    return q9.q_2.a;
  }

  public ApplyDCoinLambda(ApplyActivity.ApplyBalanceCallback owner) {
    super(1);
    this.owner = owner;
  }
}
