/*
 * Binds the quiz input settings screen by mapping nine id-tagged views and the root into slots,
 * then handing them to its base in the base's argument order. No variables are bound, so the
 * rebind cycle only keeps a dirty flag. invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.xf.smcp.R;

/**
 * Binding of activity_quiz_input.
 */
public class SettingsScreenImplBinding extends ActivityQuizInputBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The layout includes no other layouts, so there is no include table.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a slot of the bindings array. Slot 0 is left for the root, so ten slots
        // are requested in the constructor.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.scroll_view, 2);
        sViewsWithIds.put(R.id.version_text, 3);
        sViewsWithIds.put(R.id.radio_group, 4);
        sViewsWithIds.put(R.id.radio1, 5);
        sViewsWithIds.put(R.id.radio2, 6);
        sViewsWithIds.put(R.id.radio3, 7);
        sViewsWithIds.put(R.id.radio4, 8);
        sViewsWithIds.put(R.id.logout_button, 9);
    }

    private long mDirtyFlags = -1L;

    public SettingsScreenImplBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private SettingsScreenImplBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers and argument order differ: the logout button from slot 9 is the second
        // argument, right after the root LinearLayout from slot 0.
        super(bindingComponent, root, 0,
                (android.widget.LinearLayout) bindings[0],
                (android.widget.Button) bindings[9],
                (android.widget.RadioButton) bindings[5],
                (android.widget.RadioButton) bindings[6],
                (android.widget.RadioButton) bindings[7],
                (android.widget.RadioButton) bindings[8],
                (android.widget.RadioGroup) bindings[4],
                (android.widget.ScrollView) bindings[2],
                (androidx.appcompat.widget.Toolbar) bindings[1],
                (android.widget.TextView) bindings[3]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Nothing else is bound, so a nonzero flag alone means a rebind is due.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
