/*
 * Does nothing when invoked beyond returning q_2.a, so the static INSTANCE can be reused by any
 * caller.
 */
package app.ui.profile;

import q9.q_2;
import ba.i_2;
import aa.a_2;

public final class NoOpThunkLambda extends i_2 implements a_2 {
    public static final NoOpThunkLambda INSTANCE = new NoOpThunkLambda();

    public NoOpThunkLambda() {
        super(0);
    }

    @Override
    public Object invoke() {
        return q_2.a;
    }
}
