package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

/**
 * View binding for the header row of the item rows.
 */
public final class IncludeHeaderBinding {
    private final LinearLayout rootView;


    private IncludeHeaderBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static IncludeHeaderBinding bind(View rootView) {
        return new IncludeHeaderBinding((LinearLayout) rootView);
    }
}
