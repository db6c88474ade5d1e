/*
 * Binds a three-view avatar layout to the view fields of BaseAvatarBinding, with no data variables
 * of its own. The constructor maps the views once, casts each array slot to a base-class field,
 * tags the root and marks itself dirty. executeBindings only clears the dirty flag. As a result,
 * hasPendingBindings is true from construction until the first scheduled rebind runs.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.xf.smcp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AvatarCardBinding extends BaseAvatarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives the profile view slot 1 and the blur view slot 2. The root RelativeLayout takes slot
     * 0, so mapBindings needs an array of three.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profile, 1);
        sViewsWithIds.put(R.id.blur, 2);
    }

    /**
     * Starts at -1 so every bit is set and a new binding counts as pending. invalidateAll sets it
     * to 1 and executeBindings resets it to 0, always under the lock on this binding.
     */
    private long mDirtyFlags = -1L;

    public AvatarCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AvatarCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CircleImageView) bindings[2]
                , (ImageView) bindings[1]
                , (RelativeLayout) bindings[0]
        );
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
