/*
 * Holds a header include, a bottom-sheet title binding and a FlowLayout as fields that a subclass
 * sets once. headerInclude and bottomSheetTitle are bindings of included layouts, not plain views.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.nex3z.flowlayout.FlowLayout;

public abstract class FlowBaseBinding extends ViewDataBinding {
    public final IncludeFooterBinding2 headerInclude;

    public final BottomSheetTitleBaseBinding bottomSheetTitle;

    public final FlowLayout flowLayout;

    protected FlowBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            IncludeFooterBinding2 headerInclude, BottomSheetTitleBaseBinding bottomSheetTitle,
            FlowLayout flowLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerInclude = headerInclude;
        this.bottomSheetTitle = bottomSheetTitle;
        this.flowLayout = flowLayout;
    }
}
