/*
 * Contract that asks for several permissions at once and yields a Map of each permission name to
 * whether it was granted. createIntent puts the names under the PERMISSIONS extra, and parseResult
 * reads that extra back together with the grant-result ints. getSynchronousResult answers without
 * launching only when the input is empty or every permission is already granted. Otherwise it
 * returns null and the request goes through the activity. Every failed or incomplete result
 * produces the same MapsKt.emptyMap() value as empty input.
 */
package app.activity.contract;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class RequestMultiplePermissions extends ActivityResultContract {
    public static final Companion Companion = new Companion(null);

    @Override
    public Intent createIntent(Context context, Object obj) {
        return createIntent(context, (String[]) obj);
    }

    @Override
    public ActivityResultContract.SynchronousResult getSynchronousResult(Context context, Object obj) {
        return getSynchronousResult(context, (String[]) obj);
    }

    public Intent createIntent(Context context, String[] input) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        return Companion.createIntent(input);
    }

    public ActivityResultContract.SynchronousResult getSynchronousResult(Context context, String[] input) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        // An empty request returns the MapsKt.emptyMap() value at once, without checking any permission.
        if (input.length == 0) {
            return new ActivityResultContract.SynchronousResult(MapsKt.emptyMap());
        }
        ActivityResultContract.SynchronousResult result;
        String[] syncResultPermissions = input;
        int length = syncResultPermissions.length;
        int i = 0;
        while (true) {
            if (i < length) {
                String string = syncResultPermissions[i];
                // checkSelfPermission returns 0 for a granted permission; for example, {CAMERA,
                // RECORD_AUDIO} with audio not granted breaks here with a null result.
                if (ContextCompat.checkSelfPermission(context, string) != 0) {
                    result = null;
                    break;
                }
                i++;
            } else {
                int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(input.length), 16);
                Map map = new LinkedHashMap(capacity);
                // Reached only when every permission passed the check, so each name maps to TRUE,
                // and LinkedHashMap keeps the input order.
                for (String str : input) {
                    Pair pair = TuplesKt.to(str, Boolean.TRUE);
                    map.put(pair.getFirst(), pair.getSecond());
                }
                result = new ActivityResultContract.SynchronousResult(map);
                break;
            }
        }
        return result;
    }

    @Override
    public Map parseResult(int resultCode, Intent intent) {
        // -1 is RESULT_OK, so a cancelled result (0) or any other code gives the MapsKt.emptyMap() value.
        if (resultCode != -1) {
            return MapsKt.emptyMap();
        }
        if (intent == null) {
            return MapsKt.emptyMap();
        }
        String[] stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        // Both extras are needed, because names and grant results are matched by position.
        if (!(intArrayExtra == null || stringArrayExtra == null)) {
            Collection grantedStates = new ArrayList(intArrayExtra.length);
            for (int it : intArrayExtra) {
                // A grant result of 0 means granted, so for example {0, -1} becomes {true, false}.
                grantedStates.add(Boolean.valueOf(it == 0));
            }
            // The name array and the boolean list, both in extra order, are zipped
            // into pairs that form the returned Map.
            return MapsKt.toMap((Iterable) CollectionsKt.zip((Iterable) ArraysKt.filterNotNull(stringArrayExtra), grantedStates));
        }
        return MapsKt.emptyMap();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Intent createIntent(String[] input) {
            Intrinsics.checkNotNullParameter(input, "input");
            // Uses the same PERMISSIONS extra key that parseResult reads back.
            Intent putExtra = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
            Intrinsics.checkNotNullExpressionValue(putExtra, "Intent(ACTION_REQUEST_PE…EXTRA_PERMISSIONS, input)");
            return putExtra;
        }
    }
}
