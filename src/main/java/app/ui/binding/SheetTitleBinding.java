/*
 * Binds a container with an included bottom_sheet_title onto ContainerBaseBinding, whose inherited
 * includedBinding field holds the title binding. mapBindings places the root LinearLayout in slot
 * 0 and the include's binding in slot 1. Execution, pending checks and invalidation each handle
 * mDirtyFlags first and then pass on to includedBinding, which the constructor registers as a
 * child with setContainedBinding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.xf.smcp.R;

public class SheetTitleBinding extends ContainerBaseBinding{
    private static final IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = new IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[] { "bottom_sheet_title" },
                new int[] { 1 },
                new int[] { R.layout.bottom_sheet_title });
        sViewsWithIds = null;
    }

    public SheetTitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
        // executeBindingsOn runs the included binding's pending work as part of this binding's
        // execution.
        executeBindingsOn(includedBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true;
        }
        if (includedBinding.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        // 2L marks this binding dirty, and hasPendingBindings stays true until executeBindings
        // resets the value to 0L.
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        includedBinding.invalidateAll();
        requestRebind();
    }

    private SheetTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (LinearLayout) bindings[0],
                (BottomSheetTitleBaseBinding) bindings[1]);
        container.setTag(null);
        setContainedBinding(this.includedBinding);
        setRootTag(root);
        invalidateAll();
    }
}
