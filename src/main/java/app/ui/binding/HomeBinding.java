/*
 * Binds the home screen. mapBindings fills a 9-slot array; the base class gets its views plus two
 * nested bindings, and a third nested binding is kept here. The binding in slot 5 comes from the
 * included user_input layout and is registered as contained, so invalidate, pending checks and
 * execute passes all reach it as well.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class HomeBinding extends BaseHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        includes = new ViewDataBinding.IncludedLayouts(9);
        // The view in slot 2 includes one layout, and that layout's binding object is placed in
        // slot 5.
        includes.setIncludes(2, new String[] {"user_input"}, new int[] {5}, new int[] {2131493185});
        viewIds = new SparseIntArray();
        viewIds.put(2131297052, 3);
        viewIds.put(2131297155, 6);
        viewIds.put(2131296929, 7);
        viewIds.put(2131296702, 8);
    }

    @Nullable
    private final app.ui.binding.ConstraintLayoutBinding bindingInput;

    public HomeBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewIds));
    }
    private HomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the empty panel and slot 1 the coordinator. Slot 3 is bound as an
        // IncludeTagsBinding only if its view was found.
        super(bindingComponent, root, 1
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (bindings[3] != null) ? app.ui.binding.IncludeTagsBinding.bind((View) bindings[3]) : null
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (app.ui.binding.PanelBinding) bindings[5]
            );
        // Clears the mapping tags of the coordinator, header and empty panel.
        this.coordinator.setTag(null);
        this.header.setTag(null);
        // Slot 4 gets its own binding, held only in this class and not invalidated or executed by
        // it.
        this.bindingInput = (bindings[4] != null) ? app.ui.binding.ConstraintLayoutBinding.bind((View) bindings[4]) : null;
        this.emptyPanel.setTag(null);
        // Makes itemBinding forward its rebind requests to this binding, so both refresh in one
        // pass.
        setContainedBinding(this.itemBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the 0x2 bit and then invalidates the nested binding, so it rebinds too.
                mDirtyFlags = 0x2L;
        }
        itemBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (itemBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Executes the nested binding's pending work after this binding's flags are cleared.
        executeBindingsOn(itemBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
