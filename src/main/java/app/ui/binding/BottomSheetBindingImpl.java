/*
 * Binds a bottom-sheet layout whose title and button row come from two included layouts, each with
 * its own nested binding. The static tables tell mapBindings which array slot gets each view, and
 * the private constructor hands those slots to the base class. Invalidation, pending checks and
 * execution are all passed down to both nested bindings. No variables are kept, so a rebind only
 * clears the dirty flag and runs the nested bindings.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

public class BottomSheetBindingImpl extends ScrollBaseBinding {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots in all: the tagged LinearLayouts take slots 0 and 1, the two includes slots
        // 2 and 3, and the four views found by ID slots 4 to 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // The include inside the view at slot 0 is bound as bottom_sheet_title into slot 2; the
        // one inside slot 1 goes into slot 3.
        sIncludes.setIncludes(0, 
            new String[] {"bottom_sheet_title"},
            new int[] {2},
            new int[] {R.layout.bottom_sheet_title});
        sIncludes.setIncludes(1, 
            new String[] {"include_yes_neutral_no"},
            new int[] {3},
            new int[] {R.layout.include_yes_neutral_no});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 4);
        sViewsWithIds.put(R.id.messageTextView, 5);
        sViewsWithIds.put(R.id.dialogIcon, 6);
        sViewsWithIds.put(R.id.customContainer, 7);
    }
    @androidx.annotation.NonNull
    private final LinearLayout mboundView0;
    @androidx.annotation.NonNull
    private final LinearLayout mboundView1;

    public BottomSheetBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The 8 passed here must match the slot total in the static tables, or the casts below
        // read wrong or missing entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private BottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (BottomSheetTitleBaseBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (ThreeTextBinding) bindings[3]
            );
        // Registers the nested binding as a child of this one; contentInclude gets the same below,
        // once the base has stored both.
        setContainedBinding(this.bottomSheetTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.contentInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        bottomSheetTitle.invalidateAll();
        contentInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included layout counts as pending here, even when this binding's
        // own flag is zero.
        if (bottomSheetTitle.hasPendingBindings()) {
            return true;
        }
        if (contentInclude.hasPendingBindings()) {
            return true;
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
            // The flag is cleared before the nested bindings run, so an invalidateAll that lands
            // while they run is kept for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(bottomSheetTitle);
        executeBindingsOn(contentInclude);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
