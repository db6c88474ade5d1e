/*
 * Binds an image row through ImageRowBaseBinding. The constructor maps six slots, passes five
 * views to the base class, binds an included footer when one is present, tags the root and
 * invalidates. executeBindings only clears the dirty flag. As a result, hasPendingBindings reports
 * true until the first scheduled rebind runs.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.xf.smcp.R;

public class ImageRowBinding extends ImageRowBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * icon_header, icon, subtitle and title take slots 2 through 5. Slot 0 is the container root,
     * and slot 1 has no ID entry here.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_header, 2);
        sViewsWithIds.put(R.id.icon, 3);
        sViewsWithIds.put(R.id.subtitle, 4);
        sViewsWithIds.put(R.id.title, 5);
    }

    private long mDirtyFlags = -1L;
    private final IncludeFooterBinding includedBinding;

    public ImageRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ImageRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (ImageView) bindings[3]
                , (RelativeLayout) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
        );
        this.container.setTag(null);
        // The footer is optional. When slot 1 is empty, includedBinding stays null, so any code
        // reading it must check for null first.
        IncludeFooterBinding footer = (bindings[1] != null) ? IncludeFooterBinding.bind((View) bindings[1]) : null;
        this.includedBinding = footer;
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
