/*
 * Base for functions that forward every call to a delegate fixed at construction; subclasses
 * cannot override apply.
 */
package util.memo;

import java.util.function.Function;

public abstract class DelegatingFunction implements Function {
  private final Function delegate;

  public DelegatingFunction(Function delegate) {
    this.delegate = delegate;
  }

  @Override public final Object apply(Object o) {
    return delegate.apply(o);
  }
}
