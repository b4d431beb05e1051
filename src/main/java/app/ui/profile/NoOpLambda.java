/*
 * Takes no argument and returns q_2.a with no side effects, so callers can share the single
 * INSTANCE.
 */
package app.ui.profile;

import q9.q_2;
import ba.i_2;
import aa.a_2;

public final class NoOpLambda extends i_2 implements a_2 {
    public static final NoOpLambda INSTANCE = new NoOpLambda();

    public NoOpLambda() {
        super(0);
    }

    @Override
    public Object invoke() {
        return q_2.a;
    }
}
