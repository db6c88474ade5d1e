/*
 * Binds a filter row whose views carry no ids. mapBindings is asked for one slot with no include
 * or id tables, so it yields only the root. mDirtyFlags records a pending rebind; invalidateAll
 * sets it and executeBindings clears it.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_rule_filter: no view of the row is bound, so only the root is kept.
 */
public class FlowScreenImplBinding extends ViewDataBinding {
    private long mDirtyFlags = -1L;

    public FlowScreenImplBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private FlowScreenImplBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing here is observed.
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flag under the same lock that writes it.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
