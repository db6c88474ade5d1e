/*
 * Binds a dialog layout that nests two included layouts: a title and a yes/neutral/no footer, each
 * with its own binding. The constructor maps nine slots, passes the views and both child bindings
 * to DialogBaseBinding, registers the children, tags the root and invalidates everything.
 * Rebinding, pending checks and invalidation all fan out from this binding to both children, so
 * callers only need to drive the parent.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.xf.smcp.R;
import com.xf.smcp.ui.widget.pulse.PulseTextView;

public class DialogBinding extends DialogBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Nine slots in all. Both includes sit inside slot 1, the content layout:
        // bottom_sheet_title gets slot 2 and include_yes_neutral_no gets slot 3, so mapBindings
        // puts their child bindings in those slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, new String[]{"bottom_sheet_title", "include_yes_neutral_no"},
                new int[]{2, 3}, new int[]{R.layout.bottom_sheet_title, R.layout.include_yes_neutral_no});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.input_field, 4);
        sViewsWithIds.put(R.id.action_container, 5);
        sViewsWithIds.put(R.id.action_bar, 6);
        sViewsWithIds.put(R.id.action_panel, 7);
        sViewsWithIds.put(R.id.action_text, 8);
    }

    private long mDirtyFlags = -1L;
    private final LinearLayoutCompat contentLayout;
    private final ScrollView scrollView;

    public DialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private DialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 5 to 8 plus slot 4 fill the base view fields, and slots 2 and 3 supply the two
        // nested bindings.
        super(bindingComponent, root, 2
                , (RelativeLayout) bindings[5]
                , (PulseTextView) bindings[6]
                , (BottomSheetTitleBaseBinding) bindings[2]
                , (TextInputEditText) bindings[4]
                , (RelativeLayout) bindings[7]
                , (PulseTextView) bindings[8]
                , (ThreeTextBinding) bindings[3]
        );
        // Registering a child ties its rebind requests to this parent, so both rebind in the same
        // pass.
        setContainedBinding(this.bottomSheetTitle);
        // Slot 0 is the root ScrollView and slot 1 the LinearLayoutCompat holding the includes.
        // Both are kept privately, and their mapping tags are cleared.
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.contentLayout = (LinearLayoutCompat) bindings[1];
        this.contentLayout.setTag(null);
        setContainedBinding(this.footerBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // After clearing its own flag, the parent runs each child's pending bindings. This way one
        // executePendingBindings on the parent also refreshes the title and the footer.
        executeBindingsOn(bottomSheetTitle);
        executeBindingsOn(footerBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending if the parent or either child is dirty. The children are asked outside
        // the lock, so this binding's lock is not held while calling into them.
        if (bottomSheetTitle.hasPendingBindings()) {
            return true;
        }
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses bit value 4 rather than the 1 set by the other bindings. executeBindings resets
            // the flag to 0 whatever bits are set. Both children are invalidated before
            // requestRebind, so the next pass finds them dirty too.
            mDirtyFlags = 4;
        }
        bottomSheetTitle.invalidateAll();
        footerBinding.invalidateAll();
        requestRebind();
    }
}
