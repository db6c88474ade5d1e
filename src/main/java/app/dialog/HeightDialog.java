/*
 * Shows a bottom sheet where the user picks an observer height in metres on a slider. The
 * constructor builds the starting title from the first word of the height label and the stored
 * height, then sets the slider range in metres without scaling. It then attaches a
 * HeightSliderListener, which sends each change to updateTitle. updateTitle replaces the title
 * with the fully formatted height string and passes the value on to the callback. The Companion
 * formatters fill string templates with the value rounded to whole metres.
 */
package app.dialog;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.xf.valrira.activity.ValriraBaseActivity;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class HeightDialog extends BottomSheetDialog {
    public static final Companion companion = new Companion(null);
    /**
     * Whole metres with a literal m suffix, so 12.7 is shown as 13m.
     */
    private static final NumberFormat formatter = new DecimalFormat("##0m");
    private final ValriraBaseActivity activity;

    private com.google.android.material.slider.Slider slider;

    public HeightDialog(final ValriraBaseActivity activity, float minHeight, float maxHeight, HeightCallback callback) {
        super((android.content.Context)activity, 2131952448);
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.activity = activity;

        setContentView(2131492944);

        android.view.View findViewById = findViewById(2131296530);
        Intrinsics.checkNotNull(findViewById);
        android.view.View view = findViewById;
        ((android.widget.LinearLayout) view).getBackground().setTint(ContextCompat.getColor(activity, 2131034965));

        android.view.View findViewById2 = findViewById(2131297144);
        Intrinsics.checkNotNull(findViewById2);
        android.view.View view2 = findViewById2;
        android.widget.TextView textView = (android.widget.TextView) view2;
        String string = getContext().getString(2131886592);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.height)");

        // only the first word of the height label is used as title
        String upperCase = ((String) kotlin.text.StringsKt.split(string, new String[]{" "}, false, 0).get(0)).toUpperCase(java.util.Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue((Object) upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");

        // Splitting with limit 0 keeps every piece, and index 0 is the whole label when it has no
        // space. The int cast drops the fraction, so a stored 12.7 shows as 12m here. Once the
        // slider moves, updateTitle switches to formatHeight and its rounding.
        textView.setText((CharSequence) (upperCase + ((char) 32) + (int) app.valrira.rules.AppPreferences.obsHeightMeters + "m"));

        android.view.View findViewById3 = findViewById(2131296465);
        Intrinsics.checkNotNull(findViewById3);
        android.view.View view3 = findViewById3;
        com.xf.smcp.ui.widget.pulse.PulseTextView pulseTextView = (com.xf.smcp.ui.widget.pulse.PulseTextView) view3;
        pulseTextView.setVisibility(android.view.View.VISIBLE);
        // Closing only dismisses the sheet; the callback has already received each change.
        pulseTextView.setClickAction(activity, () -> this.dismiss());

        android.view.View findViewById4 = findViewById(2131297041);
        Intrinsics.checkNotNull(findViewById4);
        android.view.View view4 = findViewById4;
        com.google.android.material.slider.Slider slider = (com.google.android.material.slider.Slider) view4;
        this.slider = slider;

        // Unlike DistanceDialog, the range and the value are used as given, in metres.
        slider.setValueFrom(minHeight);
        slider.setValueTo(maxHeight);
        // Set before the listener is attached, so this starting value is not reported to the
        // callback; it has to lie within the range just set.
        slider.setValue(app.valrira.rules.AppPreferences.obsHeightMeters);
        slider.addOnChangeListener(new HeightSliderListener(this, textView, callback));
    }

    /**
     * Runs on each slider change. fromUser is ignored, so changes made by code also reach the
     * callback. The title becomes the full height string, filled through formatHeight and
     * upper-cased.
     */
    public static void updateTitle(HeightDialog dialog, android.widget.TextView titleTextView,
                                   HeightCallback callback, com.google.android.material.slider.Slider slider, float value, boolean fromUser) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Intrinsics.checkNotNullParameter(titleTextView, "$titleTextView");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
        // Uses the full height template, not the short one, despite the variable name.
        String  distanceShort = companion.formatHeight(dialog.activity, value);
        String upperCase = distanceShort.toUpperCase(java.util.Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue((Object) upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        titleTextView.setText((CharSequence) upperCase);
        callback.onHeightChanged(value);
    }

    /**
     * Lets the Companion formatters reach the private formatter.
     */
    public static final java.text.NumberFormat getFormatter() {
        return formatter;
    }

    public interface HeightCallback {
        void onHeightChanged(float value);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Fills the height string's placeholder with the value formatted to whole metres; for
         * example, 8.4 gives 8m.
         */
        public final String formatHeight(android.content.Context context, float value) {
            Intrinsics.checkNotNullParameter(context, "context");
            StringCompanionObject stringResources = StringCompanionObject.INSTANCE;
            String string = context.getString(2131886592);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.height)");

            String format = String.format(string, Arrays.copyOf(new Object[]{HeightDialog.getFormatter().format(Float.valueOf(value))}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            return format;
        }

        /**
         * Same as formatHeight, but with the short height string as the template.
         */
        public final String formatHeightShort(android.content.Context context, float value) {
            Intrinsics.checkNotNullParameter(context, "context");
            StringCompanionObject stringResources = StringCompanionObject.INSTANCE;
            String string = context.getString(2131886593);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.heightShort)");

            String format = String.format(string, Arrays.copyOf(new Object[]{HeightDialog.getFormatter().format(Float.valueOf(value))}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            return format;
        }
    }
}
