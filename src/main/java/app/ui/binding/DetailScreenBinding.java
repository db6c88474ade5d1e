/*
 * Binds a quiz row: mapBindings puts nine views that have ids in slots 1 to 9 and the root in slot
 * 0, and the constructor casts all ten for ProductCardBinding. With no bound expressions,
 * mDirtyFlags only records whether a rebind is pending; invalidateAll sets it and executeBindings
 * clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.xf.smcp.R;

/**
 * Binding of item_quiz.
 */
public class DetailScreenBinding extends ProductCardBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the ids in alphabetical order, and the private constructor reads the
        // slots by these numbers.
        sViewsWithIds.put(R.id.art_image, 1);
        sViewsWithIds.put(R.id.badge_layout, 2);
        sViewsWithIds.put(R.id.button_install, 3);
        sViewsWithIds.put(R.id.button_layout, 4);
        sViewsWithIds.put(R.id.button_remove, 5);
        sViewsWithIds.put(R.id.subtitle, 6);
        sViewsWithIds.put(R.id.supported_version, 7);
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.value, 9);
    }

    private long mDirtyFlags = -1L;

    public DetailScreenBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private DetailScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 is passed as the sixth view, a RelativeLayout, between button_remove
        // and subtitle, so the row's root is one of the parent's fields. A root of another type
        // throws ClassCastException.
        super(bindingComponent, root, 0,
                (android.widget.ImageView) bindings[1],
                (android.widget.LinearLayout) bindings[2],
                (android.widget.TextView) bindings[3],
                (android.widget.RelativeLayout) bindings[4],
                (android.widget.TextView) bindings[5],
                (android.widget.RelativeLayout) bindings[0],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[7],
                (android.widget.TextView) bindings[8],
                (android.widget.TextView) bindings[9]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
