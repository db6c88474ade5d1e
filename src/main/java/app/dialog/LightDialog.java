/*
 * Bottom sheet with a slider from 0 to 1 for the ambient light level, starting at
 * AppPreferences.getAmbientLight(). The title shows the value as a rounded percentage.
 * LightSliderListener feeds each slider change into dispatchSliderChange, which relabels the title
 * and then hands the raw value to the caller's LightValueCallback. The dialog does not save the
 * value itself.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.slider.Slider;
import com.xf.valrira.R;
import com.xf.smcp.ui.widget.pulse.PulseTextView;

import java.util.Locale;

import app.valrira.rules.AppPreferences;
import com.xf.valrira.activity.ValriraBaseActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class LightDialog extends com.google.android.material.bottomsheet.BottomSheetDialog {

    public static final LightCompanion Companion = new LightCompanion(null);

    private final ValriraBaseActivity activity;
    private Slider slider;

    public LightDialog(ValriraBaseActivity activity, LightValueCallback callback) {
        super(activity, R.style.ValriraMatchDialogTheme);

        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(callback, "callback");

        this.activity = activity;
        setContentView(R.layout.light_slider_base);

        // The bottomSheet view must be a LinearLayout with a background, or the cast or the tint
        // call fails.
        View view = findViewById(R.id.sheet_content);
        Intrinsics.checkNotNull(view);
        ((LinearLayout) view).getBackground().setTint(androidx.core.content.ContextCompat.getColor(activity, R.color.vb_flat_dark));

        View targetTitle = findViewById(R.id.title_text);
        Intrinsics.checkNotNull(targetTitle);
        TextView titleView = (TextView) targetTitle;
        // Example: a stored light of 0.456 gives "46%" inside the R.string.light format, then
        // upper-cased.
        String title = Companion.formatLightLabel(activity, AppPreferences.getAmbientLight());
        titleView.setText(title.toUpperCase(Locale.ROOT));

        View targetCloseButton = findViewById(R.id.close_button);
        Intrinsics.checkNotNull(targetCloseButton);

        PulseTextView closeButtonView = (PulseTextView) targetCloseButton;
        closeButtonView.setVisibility(View.VISIBLE);
        closeButtonView.setOnPulseClickListener(activity, () -> dismissOnClick(this));

        View sliderTarget = findViewById(R.id.slider);
        Intrinsics.checkNotNull(sliderTarget);

        slider = (Slider) sliderTarget;
        // The range is set before the value; the stored ambient light is expected to lie within
        // 0..1 for the slider to accept it.
        slider.setValueFrom(0.0f);
        slider.setValueTo(1.0f);
        slider.setValue(AppPreferences.getAmbientLight());
        // The listener object holds this dialog, the title view and the callback, which
        // dispatchSliderChange needs later.
        slider.addOnChangeListener(new LightSliderListener(this, titleView, callback));
    }

    /**
     * fromUser is never checked, so changes made in code also update the title and reach the
     * callback.
     */
    public static void dispatchSliderChange(
            LightDialog dialog,
            TextView titleTextView,
            LightValueCallback callback,
            Slider slider,
            float value,
            boolean fromUser) {
        updateTitleAndNotify(dialog, titleTextView, callback, slider, value, fromUser);
    }

    public interface LightValueCallback {
        void onValueChange(float light);
    }

    public static final class LightCompanion {
        private LightCompanion() {
        }

        public final String formatLightLabel(Context context, float light) {
            Intrinsics.checkNotNullParameter(context, "context");
            StringCompanionObject stringResources = StringCompanionObject.INSTANCE;
            String format = context.getString(R.string.light);
            Intrinsics.checkNotNullExpressionValue(format, "context.getString(R.string.light)");

            String lightPercentage = formatPercent(light);
            String resultString = String.format(format, new Object[]{lightPercentage});
            Intrinsics.checkNotNullExpressionValue(resultString, "format(format, *args)");
            return resultString;
        }

        public final String formatPercent(float value) {
            // Math.round on the float gives an int percentage with no zero padding: 0.5 gives
            // "50%", 0.05 gives "5%", 1.0 gives "100%".
            return Math.round(value * 100) + "%";
        }

        public LightCompanion(final DefaultConstructorMarker defaults) {
            this();
        }
    }

    private static final void dismissOnClick(LightDialog this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }

    private static final void updateTitleAndNotify(
            LightDialog this$0,
            TextView titleTextView,
            LightValueCallback callback,
            Slider slider,
            float value,
            boolean fromUser) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(titleTextView, "$titleTextView");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");

        // The title is updated before the callback, so the label already shows the new value when
        // the callback runs.
        String lightLabel = Companion.formatLightLabel(this$0.activity, value);
        titleTextView.setText(lightLabel.toUpperCase(Locale.ROOT));

        callback.onValueChange(value);
    }
}
