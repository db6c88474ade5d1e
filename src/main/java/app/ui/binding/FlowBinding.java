/*
 * Binds a bottom-sheet layout that has a header include, a title include and a FlowLayout.
 * mapBindings fills a four-slot array: slot 0 is the root LinearLayout, slot 1 the header_include
 * view, slot 2 the bottom_sheet_title binding and slot 3 flow_layout. Only the title binding is
 * registered as contained, so execution, pending checks and invalidation reach it but not
 * headerInclude.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.nex3z.flowlayout.FlowLayout;
import com.xf.smcp.R;

public class FlowBinding extends FlowBaseBinding {
    private static final IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    /**
     * The root LinearLayout is not exposed through the base class; it is held here only so its tag
     * can be cleared.
     */
    private final LinearLayout mboundView0;

    static {
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] { "bottom_sheet_title" },
                new int[] { 2 },
                new int[] { R.layout.bottom_sheet_title });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_include, 1);
        sViewsWithIds.put(R.id.flow_layout, 3);
    }

    public FlowBinding(DataBindingComponent bindingComponent, View root) {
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

    /**
     * headerInclude is built from the raw slot 1 view with IncludeFooterBinding2.bind. When that
     * slot holds no view, headerInclude is null, so callers must check it.
     */
    private FlowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                bindings[1] != null ? IncludeFooterBinding2.bind((View) bindings[1]) : null,
                (BottomSheetTitleBaseBinding) bindings[2],
                (FlowLayout) bindings[3]);
        setContainedBinding(this.bottomSheetTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
