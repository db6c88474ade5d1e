/*
 * Abstract base for a quiz list screen's data binding. It holds the coordinator layout, the
 * content and root layouts, a RecyclerView, a toolbar and the nested binding of an included tags
 * row, all passed in once by a subclass through the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.binding.IncludeTagsBinding;

/**
 * Base for the quiz list screen.
 */
public abstract class CoordinatorRecyclerSimpleBinding extends ViewDataBinding {
    public final CoordinatorLayout coordinatorLayout;
    public final LinearLayout contentLayout;
    public final RecyclerView recyclerView;
    public final LinearLayout rootLayout;
    /**
     * This is a nested binding, not a view; its container is the same LinearLayout as its root.
     */
    public final IncludeTagsBinding tagsInclude;
    public final Toolbar toolbar;

    protected CoordinatorRecyclerSimpleBinding(Object bindingComponent, View root, int localFieldCount,
            CoordinatorLayout coordinatorLayout,
            LinearLayout contentLayout,
            RecyclerView recyclerView,
            LinearLayout rootLayout,
            IncludeTagsBinding tagsInclude,
            Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.tagsInclude = tagsInclude;
        this.toolbar = toolbar;
    }
}
