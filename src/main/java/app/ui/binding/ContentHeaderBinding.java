/*
 * View binding for a RelativeLayout that holds a progress bar and an empty-state text. bind looks
 * both children up by id and returns a binding only when both exist; otherwise it throws, naming
 * the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import viewutil.ViewFinder;

/**
 * View binding for the game app bar: a progress bar and an empty-state text.
 */
public final class ContentHeaderBinding {
    private final RelativeLayout rootView;

    public final ProgressBar progressView;
    public final TextView emptyView;

    private ContentHeaderBinding(RelativeLayout rootView, ProgressBar progressView, TextView emptyView) {
        this.rootView = rootView;
        this.progressView = progressView;
        this.emptyView = emptyView;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ContentHeaderBinding bind(View rootView) {
        int id;
        // A failed lookup breaks out with id still set to that view. So if progress_view is found
        // but empty_view is not, the message names empty_view.
        missingId: {
            id = R.id.progress_view;
            ProgressBar progressView = ViewFinder.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }
            id = R.id.empty_view;
            TextView emptyView = ViewFinder.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            // The root is cast without a check, so any other root type throws ClassCastException.
            return new ContentHeaderBinding((RelativeLayout) rootView, progressView, emptyView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
