/*
 * Binds the rule-viewer layout: mapBindings places each view that has an id into a slot of an
 * array, and the constructor casts the slots and hands them to the RegleVueOffBinding constructor.
 * It binds no expressions, so mDirtyFlags only records whether a rebind is pending: invalidateAll
 * sets it and requests one, and executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.xf.smcp.R;

/**
 * Binding of activity_regle_vue_off.
 */
public class ActivityRegleVueOffBinding extends RegleVueOffBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 5 here must match the indices the private constructor reads. Slot 0 is the
        // root, which is why the size passed to mapBindings is 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.scene_image, 2);
        sViewsWithIds.put(R.id.scene_settings_layout, 3);
        sViewsWithIds.put(R.id.selector_container, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
    }

    /**
     * Starts nonzero, so hasPendingBindings reports true before the first pass.
     */
    private long mDirtyFlags = -1L;

    public ActivityRegleVueOffBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityRegleVueOffBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A missing header view gives null instead of a nested ProfileHeaderBinding.
        super(bindingComponent, root, 0,
                (bindings[1] != null) ? ProfileHeaderBinding.bind((View) bindings[1]) : null,
                (android.widget.ImageView) bindings[2],
                (android.widget.LinearLayout) bindings[3],
                (android.widget.LinearLayout) bindings[4],
                (androidx.appcompat.widget.Toolbar) bindings[5]);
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
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
