/*
 * One-argument counterpart of LazyBiFunction: each apply builds a new Lazy around the delegate
 * call and returns its value right away.
 */
package util.memo;

import java.util.function.Function;

import kotlin.LazyKt;

public final class LazyFunction implements Function {
  private final Function delegate;

  public LazyFunction(Function delegate) {
    this.delegate = delegate;
  }

  private Object applyDelegate(Object o) {
    return this.delegate.apply(o);
  }

  @Override public Object apply(Object o) {
    return LazyKt.lazy(() -> this.applyDelegate(o)).getValue();
  }
}
