/*
 * Binds include_yes_neutral_no by mapping the neutral, no and yes buttons into slots 1 to 3, with
 * the root in slot 0. With no variables bound, the rebind cycle only sets, reads and clears a
 * dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.xf.smcp.R;

/**
 * Binding of include_yes_neutral_no.
 */
public class ThreeTextItemBinding extends ThreeTextBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.neutralButton, 1);
        sViewsWithIds.put(R.id.noButton, 2);
        sViewsWithIds.put(R.id.yesButton, 3);
    }

    private long mDirtyFlags = -1L;

    public ThreeTextItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ThreeTextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes caption, subtitle and title in that order, so the yes button becomes
        // captionText, the no button subtitleText and the neutral button titleText.
        super(bindingComponent, root, 0,
                (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[1]);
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
