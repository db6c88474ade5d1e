/*
 * Wraps a toolbar logo whose root view is itself the ImageView. bind casts the given view
 * directly, so any other view type fails with a ClassCastException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

/**
 * View binding for the toolbar logo.
 */
public final class ToolbarLogoBinding {
    private final ImageView rootView;


    private ToolbarLogoBinding(ImageView rootView) {
        this.rootView = rootView;
    }

    public ImageView getRoot() {
        return rootView;
    }

    public static ToolbarLogoBinding bind(View rootView) {
        return new ToolbarLogoBinding((ImageView) rootView);
    }
}
