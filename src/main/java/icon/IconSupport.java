/*
 * Supplies a screen's icons and row touch feedback: an implementation resolves an icon by resource
 * id, and the static Helper methods tint that icon or set a theme ripple as a view's background.
 */
package icon;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/** Gives a screen its icons, tinted or not, and the touch ripples of its rows. */
public interface IconSupport {
    Drawable resolveIcon(int resId, Context context);

    final class Helper {
        private Helper() {
        }

        public static Drawable resolveIconDrawable(IconSupport support, int resId, Context context) {
            return AppCompatResources.getDrawable(context, resId);
        }

        public static Drawable resolveIconTinted(IconSupport support, int resId, Context context, int tintColorId) {
            // mutate gives this drawable its own state, so the tint set below does not change
            // other drawables loaded from the same resource.
            Drawable icon = DrawableCompat.wrap(support.resolveIcon(resId, context)).mutate();
            DrawableCompat.setTint(icon, ContextCompat.getColor(context, tintColorId));
            return icon;
        }

        public static void applyRipple(IconSupport support, View view) {
            setBackgroundAttr(view, android.R.attr.selectableItemBackground);
        }

        public static void applyCircleRipple(IconSupport support, View view) {
            setBackgroundAttr(view, android.R.attr.selectableItemBackgroundBorderless);
        }

        private static void setBackgroundAttr(View view, int attr) {
            TypedValue value = new TypedValue();
            // Passing true resolves references, so value.resourceId holds the drawable the theme
            // attribute points to, which then becomes the background.
            view.getContext().getTheme().resolveAttribute(attr, value, true);
            view.setBackgroundResource(value.resourceId);
        }
    }
}
