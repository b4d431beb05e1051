package q9;

import kotlin.Unit;

/** Adapter: the name the first commit uses for kotlin.Unit; {@code a} is Unit.INSTANCE. */
public final class q_2 {
    public static final Unit a = Unit.INSTANCE;

    private q_2() {
    }
}
