/*
 * Concrete binding for the card item. The public constructor has mapBindings collect the layout's
 * views into a five-slot array, and the private constructor casts each slot into the field the
 * base class expects. No variables or fields are observed, so the only state is one dirty flag:
 * invalidation sets it and requestRebind schedules the run, and executing the bindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CardItemBindingImpl extends CardItemBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills; the ids cover slots 1
        // to 4, and slot 0 has no entry, so it is found by its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296739, 1);
        sViewsWithIds.put(2131296691, 2);
        sViewsWithIds.put(2131296688, 3);
        sViewsWithIds.put(2131296695, 4);
    }

    public CardItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length of 5 is one more than the highest slot index used, which is 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CardItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            );
        // Clears the lookup tag on the card, which sits in slot 0, once mapBindings has found it.
        this.card.setTag(null);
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
