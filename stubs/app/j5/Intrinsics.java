package j5;

/** Adapter: the second name the first commit uses for kotlin.jvm.internal.Intrinsics; the members are those of {@link e_2}. */
public final class Intrinsics extends e_2 {
    private Intrinsics() {
    }
}
