/*
 * Memoizes a one-argument function through LruMemoizer, always passing Boolean.TRUE as the second
 * argument so that only the input varies the key; without maxSize the limit is Integer.MAX_VALUE.
 */
package util.memo;

import java.util.function.BiFunction;
import java.util.function.Function;

public final class MemoizedFunction implements Function {
  private final BiFunction memoizer;

  public MemoizedFunction(Function function) {
    this(function, Integer.MAX_VALUE);
  }

  public MemoizedFunction(Function function, int maxSize) {
    this.memoizer = new LruMemoizer((o, b) -> applyFunction(function, o, (Boolean)b), maxSize);
  }

  private static Object applyFunction(Function function, Object o, Boolean b) {
    return function.apply(o);
  }

  @Override public Object apply(Object o) {
    return memoizer.apply(o, Boolean.TRUE);
  }
}
