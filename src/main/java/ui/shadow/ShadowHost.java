/*
 * Minimal view surface a shadow owner needs: attachment, padding and background.
 */
package ui.shadow;

import android.graphics.drawable.Drawable;

public interface ShadowHost {
    boolean isAttached();
    void setPadding(int left, int top, int right, int bottom);

    void setBackground(Drawable drawable);
}
