/*
 * Same action for a SignInputHolder: invoke calls showLoading with an empty string on the holder's
 * fragment and changes nothing else.
 */
package app.ui.profile;

import q9.q_2;
import ba.i_2;
import aa.a_2;

public final class ResetSignInputLambda extends i_2 implements a_2 {
    public final MoneyFragment.SignInputHolder holder;

    public ResetSignInputLambda(MoneyFragment.SignInputHolder holder) {
        super(0);
        this.holder = holder;
    }

    @Override
    public Object invoke() {
            this.holder.fragment.showLoading("");
            return q_2.a;
    }
}
