/*
 * Base for functions that forward every call to a delegate fixed at construction; subclasses
 * cannot override apply.
 */
package util.memo;

import functions.UnaryFunction;

public abstract class DelegatingFunction implements UnaryFunction {
  private final UnaryFunction delegate;

  public DelegatingFunction(UnaryFunction delegate) {
    this.delegate = delegate;
  }

  @Override public final Object apply(Object o) {
    return delegate.apply(o);
  }
}
