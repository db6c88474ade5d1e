/*
 * Looks up the four child views of a scene card under a given root and keeps them as final fields,
 * failing at once when any is absent. bind is the only way to build one. getRoot returns the root
 * cast to LinearLayout, so the layout's root must be one.
 */
package app.ui.binding;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import viewutil.ViewFinder;

/**
 * View binding for the rule scene card of the illustrations screen.
 */
public final class PhotoItemBinding {
    private final LinearLayout rootView;

    public final FrameLayout sceneContainer;
    public final GLSurfaceView sceneView;
    public final TextView titleText;
    public final TextView referencesText;

    private PhotoItemBinding(LinearLayout rootView, FrameLayout sceneContainer, GLSurfaceView sceneView, TextView titleText, TextView referencesText) {
        this.rootView = rootView;
        this.sceneContainer = sceneContainer;
        this.sceneView = sceneView;
        this.titleText = titleText;
        this.referencesText = referencesText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static PhotoItemBinding bind(View rootView) {
        int id;
        // Each lookup first stores its id in id, and a null result breaks out of the labelled
        // block. Control then reaches the throw with id naming the missing view; for example, a
        // layout without title_text fails after the first two lookups succeed.
        missingId: {
            id = R.id.scene_container;
            FrameLayout sceneContainer = ViewFinder.findChildViewById(rootView, id);
            if (sceneContainer == null) {
                break missingId;
            }
            id = R.id.scene_view;
            GLSurfaceView sceneView = ViewFinder.findChildViewById(rootView, id);
            if (sceneView == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewFinder.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.references_text;
            TextView referencesText = ViewFinder.findChildViewById(rootView, id);
            if (referencesText == null) {
                break missingId;
            }
            return new PhotoItemBinding((LinearLayout) rootView, sceneContainer, sceneView, titleText, referencesText);
        }
        // getResourceName turns the id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
