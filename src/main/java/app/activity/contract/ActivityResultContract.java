/*
 * Pairs building the Intent that starts an activity with turning its result code and Intent back
 * into a value; by default getSynchronousResult returns null, so no answer is available without
 * launching.
 */
package app.activity.contract;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public abstract class ActivityResultContract {
  public abstract Intent createIntent(Context context, Object obj);

  public abstract Object parseResult(int i, Intent intent);

  public SynchronousResult getSynchronousResult(Context context, Object input) {
    Intrinsics.checkNotNullParameter(context, "context");
    return null;
  }

  /**
   * Holds a value that a contract can return without launching the activity.
   */
  public static final class SynchronousResult {
    private final Object value;

    public SynchronousResult(Object value) {
      this.value = value;
    }

    public final Object getValue() {
      return this.value;
    }
  }
}
