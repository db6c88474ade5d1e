/*
 * Binds a relative layout with two text views through TextPairBaseBinding. The constructor maps
 * three slots, passes them as subtitle, title and header, tags the root and marks itself dirty.
 * executeBindings only clears the flag, so hasPendingBindings stays true until the first rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.xf.smcp.R;

public class TextPairBinding extends TextPairBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The view with ID icon takes slot 1 and is passed on as title. secondary_label takes slot 2
     * and is passed on as subtitle.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.secondary_label, 2);
    }

    private long mDirtyFlags = -1L;

    public TextPairBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TextPairBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (RelativeLayout) bindings[0]
        );
        // header is the root in slot 0. Its mapping tag is cleared before setRootTag records this
        // binding on it.
        this.header.setTag(null);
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
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
