/*
 * Binds a relative layout holding two text views to the fields of BaseTitleBinding. The
 * constructor maps three slots, passes the root and both texts to the base class, tags the root
 * and marks itself dirty. executeBindings only clears the dirty flag, so the pending state lasts
 * until the first rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.xf.smcp.R;

public class RelativeTextPairBinding extends BaseTitleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * linear takes slot 1 and secondary takes slot 2; the root RelativeLayout is slot 0.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linear, 1);
        sViewsWithIds.put(R.id.secondary, 2);
    }

    private long mDirtyFlags = -1L;

    public RelativeTextPairBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RelativeTextPairBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        // Clears the plain tag used while mapping, then setRootTag records this binding on the
        // root, before invalidateAll schedules the first pass.
        this.root.setTag(null);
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
