/*
 * When invoked, calls showLoading with an empty string on the fragment of the ApplyHolder it was
 * built with, then returns q_2.a.
 */
package app.ui.profile;

import q9.q_2;
import ba.i_2;
import aa.a_2;

public final class ResetInputLambda extends i_2 implements a_2 {
    public final MoneyFragment.ApplyHolder holder;

    public ResetInputLambda(MoneyFragment.ApplyHolder holder) {
        super(0);
        this.holder = holder;
    }

    @Override
    public Object invoke() {
            this.holder.fragment.showLoading("");
            return q_2.a;
    }
}
