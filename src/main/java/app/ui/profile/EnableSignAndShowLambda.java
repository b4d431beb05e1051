/*
 * Takes a message string, turns the fragment's mSign view back on, and shows the message as a
 * toast when the fragment still has an activity context.
 */
package app.ui.profile;

import android.widget.TextView;

import cn.freshplay.kanapp.R;
import androidx.fragment.app.FragmentActivity;
import q9.q_2;
import j5.e_2;
import ba.i_2;
import aa.l_2;
import util.ToastUtils;

public final class EnableSignAndShowLambda extends i_2 implements l_2 {
    public final MoneyFragment.SignInputHolder holder;

    public EnableSignAndShowLambda(MoneyFragment.SignInputHolder holder) {
        super(1);
        this.holder = holder;
    }

    @Override
    public Object d(Object obj) {
                String str = (String) obj;
                e_2.k(str, "it");
                TextView textView = (TextView) this.holder.fragment.findCachedView(R.id.mSign);
                e_2.j(textView, "mSign");
                // Enabling happens before the context check, so mSign is re-enabled even when no
                // toast can be shown.
                textView.setEnabled(true);
                FragmentActivity context = this.holder.fragment.context;
                if (context != null) {
                    ToastUtils.show(context, str);
                }
                return q_2.a;
    }
}
