package aa;

import kotlin.jvm.functions.Function1;

/** Adapter: the name the first commit uses for kotlin.jvm.functions.Function1, whose {@code invoke} it writes as {@code d}. */
public interface l_2<P, R> extends Function1<P, R> {
    R d(P p);

    @Override
    default R invoke(P p) {
        return d(p);
    }
}
