/*
 * Adapts the slider library's a_2 change callback to LightDialog. a() casts the untyped source to
 * Slider and forwards it, with the dialog, title view and callback captured at construction, to
 * LightDialog.dispatchSliderChange.
 */
package app.dialog;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;
import com.google.android.material.slider.a_2;

public final class LightSliderListener implements a_2 {

    public final LightDialog dialog;
    public final TextView titleView;
    public final LightDialog.LightValueCallback callback;

    public LightSliderListener(LightDialog dialog, TextView titleView, LightDialog.LightValueCallback callback) {
        this.dialog = dialog;
        this.titleView = titleView;
        this.callback = callback;
    }

    public final void onSliderChanged(@NonNull Slider slider, float value, boolean fromUser) {
        LightDialog.dispatchSliderChange(this.dialog, this.titleView, this.callback, slider, value, fromUser);
    }

    @Override
    public final void a(Object slider, float value, boolean fromUser) {
        // The cast throws ClassCastException if the source is not a Slider.
        this.onSliderChanged((Slider) slider, value, fromUser);
    }
}
