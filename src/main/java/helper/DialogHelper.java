/*
 * Sets up a bottom sheet's title text, close button and action buttons, and opens the soft
 * keyboard for a view. All of it is reached through the single DialogHelper.Companion instance.
 */
package helper;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xf.valrira.R;

/** Fills the bottom sheets' shared title bar and buttons. */
public final class DialogHelper {
    /**
     * The private constructor keeps this the only Companion.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /** Writes the title and lets the close button dismiss the sheet. */
        public void setupTitle(Activity activity, Dialog dialog, RelativeLayout titleLayout, int titleId) {
            ((TextView) titleLayout.findViewById(R.id.title_text)).setText(activity.getString(titleId));
            View close = titleLayout.findViewById(R.id.close_button);
            // Close only dismisses the dialog, so any dismiss listener set on it still runs.
            close.setOnClickListener(view -> dialog.dismiss());
        }

        public void setupButton(Activity activity, Dialog dialog, TextView button, Runnable action, int textId) {
            button.setText(activity.getString(textId));
            // A click runs the action only, and the sheet stays open unless the action closes it.
            button.setOnClickListener(view -> action.run());
        }

        /**
         * The view should already have focus, or the input method manager may not show the
         * keyboard.
         */
        public void showKeyboard(Activity activity, View view) {
            ((android.view.inputmethod.InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE))
                    .showSoftInput(view, 0);
        }
    }
}
