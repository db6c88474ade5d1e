package app.ui;

import android.view.View;

/**
 * Fades a view in or out over the given time in milliseconds.
 */
public final class FadeUtils {
    private FadeUtils() {
    }

    public static void fadeIn(View view, long duration) {
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(duration);
    }

    public static void fadeOut(View view, long duration) {
        view.animate().alpha(0f).setDuration(duration);
    }
}
