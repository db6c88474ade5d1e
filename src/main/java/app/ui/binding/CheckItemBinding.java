/*
 * Binds a checkable row layout that has no bound expressions. The constructor walks the inflated
 * view tree once and fills the base class's view fields. It then marks the binding dirty, so one
 * rebind pass runs and simply clears the flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CheckItemBinding extends BaseCheckItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        // There are no included layouts. viewIds maps three view ids to slots 1 to 3, and slot 0
        // is not looked up by id.
        includes = null;
        viewIds = new SparseIntArray();
        viewIds.put(2131296823, 1);
        viewIds.put(2131296659, 2);
        viewIds.put(2131296706, 3);
    }

    public CheckItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a 4-slot array, indexed as in viewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIds));
    }
    private CheckItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 becomes root, slot 2 the title, slot 3 the subtitle and slot 1 the CheckBox. Each
        // is a plain cast, so a view of another type fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.CheckBox) bindings[1]
            );
        // This clears the tag that mapBindings used on the root, and setRootTag then records this
        // binding on the root view.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true until executeBindings
                // runs and clears it under the same lock.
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
