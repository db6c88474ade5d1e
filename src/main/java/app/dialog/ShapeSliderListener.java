/*
 * Adapts the material Slider's change listener to ShapeSizeDialog: onValueChange forwards the slider,
 * with the dialog, title view and callback captured at construction, to ShapeSizeDialog.dispatchSliderChange.
 */
package app.dialog;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;

public final class ShapeSliderListener implements Slider.OnChangeListener {

    public final ShapeSizeDialog shapeSizeDialog;
    public final TextView titleView;
    public final ShapeSizeDialog.ShapeValueCallback callback;

    public ShapeSliderListener(ShapeSizeDialog shapeSizeDialog, TextView titleView, ShapeSizeDialog.ShapeValueCallback callback) {
        this.shapeSizeDialog = shapeSizeDialog;
        this.titleView = titleView;
        this.callback = callback;
    }

    public final void onSliderChanged(@NonNull Slider slider, float value, boolean fromUser) {
        ShapeSizeDialog.dispatchSliderChange(this.shapeSizeDialog, this.titleView, this.callback, slider, value, fromUser);
    }

    @Override
    public final void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
        this.onSliderChanged((Slider) slider, value, fromUser);
    }
}
