/*
 * Binds a bottom-sheet container whose only content declared here is an included
 * bottom_sheet_title. mapBindings fills two slots, the root LinearLayout at 0 and the include's
 * binding at 1, and the private constructor registers that binding as contained. Each call to
 * executeBindings, hasPendingBindings or invalidateAll also acts on the title binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.xf.smcp.R;

public class SheetContainerBinding extends SheetContainerBaseBinding {
    private static final IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = new IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[] { "bottom_sheet_title" },
                new int[] { 1 },
                new int[] { R.layout.bottom_sheet_title });
        // No view is found by id alone, so the id table is null and only the include table guides
        // mapBindings.
        sViewsWithIds = null;
    }

    public SheetContainerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
        executeBindingsOn(bottomSheetTitle);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true;
        }
        // The sheet counts as pending whenever the title binding still has work, even when its own
        // flags are 0.
        if (bottomSheetTitle.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        bottomSheetTitle.invalidateAll();
        requestRebind();
    }

    private SheetContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (LinearLayout) bindings[0],
                (BottomSheetTitleBaseBinding) bindings[1]);
        container.setTag(null);
        setContainedBinding(this.bottomSheetTitle);
        setRootTag(root);
        invalidateAll();
    }
}
