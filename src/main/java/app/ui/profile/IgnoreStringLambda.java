/*
 * Receives a string, passes it to e_2.k with the label "it", and does nothing else with it; the
 * static INSTANCE is shared.
 */
package app.ui.profile;

import q9.q_2;
import j5.e_2;
import ba.i_2;
import aa.l_2;

public final class IgnoreStringLambda extends i_2 implements l_2 {
    public static final IgnoreStringLambda INSTANCE = new IgnoreStringLambda();

    public IgnoreStringLambda() {
        super(1);
    }

    @Override
    public Object d(Object obj) {
        e_2.k((String) obj, "it");
        return q_2.a;
    }
}
