/*
 * One-argument counterpart of LazyBiFunction: each apply builds a new Lazy around the delegate
 * call and returns its value right away.
 */
package util.memo;

import functions.UnaryFunction;

import lazy.Lazy;

public final class LazyFunction implements UnaryFunction {
  private final UnaryFunction delegate;

  public LazyFunction(UnaryFunction delegate) {
    this.delegate = delegate;
  }

  private Object applyDelegate(Object o) {
    return this.delegate.apply(o);
  }

  @Override public Object apply(Object o) {
    return new Lazy(() -> this.applyDelegate(o)).value();
  }
}
