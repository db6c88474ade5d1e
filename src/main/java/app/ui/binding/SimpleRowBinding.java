/*
 * Binds a simple row through SimpleRowBaseBinding. The constructor maps five slots, passes the
 * title, icon and header to the base class, binds an included footer when present, and keeps the
 * root LinearLayout privately. executeBindings only clears the dirty flag, and all three flag
 * methods share one lock.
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

public class SimpleRowBinding extends SimpleRowBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * icon_header takes slot 2, icon slot 3 and row_title slot 4. Slot 0 is the root LinearLayout,
     * and slot 1 has no ID entry here.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_header, 2);
        sViewsWithIds.put(R.id.icon, 3);
        sViewsWithIds.put(R.id.row_title, 4);
    }

    private long mDirtyFlags = -1L;
    private final IncludeFooterBinding includedBinding;
    private final LinearLayout rootLayout;

    public SimpleRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SimpleRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (ImageView) bindings[3]
                , (RelativeLayout) bindings[2]
        );
        // The footer is optional. With slot 1 empty, includedBinding stays null, so readers must
        // check for null.
        IncludeFooterBinding footer = (bindings[1] != null) ? IncludeFooterBinding.bind((View) bindings[1]) : null;
        this.includedBinding = footer;
        // The root in slot 0 is held privately, because the base class has no field for it. Its
        // mapping tag is cleared before setRootTag.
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
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
