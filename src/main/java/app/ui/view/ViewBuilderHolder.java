/*
 * Creates clickable text views with an optional background, a leading icon and uniform padding,
 * through the single Companion instance.
 */
package app.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/** Builds the small text buttons that rows add at run time. */
public final class ViewBuilderHolder {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /** A background or icon of 0 means none. */
        public TextView build(Context context, int backgroundId, String label, int iconId, int paddingDp) {
            TextView view = new TextView(context);
            view.setText(label);
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setClickable(true);
            if (backgroundId != 0) {
                view.setBackgroundResource(backgroundId);
            }
            // The icon goes on the start side, so it sits left in left-to-right layouts and right
            // in right-to-left ones; an id of 0 leaves that side empty.
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(iconId, 0, 0, 0);
            // Eight dp are added to the requested padding before scaling: paddingDp 4 at density 2
            // gives 24 px, used on all four sides and between icon and text.
            int padding = (int) ((paddingDp + 8) * context.getResources().getDisplayMetrics().density);
            view.setPadding(padding, padding, padding, padding);
            view.setCompoundDrawablePadding(padding);
            return view;
        }
    }
}
