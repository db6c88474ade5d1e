/*
 * Binds a small icon-and-title layout with no bound variables. mapBindings fills three slots: 0 is
 * the root LinearLayout, 1 is icon_title and 2 is text_title. The private constructor casts them
 * into container, iconView and titleText. Binding work only moves mDirtyFlags between non-zero
 * after invalidateAll and 0 after executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.xf.smcp.R;

public class IconLabelBinding extends IconLabelBaseBinding {
    private static final IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    static {
        // The layout includes no other layouts, so mapBindings receives null for the include
        // table.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_title, 1);
        sViewsWithIds.put(R.id.text_title, 2);
    }

    public IconLabelBinding(DataBindingComponent bindingComponent, View root) {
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
     * The 0 passed as the local field count means ViewDataBinding tracks no observable fields for
     * this binding.
     */
    private IconLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[2],
                (ImageView) bindings[1],
                (LinearLayout) bindings[0]);
        container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
