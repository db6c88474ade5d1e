/*
 * Binds the settings screen, which has no bound expressions. mapBindings fills a 14-slot array.
 * Eleven slots go to the base class as views or as a nested profile header binding. The root
 * panel, footer panel and a nested toolbar logo binding are kept here. After the tags are cleared
 * and the binding is attached to the root, one dirty bit schedules a rebind that only clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SettingsBinding extends BaseSettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        // Ten ids fill slots 3 and 5 to 13. Slots 0, 1, 2 and 4 are not found by id.
        includes = null;
        viewIds = new SparseIntArray();
        viewIds.put(2131296518, 3);
        viewIds.put(2131296615, 5);
        viewIds.put(2131297196, 6);
        viewIds.put(2131297155, 7);
        viewIds.put(2131296907, 8);
        viewIds.put(2131296983, 9);
        viewIds.put(2131297023, 10);
        viewIds.put(2131296971, 11);
        viewIds.put(2131296970, 12);
        viewIds.put(2131296516, 13);
    }

    /**
     * These three have no place in the base class, so they are held only here.
     */
    @NonNull
    private final android.widget.RelativeLayout rootPanel;
    @Nullable
    private final app.ui.binding.ToolbarLogoBinding bindingToolbarLogo;
    @NonNull
    private final android.widget.LinearLayout footerPanel;

    public SettingsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 slots cover indices 0 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, viewIds));
    }
    private SettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes a ProfileHeaderBinding only when its view exists. Every other slot is
        // cast directly, so a type mismatch fails here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[13]
            , (bindings[3] != null) ? app.ui.binding.ProfileHeaderBinding.bind((View) bindings[3]) : null
            , (android.opengl.GLSurfaceView) bindings[5]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ScrollView) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (com.nex3z.flowlayout.FlowLayout) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[6]
            );
        // The local fields are assigned after super because Java allows no use of this before it
        // returns.
        this.rootPanel = (android.widget.RelativeLayout) bindings[0];
        this.rootPanel.setTag(null);
        this.footerPanel = (android.widget.LinearLayout) bindings[2];
        this.footerPanel.setTag(null);
        // Null when slot 4 was not found.
        this.bindingToolbarLogo = (bindings[4] != null) ? app.ui.binding.ToolbarLogoBinding.bind((View) bindings[4]) : null;
        // contentLayout is filled by the base constructor, so it can only be used after super.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough here, because no expressions are bound; executeBindings clears
                // it.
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
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
