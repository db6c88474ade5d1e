/*
 * Caches a two-argument function's results by argument pair in insertion order, so reads never
 * refresh an entry; a cached null is returned without calling the delegate again.
 */
package util.memo;

import java.util.function.BiFunction;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LruMemoizer implements BiFunction {
  private final BiFunction delegate;
  private final Map cache;
  private final int maxSize;

  public LruMemoizer(BiFunction delegate, int maxSize) {
    this.delegate = delegate;
    this.cache = new LinkedHashMap(0);
    this.maxSize = maxSize;
  }

  @Override public Object apply(Object first, Object second) {
    Object key = new kotlin.Pair(first, second);
    if (!this.cache.containsKey(key)) {
      this.cache.put(key, this.delegate.apply(first, second));
    }
    Object result = this.cache.get(key);
    // Evict the oldest inserted entries first.
    while (this.cache.size() > this.maxSize) {
      this.cache.remove(this.cache.keySet().iterator().next());
    }
    return result;
  }
}
