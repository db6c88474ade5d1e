/*
 * Abstract base for a marks screen's data binding; it holds the RecyclerView and toolbar that a
 * subclass passes in once through the constructor.
 */
package app.ui.binding;

import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for the marks screen.
 */
public abstract class CoordinatorRecyclerBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    /**
     * Both fields keep whatever was passed, including null.
     */
    protected CoordinatorRecyclerBinding(Object bindingComponent, View root, int localFieldCount,
            RecyclerView recyclerView,
            Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
