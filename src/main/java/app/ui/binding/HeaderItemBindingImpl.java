/*
 * Concrete binding for the header item. mapBindings fills a nine-slot array; seven slots go to the
 * base constructor, and two more become private fields, the outer linear layout and the included
 * footer binding. Invalidation sets a dirty flag and requests a rebind, and executing the bindings
 * only clears that flag, since no variables or fields are bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class HeaderItemBindingImpl extends HeaderItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ids fill slots 2 to 8; slot 0, the outer layout, and slot 1, the footer include, are
        // located by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296739, 2);
        sViewsWithIds.put(2131296653, 3);
        sViewsWithIds.put(2131297145, 4);
        sViewsWithIds.put(2131297151, 5);
        sViewsWithIds.put(2131296738, 6);
        sViewsWithIds.put(2131296706, 7);
        sViewsWithIds.put(2131296271, 8);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final IncludeFooterBinding footerLayout;

    public HeaderItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private HeaderItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The footer include is wrapped with IncludeFooterBinding.bind only if its root view was
        // found.
        this.footerLayout = (bindings[1] != null) ? app.ui.binding.IncludeFooterBinding.bind((android.view.View) bindings[1]) : null;
        setRootTag(root);
        // Sets the flag to 1, so hasPendingBindings reports true until the first rebind runs.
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
