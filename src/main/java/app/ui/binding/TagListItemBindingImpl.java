/*
 * Fills ExpandedDetailBaseBinding for a tag list item: mapBindings collects thirteen views, and
 * the private constructor passes twelve of them to the base class. Slot 0 is found by tag, slot 1
 * is an included header and the other eleven come by ID. The header is bound separately with
 * IncludeHeaderBinding.bind and kept privately. With no variables, rebinding only sets and clears
 * a single dirty flag.
 */
package app.ui.binding;

import android.view.View;

import com.nex3z.flowlayout.FlowLayout;

public class TagListItemBindingImpl extends ExpandedDetailBaseBinding {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // IDs fill slots 2 to 12; slot 0 comes from its layout tag and slot 1 is the included
        // header's view.
        sViewsWithIds.put(R.id.titleView, 2);
        sViewsWithIds.put(R.id.leftLayout, 3);
        sViewsWithIds.put(R.id.leftIcon, 4);
        sViewsWithIds.put(R.id.leftBadge, 5);
        sViewsWithIds.put(R.id.rightLayout, 6);
        sViewsWithIds.put(R.id.rightTitle, 7);
        sViewsWithIds.put(R.id.rightSubtitle, 8);
        sViewsWithIds.put(R.id.valueView, 9);
        sViewsWithIds.put(R.id.subtitleView, 10);
        sViewsWithIds.put(R.id.hintView, 11);
        sViewsWithIds.put(R.id.tagFlow, 12);
    }
    @androidx.annotation.Nullable
    private final IncludeHeaderBinding mboundView1;

    public TagListItemBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 13 covers slots 0 to 12; a smaller count would leave bindings[12] out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private TagListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is not passed to the base; it only feeds mboundView1 below.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (FlowLayout) bindings[12]
            );
        this.container.setTag(null);
        // Null when no view was found for slot 1.
        this.mboundView1 = bindings[1] != null ? IncludeHeaderBinding.bind((android.view.View) bindings[1]) : null;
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
            // Every variable id is accepted and ignored.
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
