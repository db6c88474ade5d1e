/*
 * Binds the detail screen. mapBindings fills a 10-slot array; the content binding comes from an
 * included layout, and the header binding is bound from its view. Both go to the base class.
 * Content is registered as contained, and every invalidate, pending check and execute pass here is
 * forwarded to it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DetailBinding extends BaseDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        includes = new ViewDataBinding.IncludedLayouts(10);
        // The view in slot 1 includes one child layout, and that layout's binding object lands in
        // slot 3 of the array.
        includes.setIncludes(1, new String[] {"item_content"}, new int[] {3}, new int[] {2131493063});
        viewIds = new SparseIntArray();
        // Each view with one of these ids is placed in the slot given as the second value.
        viewIds.put(2131296597, 2);
        viewIds.put(2131296469, 4);
        viewIds.put(2131297199, 5);
        viewIds.put(2131297155, 6);
        viewIds.put(2131296989, 7);
        viewIds.put(2131297140, 8);
        viewIds.put(2131297197, 9);
    }

    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    @NonNull
    private final android.widget.LinearLayout panel;

    public DetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewIds));
    }
    private DetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The header is bound only when slot 2 holds a view; otherwise null is passed.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[4]
            , (app.ui.binding.ContentBinding) bindings[3]
            , (bindings[2] != null) ? app.ui.binding.SearchRowBinding.bind((View) bindings[2]) : null
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (com.xf.smcp.ui.widget.BlockView) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[5]
            );
        // Must follow super so content is assigned before it is registered for rebinds.
        setContainedBinding(this.content);
        // These two views are not passed to the base class, so they are kept here, where their
        // mapping tags are cleared.
        this.coordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.panel = (android.widget.LinearLayout) bindings[1];
        this.panel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the 0x2 bit; any nonzero value counts as pending.
                mDirtyFlags = 0x2L;
        }
        // content is dereferenced without a null check, so the include must exist in every
        // layout variant.
        content.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the contained content binding also counts as pending here.
        if (content.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the content binding's own pending bindings in the same pass, after this binding's
        // flags are cleared.
        executeBindingsOn(content);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
