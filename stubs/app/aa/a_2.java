package aa;

import kotlin.jvm.functions.Function0;

/** Adapter: the name the first commit uses for kotlin.jvm.functions.Function0 (method {@code invoke()}). */
public interface a_2<R> extends Function0<R> {
}
