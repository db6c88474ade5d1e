/*
 * Binds the main screen layout through MainScreenBaseBinding. The constructor maps eight slots,
 * fills the seven base fields, keeps the root LinearLayout privately, tags it and marks itself
 * dirty. executeBindings sets no view content; it only clears the dirty flag. The flag, read and
 * written under one lock, is all that hasPendingBindings and invalidateAll work with.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.xf.smcp.R;

public class MainScreenBinding extends MainScreenBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 1 to 7 go to bottom_sheet, footer, toolbar, header, main_subtitle, main_title and list
     * in that order. Slot 0 is the root LinearLayout, so mapBindings needs eight slots.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_sheet, 1);
        sViewsWithIds.put(R.id.footer, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.header, 4);
        sViewsWithIds.put(R.id.main_subtitle, 5);
        sViewsWithIds.put(R.id.main_title, 6);
        sViewsWithIds.put(R.id.list, 7);
    }

    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public MainScreenBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private MainScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CoordinatorLayout) bindings[1]
                , (RelativeLayout) bindings[4]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (LinearLayout) bindings[2]
                , (RecyclerView) bindings[7]
                , (Toolbar) bindings[3]
        );
        // The root LinearLayout in slot 0 is held here rather than in the base class. Its mapping
        // tag is cleared before setRootTag records this binding on the root.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the flag to 1 under the lock, so hasPendingBindings is true until the pass that
            // requestRebind schedules runs executeBindings.
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
