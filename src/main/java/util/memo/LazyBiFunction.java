/*
 * Each call wraps the delegate call in a fresh Lazy and reads its value at once, so this class
 * keeps no result between calls.
 */
package util.memo;

import functions.BinaryFunction;

import lazy.Lazy;

public final class LazyBiFunction implements BinaryFunction {
  private final BinaryFunction delegate;

  public LazyBiFunction(BinaryFunction delegate) {
    this.delegate = delegate;
  }

  private Object applyDelegate(Object first, Object second) {
    return this.delegate.apply(first, second);
  }

  @Override public Object apply(Object first, Object second) {
    return new Lazy(() -> this.applyDelegate(first, second)).value();
  }
}
