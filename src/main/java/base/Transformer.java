/*
 * Null-tolerant function from F to T whose result callers may ignore.
 */
package base;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public interface Transformer<F, T> {
  @NullableDecl
  @CanIgnoreReturnValue
  T apply(@NullableDecl F input);

}
