/*
 * Binds a device detail layout that has no bound expressions. mapBindings walks the inflated tree
 * into a 45-slot array, and slots 5 to 44 fill the forty parameters of ContentBinding in the order
 * that constructor expects. Slots 3, 4 and 5 hold included headers, and each is turned into an
 * IncludeHeaderBinding only when its view exists. Slots 0 to 2 are container views kept privately
 * here. invalidateAll sets one dirty bit and schedules a rebind whose execute step only clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DeviceDetailBinding extends ContentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        // There is no IncludedLayouts entry. The forty ids here fill slots 5 to 44, one id per
        // slot, so slots 0 to 4 are not found by id.
        includes = null;
        viewIds = new SparseIntArray();
        viewIds.put(2131296270, 5);
        viewIds.put(2131296834, 6);
        viewIds.put(2131297185, 7);
        viewIds.put(2131297186, 8);
        viewIds.put(2131296748, 9);
        viewIds.put(2131296411, 10);
        viewIds.put(2131296749, 11);
        viewIds.put(2131296743, 12);
        viewIds.put(2131296578, 13);
        viewIds.put(2131296577, 14);
        viewIds.put(2131296579, 15);
        viewIds.put(2131297163, 16);
        viewIds.put(2131296471, 17);
        viewIds.put(2131297056, 18);
        viewIds.put(2131297102, 19);
        viewIds.put(2131297103, 20);
        viewIds.put(2131297025, 21);
        viewIds.put(2131296438, 22);
        viewIds.put(2131296591, 23);
        viewIds.put(2131296609, 24);
        viewIds.put(2131296972, 25);
        viewIds.put(2131297100, 26);
        viewIds.put(2131296615, 27);
        viewIds.put(2131296720, 28);
        viewIds.put(2131296387, 29);
        viewIds.put(2131296681, 30);
        viewIds.put(2131296680, 31);
        viewIds.put(2131296682, 32);
        viewIds.put(2131297113, 33);
        viewIds.put(2131297109, 34);
        viewIds.put(2131297117, 35);
        viewIds.put(2131296910, 36);
        viewIds.put(2131296674, 37);
        viewIds.put(2131296272, 38);
        viewIds.put(2131296271, 39);
        viewIds.put(2131296273, 40);
        viewIds.put(2131296434, 41);
        viewIds.put(2131296435, 42);
        viewIds.put(2131296505, 43);
        viewIds.put(2131296506, 44);
    }

    /**
     * Nested header binding for slot 3. It is null when that view is missing from the inflated
     * layout.
     */
    @Nullable
    private final app.ui.binding.IncludeHeaderBinding bindingHeaderContent;
    @NonNull
    private final android.widget.LinearLayout topPanel;
    /**
     * Second nested header binding, from slot 4, with the same null rule.
     */
    @Nullable
    private final app.ui.binding.IncludeHeaderBinding bindingFooterActions;
    /**
     * Containers from slots 0 to 2 have no field in the base class. They are held here, where the
     * constructor clears their tags.
     */
    @NonNull
    private final android.widget.RelativeLayout contentPanel;
    @NonNull
    private final android.widget.LinearLayout bottomPanel;

    public DeviceDetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 45 slots cover indices 0 to 44, the highest index used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, includes, viewIds));
    }
    private DeviceDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 is bound as an IncludeHeaderBinding only when present. Every other argument is a
        // plain cast, so a view of another type in its slot fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (bindings[5] != null) ? app.ui.binding.IncludeHeaderBinding.bind((View) bindings[5]) : null
            , (android.widget.ImageView) bindings[39]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.TextView) bindings[40]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[22]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.TextView) bindings[44]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.opengl.GLSurfaceView) bindings[27]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (com.nex3z.flowlayout.FlowLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.TextView) bindings[35]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // The local fields are set only after super returns, because Java allows no use of this
        // before then.
        this.topPanel = (android.widget.LinearLayout) bindings[0];
        this.topPanel.setTag(null);
        this.bottomPanel = (android.widget.LinearLayout) bindings[1];
        this.bottomPanel.setTag(null);
        // A missing header view yields null rather than a call to bind with null.
        this.bindingHeaderContent = (bindings[3] != null) ? app.ui.binding.IncludeHeaderBinding.bind((View) bindings[3]) : null;
        this.bindingFooterActions = (bindings[4] != null) ? app.ui.binding.IncludeHeaderBinding.bind((View) bindings[4]) : null;
        this.contentPanel = (android.widget.RelativeLayout) bindings[2];
        this.contentPanel.setTag(null);
        // Attaches this binding to the root view; invalidateAll then schedules the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one dirty bit is used, because no expressions are bound.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags are read under the same lock that invalidateAll and executeBindings take,
            // so a concurrent change is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
