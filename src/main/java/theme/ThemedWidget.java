package theme;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * A widget that turns colour and drawable resource ids into values for the current theme.
 */
public interface ThemedWidget {
    int resolveColor(int color, Context context);

    Drawable resolveDrawable(int drawable, Context context);

    final class DefaultImpls {
        private DefaultImpls() {
        }

        public static int resolveColor(ThemedWidget widget, int color, Context context) {
            return ContextCompat.getColor(context, color);
        }

        public static Drawable resolveDrawable(ThemedWidget widget, int drawable, Context context) {
            return ContextCompat.getDrawable(context, drawable);
        }
    }
}
