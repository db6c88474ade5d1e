/*
 * Adapts a Material Slider change listener to DistanceDialog. It holds the dialog, title view and
 * callback given at construction and forwards each value change, with them, to
 * DistanceDialog.updateTitle, which formats the title and notifies the callback.
 */
package app.dialog;

import android.widget.TextView;

import com.google.android.material.slider.Slider;

public final class DistanceSliderListener implements Slider.OnChangeListener {
    public final DistanceDialog dialog;
    public final TextView titleView;
    public final DistanceDialog.DistanceCallback callback;

    public DistanceSliderListener(DistanceDialog dialog, TextView titleView, DistanceDialog.DistanceCallback callback) {
        this.dialog = dialog;
        this.titleView = titleView;
        this.callback = callback;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        onSliderChanged((Slider) slider, value, fromUser);
    }

    public final void onSliderChanged(Slider slider, float value, boolean fromUser) {
        DistanceDialog.updateTitle(this.dialog, this.titleView, callback, slider, value, fromUser);
    }
}
