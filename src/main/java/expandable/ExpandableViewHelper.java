/*
 * Keeps the expanded flag and an expanded-component id hint for a widget that is also a View,
 * saving them to a Bundle and reading them back. When a restored state is expanded, a
 * CoordinatorLayout parent is told that the view changed so its dependent views can update.
 */
package expandable;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.expandable.ExpandableWidget;

public final class ExpandableViewHelper {
    private boolean expanded = false;
    private int componentIdHint = 0;
    private final View view;

    public ExpandableViewHelper(ExpandableWidget expandableView) {
        // The widget must itself be a View; any other ExpandableWidget fails here with a
        // ClassCastException.
        this.view = (View) expandableView;
    }

    private void notifyParentLayout() {
        ViewParent parent = this.view.getParent();
        if (parent instanceof CoordinatorLayout) {
            ((CoordinatorLayout) parent).dispatchDependentViewsChanged(this.view);
        }
    }

    public int getComponentIdHint() {
        return this.componentIdHint;
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    public void restoreState(Bundle bundle) {
        // Keys match saveState; a Bundle without them restores a collapsed state with hint 0.
        this.expanded = bundle.getBoolean("expanded", false);
        this.componentIdHint = bundle.getInt("expandedComponentIdHint", 0);
        if (this.expanded) {
            notifyParentLayout();
        }
    }

    public Bundle saveState() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("expanded", this.expanded);
        bundle.putInt("expandedComponentIdHint", this.componentIdHint);
        return bundle;
    }

    public void setComponentIdHint(int componentIdHint) {
        this.componentIdHint = componentIdHint;
    }
}
