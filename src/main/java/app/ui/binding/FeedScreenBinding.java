/*
 * Binds a feed screen layout made of root, content, coordinator, recycler and toolbar views plus
 * an included tags layout, reaching them through a six-slot array from mapBindings. The private
 * constructor hands each slot to the base constructor in the order its parameters expect. Nothing
 * is observed, so a dirty flag tracks only whether a rebind is pending, and that rebind does no
 * view work.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FeedScreenBinding extends CoordinatorRecyclerSimpleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131297049, 2);
        sViewsWithIds.put(2131296486, 3);
        sViewsWithIds.put(2131297155, 4);
        sViewsWithIds.put(2131296929, 5);
    }

    public FeedScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FeedScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 holds the root of the included tags layout; IncludeTagsBinding.bind wraps it only
        // when mapBindings found it, and otherwise null is passed.
        super(bindingComponent, root, 0
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (bindings[2] != null) ? app.ui.binding.IncludeTagsBinding.bind((android.view.View) bindings[2]) : null
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        // Clears the tags that were used to locate the two views found by tag.
        this.contentLayout.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
