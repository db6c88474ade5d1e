/*
 * Binds a detail sheet layout. The public constructor has mapBindings walk the inflated tree into
 * a five-slot array, and the private constructor casts each slot into the fields of
 * DetailBaseBinding. There are no bound variables, so binding work is only clearing a dirty flag
 * and forwarding execution, pending checks and invalidation to the included title binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.xf.smcp.R;

public class DetailBinding2 extends DetailBaseBinding {
    private static final IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts at -1L, with every bit set, so the binding reports pending work until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    static {
        // The bottom_sheet_title include sits under the view at slot 0 and becomes its own binding
        // in slot 1; the id table sends text_label, text_value and text_hint to slots 2, 3 and 4.
        sIncludes = new IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] { "bottom_sheet_title" },
                new int[] { 1 },
                new int[] { R.layout.bottom_sheet_title });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_label, 2);
        sViewsWithIds.put(R.id.text_value, 3);
        sViewsWithIds.put(R.id.text_hint, 4);
    }

    public DetailBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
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

    /**
     * Traced through DetailBaseBinding, text_value from slot 3 ends in noButton and text_hint from
     * slot 4 ends in yesButton.
     */
    private DetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (value) is passed before slot 4 (hint) because the parameter list puts
        // valueView ahead of hintView.
        super(bindingComponent, root, 1,
                (BottomSheetTitleBaseBinding) bindings[1],
                (LinearLayout) bindings[0],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[4]);
        setContainedBinding(this.bottomSheetTitle);
        container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
