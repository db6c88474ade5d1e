/*
 * Each call wraps the delegate call in a fresh Lazy and reads its value at once, so this class
 * keeps no result between calls.
 */
package util.memo;

import java.util.function.BiFunction;

import kotlin.LazyKt;

public final class LazyBiFunction implements BiFunction {
  private final BiFunction delegate;

  public LazyBiFunction(BiFunction delegate) {
    this.delegate = delegate;
  }

  private Object applyDelegate(Object first, Object second) {
    return this.delegate.apply(first, second);
  }

  @Override public Object apply(Object first, Object second) {
    return LazyKt.lazy(() -> this.applyDelegate(first, second)).getValue();
  }
}
