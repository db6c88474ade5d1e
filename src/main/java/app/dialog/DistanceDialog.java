/*
 * Shows a bottom sheet where the user picks a distance in nautical miles on a slider, with a title
 * that follows the value. The constructor reads the stored distance from AppPreferences and
 * multiplies it, the minimum and the maximum by 1000 for the slider. It then attaches a
 * DistanceSliderListener, which sends each change to updateTitle. updateTitle reformats the title
 * and passes the raw slider value, in thousandths rather than miles, to the callback. The
 * Companion turns slider values back into miles with the shared one-decimal formatter.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.slider.Slider;
import com.xf.valrira.activity.ValriraBaseActivity;
import com.xf.smcp.ui.widget.pulse.PulseTextView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Locale;

import app.valrira.rules.AppPreferences;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class DistanceDialog extends BottomSheetDialog {
    public static final Companion companion = new Companion(null);
    /**
     * Shared by both Companion formatters: one decimal place plus a literal NM suffix, so 2.5 is
     * written as 2.5 NM.
     */
    private static final NumberFormat formatter = new DecimalFormat("0.0 NM");

    /**
     * Kept so that the static updateTitle can resolve strings against the activity.
     */
    private final ValriraBaseActivity activity;

    private Slider slider;

    public DistanceDialog(ValriraBaseActivity activity, float minDistance, float maxDistance,
                          DistanceCallback callback) {
        super((Context)activity, 2131952448);
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(callback, "callback");

        this.activity = activity;
        setContentView(2131492944);

        View findViewById = findViewById(2131296530);
        Intrinsics.checkNotNull(findViewById);
        View view = findViewById;
        ((LinearLayout) view).getBackground().setTint(ContextCompat.getColor((Context)activity, 2131034965));

        View findViewById2 = findViewById(2131297144);
        Intrinsics.checkNotNull(findViewById2);
        View view2 = findViewById2;
        TextView textView = (TextView) view2;
        // the stored distance is in nautical miles, the slider works in thousandths
        float distance = AppPreferences.obsDistanceNm;
        // formatDistance divides by 1000, so the stored miles are multiplied first to match; 1.5
        // NM becomes 1500, which is shown as 1.5 NM before upper-casing.
        String titleText = companion.formatDistance((Context)activity, distance * (float) 1000);
        String upperCase = titleText.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue((Object) upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        textView.setText((CharSequence) upperCase);

        View findViewById3 = findViewById(2131296465);
        Intrinsics.checkNotNull(findViewById3);
        View view3 = findViewById3;
        PulseTextView pulseTextView = (PulseTextView) view3;
        pulseTextView.setVisibility(View.VISIBLE);
        // The close control only dismisses the sheet; nothing is reported on close, because the
        // callback has already seen every change.
        pulseTextView.setClickAction(activity, () -> this.dismiss());

        View findViewById4 = findViewById(2131297041);
        Intrinsics.checkNotNull(findViewById4);
        View view4 = findViewById4;
        this.slider = (Slider) view4;
        this.slider.setValueFrom(minDistance * (float) 1000);
        this.slider.setValueTo(maxDistance * (float) 1000);
        // Set after the range so the value falls inside the scaled bounds, which the Material
        // Slider requires. For example, min 0.5 and max 10 give a range of 500 to 10000, and the
        // stored distance times 1000 must lie within it.
        this.slider.setValue(distance * 1000);


        // Added after setValue, so the starting value never reaches the callback; only later
        // changes do.
        this.slider.addOnChangeListener(new DistanceSliderListener(this, textView, callback));
    }

    /**
     * Runs on every slider change, whether made by the user or by code, because fromUser is not
     * read. The value is in thousandths of a nautical mile and goes to the callback unscaled, for
     * example 2500 for 2.5 NM.
     */
    public static void updateTitle(DistanceDialog dialog, TextView titleTextView, DistanceCallback callback,
                                   Slider slider, float value, boolean fromUser) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Intrinsics.checkNotNullParameter(titleTextView, "$titleTextView");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");

        String titleText = companion.formatDistance((Context)dialog.activity, value);
        String upperCase = titleText.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue((Object) upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        titleTextView.setText((CharSequence) upperCase);

        callback.onDistanceChanged(value);
    }

    /**
     * Static accessor through which the Companion formatters reach the private formatter.
     */
    public static final NumberFormat getFormatter() {
        return formatter;
    }

    public interface DistanceCallback {
        void onDistanceChanged(float value);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Fills the single placeholder of the distance string with the value divided by 1000 and
         * formatted to one decimal place; 1234 yields 1.2 NM inside that string.
         */
        public final String formatDistance(Context context, float value) {
            Intrinsics.checkNotNullParameter(context, "context");
            StringCompanionObject stringResources = StringCompanionObject.INSTANCE;
            String string = context.getString(2131886427);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.distance)");

            String format = String.format(string, Arrays.copyOf(new Object[]{DistanceDialog.getFormatter().format(Float.valueOf(value / (float) 1000))}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            return format;
        }

        /**
         * Same conversion as formatDistance, but with the short distance string as the template.
         */
        public final String formatDistanceShort(Context context, float value) {
            Intrinsics.checkNotNullParameter(context, "context");
            StringCompanionObject stringResources = StringCompanionObject.INSTANCE;
            String string = context.getString(2131886428);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.distanceShort)");

            String format = String.format(string, Arrays.copyOf(new Object[]{DistanceDialog.getFormatter().format(Float.valueOf(value / (float) 1000))}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            return format;
        }
    }
}
