/*
 * Bridges Material Slider change events to HeightDialog. It stores the dialog, title view and
 * callback and hands each change, together with the slider, value and flag, to
 * HeightDialog.updateTitle.
 */
package app.dialog;

import android.widget.TextView;

import com.google.android.material.slider.Slider;

public final class HeightSliderListener implements Slider.OnChangeListener {

    public final HeightDialog dialog;
    public final TextView titleView;
    public final HeightDialog.HeightCallback callback;

    public HeightSliderListener(HeightDialog dialog, TextView titleView, HeightDialog.HeightCallback callback) {
        this.dialog = dialog;
        this.titleView = titleView;
        this.callback = callback;
    }

    @Override
    public final void onValueChange(Slider slider, float f, boolean z) {
        onSliderChanged((Slider) slider, f, z);
    }

    public final void onSliderChanged(Slider slider, float f, boolean z) {
        HeightDialog.updateTitle(dialog, titleView, callback, slider, f, z);
    }
}
