/*
 * Binds a row whose only content is an included item_output layout, and drives that included
 * binding from this binding's own rebind cycle. The constructor maps the views, hands the included
 * binding to the base and registers it as contained. invalidateAll, hasPendingBindings and
 * executeBindings then each forward to it, so the two rebind together.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.xf.smcp.R;

/**
 * Binding of item_theme_detail: the rule row of item_output, included.
 */
public class ItemThemeDetailBinding extends ItemSimpleBaseBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Two binding slots: slot 0 is the root, which includes item_output as slot 1.
        sIncludes = new IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[] {"item_output"}, new int[] {1}, new int[] {R.layout.item_output});
        sViewsWithIds = new SparseIntArray();
    }

    private long mDirtyFlags = -1L;

    public ItemThemeDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemThemeDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (ExpandedDetailBaseBinding) bindings[1]);
        // Registering the included binding lets it rebind along with this one.
        setContainedBinding(this.itemBinding);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a pending rebind, because hasPendingBindings tests only for
            // nonzero.
            mDirtyFlags = 2L;
        }
        itemBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included row counts as pending here too, even when this binding's
        // own flag is clear.
        if (itemBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // The included binding runs its bindings as part of this binding's pass.
        executeBindingsOn(itemBinding);
    }
}
