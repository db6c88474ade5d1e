package model;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Row of the about screen: an icon, a title, and a subtitle given as a string resource (-1 for
 * none, then the text is shown), whose format argument is the text; or a row that acts on a tap.
 */
public class AboutItem {
    private final int iconRes;
    private final int titleRes;
    private final int subtitleRes;
    private final String subtitle;
    public final View.OnClickListener clickListener;

    public AboutItem(int iconRes, int titleRes, int subtitleRes, String subtitle) {
        this(iconRes, titleRes, subtitleRes, subtitle, null);
    }

    public AboutItem(int iconRes, int titleRes, int subtitleRes) {
        this(iconRes, titleRes, subtitleRes, null, null);
    }

    public AboutItem(int iconRes, int titleRes, String subtitle) {
        this(iconRes, titleRes, -1, subtitle, null);
    }

    public AboutItem(int iconRes, int titleRes, View.OnClickListener clickListener) {
        this(iconRes, titleRes, -1, "", clickListener);
    }

    private AboutItem(int iconRes, int titleRes, int subtitleRes, String subtitle, View.OnClickListener clickListener) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.subtitleRes = subtitleRes;
        this.subtitle = subtitle;
        this.clickListener = clickListener;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getSubtitleRes() {
        return subtitleRes;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /** No row of the screen has a picture of its own. */
    public Bitmap getBitmap() {
        return null;
    }
}
