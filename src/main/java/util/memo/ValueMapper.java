/*
 * Applies the given function and returns the value inside the ValueHolder it yields; any other
 * result fails the cast.
 */
package util.memo;

import java.util.function.Function;
import java.util.function.Supplier;

public final class ValueMapper extends DelegatingFunction {
  public ValueMapper(Function function) {
    super(o -> unwrapValue(function, o));
  }

  private static Object unwrapValue(Function function, Object o) {
    return ((Supplier) function.apply(o)).get();
  }
}
