/*
 * Bottom sheet with a slider for a shape size from 0.8 to 2.5, starting at
 * AppPreferences.shapeSize. The title shows the value as a percentage and is rewritten on each
 * slider change. ShapeSliderListener routes slider events into dispatchSliderChange, which updates
 * the title and then passes the raw value to the caller's ShapeValueCallback. The dialog never
 * writes the preference itself; saving the value is up to the callback.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.slider.Slider;
import com.xf.valrira.R;
import com.xf.smcp.ui.widget.pulse.PulseTextView;

import java.text.DecimalFormat;
import java.util.Locale;

import app.valrira.rules.AppPreferences;
import com.xf.valrira.activity.ValriraBaseActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class ShapeSizeDialog extends com.google.android.material.bottomsheet.BottomSheetDialog {
    public static final ShapeSizeCompanion Companion = new ShapeSizeCompanion(null);
    /**
     * The % suffix multiplies by 100, with at least two integer digits and no fraction: 0.8 gives
     * "80%", 2.5 gives "250%", 0.05 gives "05%".
     */
    private static final DecimalFormat percentFormat = new DecimalFormat("#00%");

    private final ValriraBaseActivity activity;
    private Slider slider;

    public static final DecimalFormat getPercentFormat() {
        return percentFormat;
    }

    public ShapeSizeDialog(ValriraBaseActivity activity, ShapeValueCallback callback) {
        super(activity, R.style.ValriraMatchDialogTheme);
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.activity = activity;
        setContentView(R.layout.shape_slider_base);
        View view = findViewById(R.id.sheet_content);
        // The bottomSheet view must be a LinearLayout with a background, or the cast or the tint
        // call fails.
        Intrinsics.checkNotNull(view);
        ((LinearLayout) view).getBackground().setTint(androidx.core.content.ContextCompat.getColor(activity, R.color.vb_flat_dark));

        View view2 = findViewById(R.id.title_text);
        Intrinsics.checkNotNull(view2);
        TextView titleTextView = (TextView) view2;
        String title = Companion.formatShapeSizeLabel(activity, AppPreferences.shapeSize);
        // Locale.ROOT keeps the upper-casing the same whatever the device language.
        titleTextView.setText(title.toUpperCase(Locale.ROOT));

        View view3 = findViewById(R.id.close_button);
        Intrinsics.checkNotNull(view3);
        PulseTextView closeButton = (PulseTextView) view3;
        // 0 is View.VISIBLE, so the close button is shown.
        closeButton.setVisibility(0);
        closeButton.setOnPulseClickListener(activity, () -> dismissOnClick(this));

        View view4 = findViewById(R.id.slider);
        Intrinsics.checkNotNull(view4);
        slider = (Slider) view4;
        // The range is set before the value; AppPreferences.shapeSize is expected to lie within
        // 0.8–2.5 for the slider to accept it.
        slider.setValueFrom(0.8f);
        slider.setValueTo(2.5f);
        slider.setValue(AppPreferences.shapeSize);
        // The listener object holds this dialog, the title view and the callback, which
        // dispatchSliderChange needs later.
        slider.addOnChangeListener(new ShapeSliderListener(this, titleTextView, callback));
    }

    /**
     * fromUser is passed along but never checked, so changes made in code also relabel the title
     * and notify the callback.
     */
    public static void dispatchSliderChange(
            ShapeSizeDialog dialog,
            TextView titleTextView,
            ShapeValueCallback callback,
            Slider slider,
            float value,
            boolean fromUser) {
        updateTitleAndNotify(dialog, titleTextView, callback, slider, value, fromUser);
    }

    public interface ShapeValueCallback {
        void onValueChange(float value);
    }

    public static final class ShapeSizeCompanion {
        private ShapeSizeCompanion() {
        }

        /**
         * Fills the one placeholder in R.string.shapeSizeFormat with the percentage; for example,
         * 1.5 becomes "150%" inside that string.
         */
        public final String formatShapeSizeLabel(Context context, float value) {
            Intrinsics.checkNotNullParameter(context, "context");
            StringCompanionObject stringResources = StringCompanionObject.INSTANCE;
            String format = context.getString(R.string.shapeSizeFormat);
            Intrinsics.checkNotNullExpressionValue(format, "context.getString(R.string.shapeSizeFormat)");

            String formatted = getShapeSizeFormat().format(value);
            String resultString = String.format(format, new Object[]{formatted});
            Intrinsics.checkNotNullExpressionValue(resultString, "format(format, *args)");
            return resultString;
        }

        public final DecimalFormat getShapeSizeFormat() {
            return ShapeSizeDialog.getPercentFormat();
        }

        /**
         * Returns only the bare percentage, with the same rules as the label but without the
         * surrounding format string.
         */
        public final String formatShapeSize(float value) {
            String formatted = getShapeSizeFormat().format(value);
            Intrinsics.checkNotNullExpressionValue(formatted, "shapeSizeFormat.format(value)");
            return formatted;
        }

        public ShapeSizeCompanion(final DefaultConstructorMarker defaults) {
            this();
        }
    }

    private static final void dismissOnClick(ShapeSizeDialog this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }

    private static final void updateTitleAndNotify(
            ShapeSizeDialog this$0,
            TextView titleTextView,
            ShapeValueCallback callback,
            Slider slider,
            float value,
            boolean fromUser) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(titleTextView, "$titleTextView");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");

        // The title is updated before the callback, so the label already matches the value when
        // the callback runs.
        String formatted = Companion.formatShapeSizeLabel(this$0.activity, value);
        titleTextView.setText(formatted.toUpperCase(Locale.ROOT));

        callback.onValueChange(value);
    }
}
