/*
 * Concrete binding for the settings screen. mapBindings gathers views into a 23-slot array, by id
 * for slots 3 to 22 and by tag for slots 0 to 2. The private constructor passes twenty-two slots
 * to the base and wraps slot 2 as an included thumbnail row binding. It then clears lookup tags,
 * attaches itself to the root and marks everything dirty; with nothing observed, executing the
 * bindings only resets the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SettingsBindingImpl extends SettingsBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Twenty ids, one for each slot from 3 to 22.
        sViewsWithIds.put(2131297155, 3);
        sViewsWithIds.put(2131296971, 4);
        sViewsWithIds.put(2131297159, 5);
        sViewsWithIds.put(2131296911, 6);
        sViewsWithIds.put(2131296370, 7);
        sViewsWithIds.put(2131296922, 8);
        sViewsWithIds.put(2131296665, 9);
        sViewsWithIds.put(2131297105, 10);
        sViewsWithIds.put(2131296923, 11);
        sViewsWithIds.put(2131296666, 12);
        sViewsWithIds.put(2131297106, 13);
        sViewsWithIds.put(2131296371, 14);
        sViewsWithIds.put(2131296924, 15);
        sViewsWithIds.put(2131296667, 16);
        sViewsWithIds.put(2131297107, 17);
        sViewsWithIds.put(2131296925, 18);
        sViewsWithIds.put(2131296668, 19);
        sViewsWithIds.put(2131297108, 20);
        sViewsWithIds.put(2131296942, 21);
        sViewsWithIds.put(2131296839, 22);
    }
    @Nullable
    private final ThumbRowBinding thumbInclude;

    public SettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is one more than the highest slot index, 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private SettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 becomes optionsLayout and slot 1 footerLayout; the order of these casts must
        // follow the parameter list of SettingsBinding2.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[14]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[9]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[12]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[16]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[19]
            , (android.widget.Button) bindings[22]
            , (android.widget.RelativeLayout) bindings[1]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioButton) bindings[18]
            , (android.widget.Button) bindings[21]
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.thumbInclude = (bindings[2] != null) ? app.ui.binding.ThumbRowBinding.bind((android.view.View) bindings[2]) : null;
        // Only the two tag-found views have their tags cleared; slot 2, an include root, is left
        // as it is.
        this.footerLayout.setTag(null);
        this.optionsLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting value with 0x1; either way the flag is nonzero,
                // so hasPendingBindings stays true until executeBindings runs.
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
        // Returns true for every variable id and keeps no value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases, so every change report returns false.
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
