/*
 * Adapts the slider library's a_2 change callback to ShapeSizeDialog. a() casts the untyped source
 * to Slider and forwards it, along with the dialog, title view and callback captured at
 * construction, to ShapeSizeDialog.dispatchSliderChange.
 */
package app.dialog;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;
import com.google.android.material.slider.a_2;

public final class ShapeSliderListener implements a_2 {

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
    public final void a(Object slider, float value, boolean fromUser) {
        // The cast throws ClassCastException if the source is not a Slider.
        this.onSliderChanged((Slider) slider, value, fromUser);
    }
}
