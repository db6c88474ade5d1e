/*
 * Builds HomeScreenBinding from an inflated layout: mapBindings fills an eleven-slot array from
 * the ID table and layout tags, and the private constructor casts each slot to the base-class
 * field it feeds. Included layouts are bound through their own static bind methods instead of an
 * include table. With no variables, binding work comes down to setting and clearing one dirty
 * flag.
 */
package app.ui.binding;

import android.view.View;

public class HomeScreenBindingImpl extends HomeScreenBinding {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // IDs fill slots 2 to 10; slot 0 (drawer) and slot 1 (drawerLayout) come from layout tags
        // and are the two views whose tags are cleared after construction.
        sViewsWithIds.put(R.id.top_list_home, 2);
        sViewsWithIds.put(R.id.included_search_layout, 3);
        sViewsWithIds.put(R.id.appbar, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.drawer, 6);
        sViewsWithIds.put(R.id.navSearch, 7);
        sViewsWithIds.put(R.id.webView, 8);
        sViewsWithIds.put(R.id.fab, 9);
        sViewsWithIds.put(R.id.materialSearchBar1, 10);
    }

    public HomeScreenBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private HomeScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Names differ across slots: coordinatorRoot gets slot 4, the view with ID appbar, and
        // recyclerView gets slot 6, the LinearLayout with ID drawer. A missing include yields a
        // null nested binding rather than an exception.
        super(bindingComponent, root, 0
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
            , bindings[3] != null ? PhotoItemBinding.bind((android.view.View) bindings[3]) : null
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10]
            , (com.mancj.materialsearchbar.MaterialSearchBar) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , bindings[2] != null ? IncludeTagsBinding.bind((android.view.View) bindings[2]) : null
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (android.webkit.WebView) bindings[8]
            );
        // Clears the layout tags mapBindings read to fill slots 0 and 1.
        this.drawer.setTag(null);
        this.drawerLayout.setTag(null);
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
