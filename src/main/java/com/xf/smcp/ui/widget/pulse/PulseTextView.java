/*
 * A text view whose click listener plays a short scale pulse through the view's property animator
 * and only then runs the caller's action. All three public setters do the same thing by delegating
 * to setOnPulseClickListener. Each call replaces any earlier click listener.
 */
package com.xf.smcp.ui.widget.pulse;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text button that pulses (scales up and back) when clicked, then runs its action unless the
 * activity is closing.
 */
public class PulseTextView extends AppCompatTextView {
    private static final long PULSE_MS = 120;

    public PulseTextView(Context context) {
        super(context);
    }

    public PulseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPulseClickListener(Activity activity, Runnable action) {
        // The view grows to 1.2 times its size over 120 ms, shrinks back over another 120 ms, and
        // only at the end of the second step runs the action, so the action fires about 240 ms
        // after the tap.
        setOnClickListener(v -> animate().scaleX(1.2f).scaleY(1.2f).setDuration(PULSE_MS)
                .withEndAction(() -> animate().scaleX(1f).scaleY(1f).setDuration(PULSE_MS).withEndAction(() -> {
                    // The check runs after the animation delay, so a tap followed by closing the
                    // activity does not run the action.
                    if (!activity.isFinishing()) {
                        action.run();
                    }
                })));
    }

    public void setPulseClickListener(Activity activity, Runnable action) {
        setOnPulseClickListener(activity, action);
    }

    public void setClickAction(Activity activity, Runnable action) {
        setOnPulseClickListener(activity, action);
    }
}
