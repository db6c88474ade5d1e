/*
 * Contract whose input is the Intent to launch, returned unchanged, and whose output wraps the raw
 * result code and returned Intent in an ActivityResult without reading either. It keeps the base
 * getSynchronousResult, so it always launches.
 */
package app.activity.contract;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StartActivityForResult extends ActivityResultContract {
    public static final Companion Companion = new Companion(null);

    @Override
    public Intent createIntent(Context context, Object obj) {
        return createIntent(context, (Intent) obj);
    }

    public Intent createIntent(Context context, Intent input) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        return input;
    }

    @Override
    public androidx.activity.result.ActivityResult parseResult(int resultCode, Intent intent) {
        // Every result code is kept as it is, including cancellation.
        return new androidx.activity.result.ActivityResult(resultCode, intent);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
