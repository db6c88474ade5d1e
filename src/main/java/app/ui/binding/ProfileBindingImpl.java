/*
 * Concrete binding for the profile screen. The public constructor has mapBindings collect the
 * views into a 28-slot array, using an id-to-slot table for most views and tags for the rest. The
 * private constructor casts twenty-five slots into the base class fields and keeps three more in
 * private fields, two of them wrapped as include bindings. After clearing lookup tags and
 * attaching to the root, it marks itself dirty and asks for a rebind. With no variables or
 * observed fields, executing the bindings only resets the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ProfileBindingImpl extends ProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ids map to slot 5 and to slots 7 through 27; slots 0 to 4 and slot 6 have no entry
        // and are found through tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296518, 5);
        sViewsWithIds.put(2131297155, 7);
        sViewsWithIds.put(2131296971, 8);
        sViewsWithIds.put(2131297159, 9);
        sViewsWithIds.put(2131296912, 10);
        sViewsWithIds.put(2131296370, 11);
        sViewsWithIds.put(2131296922, 12);
        sViewsWithIds.put(2131296665, 13);
        sViewsWithIds.put(2131297105, 14);
        sViewsWithIds.put(2131296923, 15);
        sViewsWithIds.put(2131296666, 16);
        sViewsWithIds.put(2131297106, 17);
        sViewsWithIds.put(2131296371, 18);
        sViewsWithIds.put(2131296924, 19);
        sViewsWithIds.put(2131296667, 20);
        sViewsWithIds.put(2131297107, 21);
        sViewsWithIds.put(2131296925, 22);
        sViewsWithIds.put(2131296668, 23);
        sViewsWithIds.put(2131297108, 24);
        sViewsWithIds.put(2131296942, 25);
        sViewsWithIds.put(2131296839, 26);
        sViewsWithIds.put(2131296516, 27);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private final app.ui.binding.ThumbRowBinding mincludeToolbar;
    private final app.ui.binding.MultiLayoutBinding msideNavOptions;

    public ProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 28 slots, one more than the highest index, 27.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5, the included profile header, is wrapped by ProfileHeaderBinding.bind only when
        // it was found; otherwise null is passed in its place.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[27]
            , (bindings[5] != null) ? app.ui.binding.ProfileHeaderBinding.bind((android.view.View) bindings[5]) : null
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[13]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[16]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[20]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[23]
            , (android.widget.Button) bindings[26]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioButton) bindings[19]
            , (android.widget.RadioButton) bindings[22]
            , (android.widget.Button) bindings[25]
            , (android.widget.ScrollView) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (android.widget.TextView) bindings[9]
            );
        // Slots 4 and 6 are included layouts wrapped the same way and are null when absent; they
        // are kept only here, not exposed by the base class.
        this.mincludeToolbar = (bindings[4] != null) ? app.ui.binding.ThumbRowBinding.bind((android.view.View) bindings[4]) : null;
        this.msideNavOptions = (bindings[6] != null) ? app.ui.binding.MultiLayoutBinding.bind((android.view.View) bindings[6]) : null;
        // Slot 3 is kept privately as mboundView0, since the base has no field for it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[3];
        // Clears the lookup tags on the four views that were found by tag rather than by id; the
        // include roots in slots 4 and 6 are not touched here.
        this.mboundView0.setTag(null);
        this.optionsLayout.setTag(null);
        this.radioLayout.setTag(null);
        this.listLayout.setTag(null);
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

    /**
     * Starts with all bits set before the constructor body runs. invalidateAll then sets it to
     * 0x1, and executeBindings resets it to 0, the only value for which hasPendingBindings returns
     * false.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
