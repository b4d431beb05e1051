/*
 * Shows a received string as a toast, using the fragment reached through an ApplyHolder.
 */
package app.ui.profile;

import androidx.fragment.app.FragmentActivity;
import q9.q_2;
import j5.e_2;
import ba.i_2;
import aa.l_2;
import util.ToastUtils;

public final class ShowMessageLambda extends i_2 implements l_2 {
    public final MoneyFragment.ApplyHolder holder;

    public ShowMessageLambda(MoneyFragment.ApplyHolder holder) {
        super(1);
        this.holder = holder;
    }

    @Override
    public Object d(Object obj) {
                String str = (String) obj;
                e_2.k(str, "it");
                FragmentActivity context = this.holder.fragment.context;
                // The context field can be null, and in that case the message is dropped instead
                // of shown.
                if (context != null) {
                    ToastUtils.show(context, str);
                }
                return q_2.a;
    }
}
