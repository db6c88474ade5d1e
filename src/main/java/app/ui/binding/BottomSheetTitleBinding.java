/*
 * Binds the bottom-sheet title layout through BottomSheetTitleBaseBinding. The constructor maps
 * five view slots, passes each to a base field, tags the root and marks itself dirty.
 * executeBindings sets no view content and only clears the dirty flag. The three flag methods
 * share one lock and just track whether a rebind is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.xf.smcp.R;
import com.xf.smcp.ui.widget.pulse.PulseTextView;

public class BottomSheetTitleBinding extends BottomSheetTitleBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots for the views with IDs: title_text goes to 1, help_button to 2, close_button to 3 and
     * actions to 4. The constructor passes slot 1 as hint, 2 as captionText, 3 as primaryText and
     * 4 as actions.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.help_button, 2);
        sViewsWithIds.put(R.id.close_button, 3);
        sViewsWithIds.put(R.id.actions, 4);
    }

    private long mDirtyFlags = -1L;

    public BottomSheetTitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private BottomSheetTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[0]
                , (PulseTextView) bindings[3]
                , (PulseTextView) bindings[2]
                , (LinearLayout) bindings[4]
                , (TextView) bindings[1]
        );
        // Clears the root's plain tag, which was only needed while mapping, before setRootTag
        // records this binding on the root view.
        this.bottomSheetLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        // The flag is set under the same lock that hasPendingBindings and executeBindings take,
        // and it is set before requestRebind schedules the pass.
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
