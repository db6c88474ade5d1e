/*
 * Binds a setting row: mapBindings puts the subtitle and title TextViews in slots 1 and 2 and the
 * root in slot 0, and the constructor passes the two texts to ReadingCardBinding. With no bound
 * expressions, mDirtyFlags only records a pending rebind; invalidateAll sets it and
 * executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.xf.smcp.R;

/**
 * Binding of item_setting.
 */
public class CardItemBinding extends ReadingCardBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subtitle_text, 1);
        sViewsWithIds.put(R.id.title_text, 2);
    }

    private long mDirtyFlags = -1L;

    public CardItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 (subtitle) goes before slot 2 (title). Both are TextViews, so passing them the
        // other way round would still compile and swap the two views.
        super(bindingComponent, root, 0,
                (android.widget.TextView) bindings[1],
                (android.widget.TextView) bindings[2]);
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
