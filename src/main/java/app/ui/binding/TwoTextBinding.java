/*
 * Binds a relative layout with two text views through TwoTextBaseBinding. The constructor maps
 * three slots, passes two of them to the base class, keeps the root privately, tags it and marks
 * itself dirty. executeBindings only clears the flag, which hasPendingBindings reads under the
 * same lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.xf.smcp.R;

public class TwoTextBinding extends TwoTextBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The view with ID icon takes slot 1 and is passed as the subtitle. detail_text takes slot 2
     * and is passed as the title.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.detail_text, 2);
    }

    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public TwoTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TwoTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        // The root RelativeLayout in slot 0 is held here, because the base class has no field for
        // it. Its mapping tag is cleared before setRootTag.
        this.rootLayout = (RelativeLayout) bindings[0];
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
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
