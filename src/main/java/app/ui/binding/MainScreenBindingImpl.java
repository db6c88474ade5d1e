/*
 * Builds MainScreenBinding2 from an inflated layout: mapBindings places eleven views into an
 * array, three by layout tag and eight by ID, and the private constructor casts each into its
 * base-class field. The app bar and top list includes are bound with their own static bind
 * methods. With no variables, the class tracks one dirty flag that invalidateAll sets and
 * executeBindings clears.
 */
package app.ui.binding;

import android.view.View;

public class MainScreenBindingImpl extends MainScreenBinding2 {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // IDs fill slots 3 to 10; slots 0 to 2 come from tags and hold contentLayout,
        // coordinatorRoot and rootLayout.
        sViewsWithIds.put(R.id.top_list_main, 3);
        sViewsWithIds.put(R.id.appbar_include, 4);
        sViewsWithIds.put(R.id.empty_state, 5);
        sViewsWithIds.put(R.id.topLine, 6);
        sViewsWithIds.put(R.id.menu_button, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.actionButton, 9);
        sViewsWithIds.put(R.id.recycler_view, 10);
    }

    public MainScreenBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MainScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each include becomes a nested binding only when its view is present; a missing one
        // leaves that field null.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[9]
            , bindings[4] != null ? ConstraintLayoutBinding.bind((android.view.View) bindings[4]) : null
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , bindings[3] != null ? IncludeTagsBinding.bind((android.view.View) bindings[3]) : null
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            );
        // Clears the tags on the three tag-found views, slots 1, 2 and 0 in that order.
        this.coordinatorRoot.setTag(null);
        this.rootLayout.setTag(null);
        this.contentLayout.setTag(null);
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
        // Every variable id is accepted and ignored, with true returned each time.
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
