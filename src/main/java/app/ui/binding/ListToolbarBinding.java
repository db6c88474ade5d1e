/*
 * Binds a list screen layout with a toolbar, a footer container, an action icon and a
 * RecyclerView, none of them driven by variables. mapBindings fills five slots from the id table,
 * and the private constructor reorders them to match the base constructor's arguments.
 * executeBindings, hasPendingBindings and invalidateAll only manage mDirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.xf.smcp.R;

public class ListToolbarBinding extends ListToolbarBaseBinding {
    private static final IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.footer_container, 2);
        sViewsWithIds.put(R.id.action_filter, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }

    public ListToolbarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Traced: slot 0 becomes container, slot 3 (action_filter) iconView, slot 4 (recycler_view)
     * recyclerView, slot 1 (toolbar) toolbar and slot 2 (footer_container) footer.
     */
    private ListToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[0],
                (ImageView) bindings[3],
                (RecyclerView) bindings[4],
                (Toolbar) bindings[1],
                (LinearLayout) bindings[2]);
        // These calls must come after the super call, because container is assigned only there.
        container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
