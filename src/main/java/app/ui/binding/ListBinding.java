/*
 * Binds a list screen: a toolbar and a RecyclerView inside a CoordinatorLayout, with no bound
 * expressions. The views are found once into a 3-slot array. One dirty bit then drives a rebind
 * that only clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ListBinding extends BaseListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        // By id, slot 1 is the toolbar and slot 2 the list. Slot 0, the coordinator, is not found
        // by id.
        includes = null;
        viewIds = new SparseIntArray();
        viewIds.put(2131297155, 1);
        viewIds.put(2131296929, 2);
    }

    /**
     * The base class has no field for the coordinator. It is held here so that its mapping tag can
     * be cleared.
     */
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;

    public ListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIds));
    }
    private ListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The list is passed before the toolbar, to match the base constructor's parameter order.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.coordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a rebind is pending; executeBindings resets it to 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
