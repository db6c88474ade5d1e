package app.ui.drawable;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** Gives a view holder or a dialog the drawables of its context. */
public interface DrawableProvider {
    Drawable getDrawable(int resId, Context context);

    final class DefaultImpls {
        public static Drawable getDrawable(DrawableProvider provider, int resId, Context context) {
            return ContextCompat.getDrawable(context, resId);
        }
    }
}
