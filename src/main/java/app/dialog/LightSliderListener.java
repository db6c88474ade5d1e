/*
 * Adapts the material Slider's change listener to LightDialog: onValueChange forwards the slider,
 * with the dialog, title view and callback captured at construction, to LightDialog.dispatchSliderChange.
 */
package app.dialog;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;

public final class LightSliderListener implements Slider.OnChangeListener {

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
    public final void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
        this.onSliderChanged((Slider) slider, value, fromUser);
    }
}
