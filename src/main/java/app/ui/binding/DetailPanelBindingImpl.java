/*
 * Fills DetailPanelBinding from an inflated layout: mapBindings collects eleven views into an
 * array, and the constructor hands them to the base class by slot. The included footer is bound
 * separately through IncludeFooterBinding.bind rather than an include table. With no variables or
 * expressions, invalidating only sets a flag and schedules a rebind, and executing only clears it.
 */
package app.ui.binding;

import android.view.View;

public class DetailPanelBindingImpl extends DetailPanelBinding {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no include table, the footer at slot 1 is reached as a plain view and bound by hand
        // below.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 10 come from view IDs; slots 0 and 1 are filled from layout tags.
        sViewsWithIds.put(R.id.launch, 2);
        sViewsWithIds.put(R.id.choose, 3);
        sViewsWithIds.put(R.id.market, 4);
        sViewsWithIds.put(R.id.close, 5);
        sViewsWithIds.put(R.id.details, 6);
        sViewsWithIds.put(R.id.tooltipText, 7);
        sViewsWithIds.put(R.id.percentRowTitle, 8);
        sViewsWithIds.put(R.id.detailDescription, 9);
        sViewsWithIds.put(R.id.level, 10);
    }
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @androidx.annotation.Nullable
    private final IncludeFooterBinding mboundView01;

    public DetailPanelBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DetailPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots do not follow field names: percentRowTitle receives slot 5, the view with ID
        // close, while chooseView receives slot 8, the view with ID percentRowTitle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[7]
            );
        // Left null when mapBindings found nothing for slot 1.
        this.mboundView01 = bindings[1] != null ? IncludeFooterBinding.bind((android.view.View) bindings[1]) : null;
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
            // Nothing is bound, so a rebind just drops the pending flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
