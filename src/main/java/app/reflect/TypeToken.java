/*
 * Captures a full generic type, such as ArrayList<CityBean>, at runtime for Gson. A subclass fixes
 * the type argument, and the no-argument constructor reads it from that subclass's generic
 * superclass. The type is canonicalized with Gson's internal helpers, and equality and hashing
 * both use the canonical form.
 */
package app.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

public class TypeToken<T> {
  public final Class<? super T> rawType;
  public final Type type;
  public final int hash;

  /**
   * This constructor must run from a subclass that names the type argument. Calling it on
   * TypeToken directly, or through a raw subclass, finds a plain Class superclass and throws.
   */
  public TypeToken() {
    // 获取超类的type
    Type superclass = this.getClass().getGenericSuperclass();

    // 若超类是Class则抛出异常，要求必须有类型引用
    if (superclass instanceof Class<?>) {
      throw new RuntimeException("Missing type parameter.");
    }

    // 获取第一个真实类型
    this.type = com.google.gson.internal.$Gson$Types.canonicalize(
            ((ParameterizedType) superclass).getActualTypeArguments()[0]);
    this.rawType = (Class<? super T>) com.google.gson.internal.$Gson$Types.getRawType(type);
    // The hash is computed once and cached, since the type never changes after construction.
    this.hash = type.hashCode();
  }

  /**
   * Builds a token from a type known only at runtime; a null type throws at once.
   */
  public TypeToken(Type type) {
    this.type = com.google.gson.internal.$Gson$Types.canonicalize(Objects.requireNonNull(type));
    this.rawType = (Class<? super T>) com.google.gson.internal.$Gson$Types.getRawType(this.type);
    this.hash = this.type.hashCode();
  }

  /**
   * Check if current type is equals to another Object.
   */
  @Override public final boolean equals(Object o) {
    return o instanceof TypeToken && com.google.gson.internal.$Gson$Types.equals(type, ((TypeToken<?>) o).type);
  }

  @Override public final int hashCode() {
    return this.hash;
  }

  @Override
  public final String toString() {
    return com.google.gson.internal.$Gson$Types.typeToString(type);
  }
}
