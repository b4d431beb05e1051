/*
 * Null-tolerant equality: the same reference or two nulls is true, a single null is false, and
 * otherwise a.equals(b) decides.
 */
package base;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class EqualityUtil {
    public static boolean equal(@NullableDecl Object a, @NullableDecl Object b) {
        return a == b || a != null && a.equals(b);
    }

}
