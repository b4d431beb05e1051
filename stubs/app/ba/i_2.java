package ba;

import kotlin.jvm.internal.Lambda;

/** Adapter: the name the first commit uses for kotlin.jvm.internal.Lambda. */
public abstract class i_2<R> extends Lambda<R> {
    public i_2(int arity) {
        super(arity);
    }
}
