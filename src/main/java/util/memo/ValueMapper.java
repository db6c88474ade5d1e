/*
 * Applies the given function and returns the value inside the ValueHolder it yields; any other
 * result fails the cast.
 */
package util.memo;

import functions.UnaryFunction;
import functions.ValueHolder;

public final class ValueMapper extends DelegatingFunction {
  public ValueMapper(UnaryFunction function) {
    super(o -> unwrapValue(function, o));
  }

  private static Object unwrapValue(UnaryFunction function, Object o) {
    return ((ValueHolder) function.apply(o)).value();
  }
}
