/*
 * View binding for a LinearLayout label row. bind finds the label_text TextView inside it and
 * throws a NullPointerException naming that id when it is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import viewutil.ViewFinder;

/**
 * View binding for the label row of the item rows.
 */
public final class IncludeFooterBinding {
    private final LinearLayout rootView;

    public final TextView labelText;

    private IncludeFooterBinding(LinearLayout rootView, TextView labelText) {
        this.rootView = rootView;
        this.labelText = labelText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static IncludeFooterBinding bind(View rootView) {
        int id;
        // The labeled block lets a failed lookup skip the return and reach the throw with id still
        // set.
        missingId: {
            id = R.id.label_text;
            TextView labelText = ViewFinder.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }
            // The root is cast without a check, so a root that is not a LinearLayout throws
            // ClassCastException.
            return new IncludeFooterBinding((LinearLayout) rootView, labelText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
