/*
 * A shared stateless INSTANCE whose invoke does nothing except return q9.q_2.a.
 */
package com.xw.kanapp.ui.me;

public final class NoOpLambda extends ba.i_2 implements aa.a_2 {
  public static final NoOpLambda INSTANCE = new NoOpLambda();

  @Override
  public Object invoke() {
    return q9.q_2.a;
  }

  public NoOpLambda() {
    super(0);
  }
}
