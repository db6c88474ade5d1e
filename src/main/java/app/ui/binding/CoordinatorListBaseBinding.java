/*
 * Holds typed references to the views of a list screen built on a CoordinatorLayout, so callers
 * reach them as fields. A concrete subclass resolves each view and hands it to the protected
 * constructor, and the fields never change after that.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CoordinatorListBaseBinding extends ViewDataBinding {
    public final CoordinatorLayout coordinator;

    public final LinearLayout container;

    public final RecyclerView recyclerView;

    public final LinearLayout footer;

    /**
     * headerInclude is the binding of an included layout rather than a plain view, so that
     * layout's own child views are reached through it.
     */
    public final IncludeTagsBinding headerInclude;

    public final Toolbar toolbar;

    protected CoordinatorListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CoordinatorLayout coordinator, LinearLayout container, RecyclerView recyclerView,
            LinearLayout footer, IncludeTagsBinding headerInclude, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinator = coordinator;
        this.container = container;
        this.recyclerView = recyclerView;
        this.footer = footer;
        this.headerInclude = headerInclude;
        this.toolbar = toolbar;
    }
}
