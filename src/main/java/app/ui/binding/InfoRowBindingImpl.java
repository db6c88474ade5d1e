/*
 * Fills TitleRowBinding for a row layout: mapBindings collects five views, four by ID and the root
 * by tag, and the private constructor passes them in base-class order. No variables exist, so
 * rebinding only sets and clears a dirty flag.
 */
package app.ui.binding;

import android.view.View;

public class InfoRowBindingImpl extends TitleRowBinding {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 4 come from IDs; slot 0 is the root RelativeLayout, found by its layout tag.
        sViewsWithIds.put(R.id.description, 1);
        sViewsWithIds.put(R.id.hint, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.value, 4);
    }

    public InfoRowBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private InfoRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot 0 root goes into the base field named tooltipText, so this.tooltipText below is
        // the row's root view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the layout tag mapBindings used to locate the root.
        this.tooltipText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules the rebind; executeBindings then clears the flag and does nothing more.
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
