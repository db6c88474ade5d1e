/*
 * View binding for a LinearLayout tags row; bind does no lookups and uses the root itself as the
 * container.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

/**
 * View binding for the tags row included in the list screens.
 */
public final class IncludeTagsBinding {
    private final LinearLayout rootView;

    public final LinearLayout container;

    private IncludeTagsBinding(LinearLayout rootView, LinearLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static IncludeTagsBinding bind(View rootView) {
        // Both fields refer to the one root view.
        return new IncludeTagsBinding((LinearLayout) rootView, (LinearLayout) rootView);
    }
}
