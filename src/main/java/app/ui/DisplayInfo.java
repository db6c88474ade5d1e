package app.ui;

import android.app.Activity;
import android.util.DisplayMetrics;

/** The size of the screen that an activity shows on. */
public class DisplayInfo {
    private final DisplayMetrics metrics;

    public DisplayInfo(Activity activity) {
        metrics = activity.getResources().getDisplayMetrics();
    }

    public int getScreenWidth() {
        return metrics.widthPixels;
    }
}
