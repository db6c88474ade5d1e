/*
 * Binds a card hint row: mapBindings places the label_row include in slot 1 and the root in slot
 * 0, and the constructor wraps slot 1 in an IncludeFooterBinding for LabelBinding. mDirtyFlags
 * only records whether a rebind is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.xf.smcp.R;

/**
 * Binding of item_card_hint.
 */
public class ItemCardHintBinding extends LabelBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.label_row, 1);
    }

    /**
     * Starts at -1, so a rebind reads as pending before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ItemCardHintBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemCardHintBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A missing label_row gives null. A present one without a label_text child makes
        // IncludeFooterBinding.bind throw a NullPointerException, which fails this constructor.
        super(bindingComponent, root, 0,
                (bindings[1] != null) ? IncludeFooterBinding.bind((View) bindings[1]) : null);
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
