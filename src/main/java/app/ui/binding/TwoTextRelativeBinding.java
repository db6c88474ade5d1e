/*
 * Binds a bottom sheet with a RelativeLayout root, an included bottom_sheet_title and two text
 * views. mapBindings fills four slots: 0 is the root, 1 the title binding, 2 text_primary and 3
 * text_value. The private constructor passes slots 1 to 3 to TwoTextBaseBinding2. The title
 * binding is registered as contained, so execution, pending checks and invalidation all reach it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.xf.smcp.R;

public class TwoTextRelativeBinding extends TwoTextBaseBinding2 {
    private static final IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    /**
     * The root RelativeLayout is not part of the base class; it is kept here only so its tag can
     * be cleared.
     */
    private final RelativeLayout mboundView0;

    static {
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] { "bottom_sheet_title" },
                new int[] { 1 },
                new int[] { R.layout.bottom_sheet_title });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_primary, 2);
        sViewsWithIds.put(R.id.text_value, 3);
    }

    public TwoTextRelativeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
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

    private TwoTextRelativeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Traced through TwoTextBaseBinding2, text_primary from slot 2 lands in primaryText and
        // text_value from slot 3 lands in yesButton.
        super(bindingComponent, root, 1,
                (BottomSheetTitleBaseBinding) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[3]);
        setContainedBinding(this.bottomSheetTitle);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
