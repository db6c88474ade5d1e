/*
 * Maps an icon-and-title layout onto IconRowBaseBinding, passing the text_title view, the
 * icon_title view and the root LinearLayout to its constructor in that order. The layout has no
 * variables and no includes. Binding work therefore only moves mDirtyFlags between 1L after
 * invalidateAll and 0L after executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.xf.smcp.R;

public class TitleIconBinding extends IconRowBaseBinding {
    private static final IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    /**
     * -1L sets every bit, so a fresh binding reports pending work even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_title, 1);
        sViewsWithIds.put(R.id.text_title, 2);
    }

    public TitleIconBinding(DataBindingComponent bindingComponent, View root) {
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

    /**
     * The slot numbers come from sViewsWithIds: 1 for icon_title and 2 for text_title, with slot 0
     * being the root the array was built from.
     */
    private TitleIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[2],
                (ImageView) bindings[1],
                (LinearLayout) bindings[0]);
        container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
