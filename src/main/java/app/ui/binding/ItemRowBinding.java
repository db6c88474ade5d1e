/*
 * Binds an item row through ItemRowBaseBinding. The constructor maps five slots, passes four views
 * to the base class, binds an included footer when present, tags the root and marks itself dirty.
 * executeBindings only clears the dirty flag, and hasPendingBindings reads it under the same lock.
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

public class ItemRowBinding extends ItemRowBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * icon_header takes slot 2, icon slot 3 and item_text slot 4; item_text is passed on as the
     * title. Slot 0 is the container root, and slot 1 has no ID entry.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_header, 2);
        sViewsWithIds.put(R.id.icon, 3);
        sViewsWithIds.put(R.id.item_text, 4);
    }

    private long mDirtyFlags = -1L;
    private final IncludeFooterBinding includedBinding;

    public ItemRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (TextView) bindings[4]
                , (ImageView) bindings[3]
                , (RelativeLayout) bindings[2]
        );
        this.container.setTag(null);
        // The footer binding is built only if slot 1 holds a view. Otherwise includedBinding is
        // null, and readers must handle that.
        IncludeFooterBinding footer = (bindings[1] != null) ? IncludeFooterBinding.bind((View) bindings[1]) : null;
        this.includedBinding = footer;
        setRootTag(root);
        // Called last so that every field is assigned before requestRebind can schedule a pass.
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
