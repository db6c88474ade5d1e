/*
 * Binds the same three-view icon-and-title arrangement onto TitleIconBaseBinding: slot 0 is the
 * root LinearLayout, slot 1 icon_title and slot 2 text_title. The constructor ends with
 * invalidateAll, which sets mDirtyFlags to 1L and requests a rebind. Because no variables exist,
 * the next executeBindings only clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.xf.smcp.R;

public class IconTitleBinding extends TitleIconBaseBinding{
    private static final IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_title, 1);
        sViewsWithIds.put(R.id.text_title, 2);
    }

    /**
     * The 3 sets the size of the slot array, so it must exceed every slot index used, here 0 to 2.
     */
    public IconTitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private IconTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[2],
                (ImageView) bindings[1],
                (LinearLayout) bindings[0]);
        container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
