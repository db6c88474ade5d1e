/*
 * Binds a list screen rooted in a CoordinatorLayout, using nine slots from mapBindings: slot 0 is
 * the root, slot 1 an inner LinearLayout, and slots 2 to 8 the views listed in sViewsWithIds. The
 * search row include becomes a SearchRowBinding through bind rather than a contained binding, so
 * this class neither executes nor invalidates it. No variables exist, so binding work is only the
 * mDirtyFlags bookkeeping.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.xf.smcp.R;
import com.xf.smcp.ui.widget.BlockView;

public class ToolbarListBinding extends ToolbarListBaseBinding {
    private static final IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    private final CoordinatorLayout mboundView0;

    /**
     * Slot 1 has no entry in sViewsWithIds; this LinearLayout is kept here only so its tag can be
     * cleared.
     */
    private final LinearLayout mboundView1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_row, 2);
        sViewsWithIds.put(R.id.collapsing_toolbar, 3);
        sViewsWithIds.put(R.id.avatar_image, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.block_view, 6);
        sViewsWithIds.put(R.id.list_view, 7);
        sViewsWithIds.put(R.id.fab, 8);
    }

    public ToolbarListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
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

    private ToolbarListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields. Traced: slot 3 becomes collapsingToolbar, slot 7 (list_view)
        // recyclerView, slot 6 blockView, slot 5 toolbar, slot 8 fab and slot 4 avatarImage.
        // SearchRowBinding.bind runs only when slot 2 holds a view; otherwise headerInclude is
        // null.
        super(bindingComponent, root, 0,
                (CollapsingToolbarLayout) bindings[3],
                bindings[2] != null ? SearchRowBinding.bind((View) bindings[2]) : null,
                (RecyclerView) bindings[7],
                (BlockView) bindings[6],
                (Toolbar) bindings[5],
                (FloatingActionButton) bindings[8],
                (ShapeableImageView) bindings[4]);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
