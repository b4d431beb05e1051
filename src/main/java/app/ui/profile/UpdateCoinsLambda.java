/*
 * Writes a coin summary into two views: total coins go to mGold and today's coins go to mDayGold,
 * both read from the CoinBean argument.
 */
package app.ui.profile;

import android.widget.TextView;

import cn.freshplay.kanapp.R;
import com.xw.kanapp.model.CoinBean;
import q9.q_2;
import j5.e_2;
import ba.i_2;
import aa.l_2;

public final class UpdateCoinsLambda extends i_2 implements l_2 {
    public final MoneyFragment.CoinHolder holder;

    public UpdateCoinsLambda(MoneyFragment.CoinHolder holder) {
        super(1);
        this.holder = holder;
    }

    @Override
    public Object d(Object obj) {
        CoinBean it2 = (CoinBean) obj;
        TextView textView = (TextView) this.holder.fragment.findCachedView(R.id.mGold);
        e_2.j(textView, "mGold");
        // A null bean shows "0" in both views rather than leaving the old numbers; a totalCoin of
        // 120 shows as "120".
        textView.setText(it2 != null ? String.valueOf(it2.getTotalCoin()) : "0");
        TextView textView2 = (TextView) this.holder.fragment.findCachedView(R.id.mDayGold);
        e_2.j(textView2, "mDayGold");
        textView2.setText(it2 != null ? String.valueOf(it2.getTodayCoin()) : "0");
        return q_2.a;
    }

}
