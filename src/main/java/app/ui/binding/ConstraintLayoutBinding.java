/*
 * Looks up the required children of a ConstraintLayout root and wraps them in an immutable holder,
 * or throws naming the first missing one. bind checks the toolbar include first and binds it
 * through ContentHeaderBinding, then checks the content LinearLayout. The root itself fills both
 * rootView and container.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.xf.smcp.R;

import viewutil.ViewFinder;

public final class ConstraintLayoutBinding {

    private final ConstraintLayout rootView;
    public final ConstraintLayout container;
    public final ContentHeaderBinding toolbarLayout;
    public final LinearLayout bottomSheetView;

    private ConstraintLayoutBinding(ConstraintLayout rootView, ConstraintLayout container, ContentHeaderBinding toolbarInclude, LinearLayout content) {
        this.rootView = rootView;
        this.container = container;
        this.toolbarLayout = toolbarInclude;
        this.bottomSheetView = content;
    }

    public static ConstraintLayoutBinding bind(View rootView) {
        ConstraintLayout view = (ConstraintLayout) rootView;
        // Tracks the view being checked so the exception can name it. If toolbar_include is
        // missing, id keeps that value. If the toolbar is found but content is not, id becomes
        // content before the throw.
        int id = R.id.toolbar_include;
        View toolbarView = ViewFinder.findChildViewById(rootView, R.id.toolbar_include);
        if (toolbarView != null) {
            ContentHeaderBinding toolbarInclude = ContentHeaderBinding.bind(toolbarView);
            LinearLayout content = (LinearLayout) ViewFinder.findChildViewById(rootView, R.id.content);
            if (content != null) {
                return new ConstraintLayoutBinding(view, view, toolbarInclude, content);
            }
            id = R.id.content;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
