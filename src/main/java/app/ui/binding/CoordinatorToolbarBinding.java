/*
 * Abstract base for a purchase screen's data binding; it keeps the RecyclerView and toolbar that a
 * subclass passes in once through the constructor.
 */
package app.ui.binding;

import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for the purchase screen.
 */
public abstract class CoordinatorToolbarBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    /**
     * Fields keep whatever is passed, null included.
     */
    protected CoordinatorToolbarBinding(Object bindingComponent, View root, int localFieldCount,
            RecyclerView recyclerView,
            Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
