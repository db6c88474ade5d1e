/*
 * Bundles colour, drawable and window helpers behind an interface whose default methods forward to
 * static DefaultImpls methods that wrap ContextCompat. resolveDrawable has no default, so an
 * implementor must supply it, and it may forward to DefaultImpls.resolveDrawable.
 */
package app.ui.theme;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * Resource and window helpers of the app's bottom sheets.
 */
public interface ThemeSupport {

    /**
     * No default body here, unlike the other two methods.
     */
    Drawable resolveDrawable(int drawableRes, Context context);

    default int resolveColor(int colorRes, Context context) {
        return DefaultImpls.resolveColor(this, colorRes, context);
    }

    default void applyWindowStyle(Window window) {
        DefaultImpls.applyWindowStyle(this, window);
    }

    final class DefaultImpls {
        private DefaultImpls() {
        }

        public static Drawable resolveDrawable(ThemeSupport support, int drawableRes, Context context) {
            return ContextCompat.getDrawable(context, drawableRes);
        }

        public static int resolveColor(ThemeSupport support, int colorRes, Context context) {
            // ContextCompat resolves the colour through the context, so a themed colour follows
            // that context's theme where the platform supports it.
            return ContextCompat.getColor(context, colorRes);
        }

        /** The sheet shrinks above the soft keyboard, so its input stays in sight. */
        public static void applyWindowStyle(ThemeSupport support, Window window) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }
}
