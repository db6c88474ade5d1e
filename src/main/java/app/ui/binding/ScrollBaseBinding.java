/*
 * Holds the views of a scrollable bottom sheet: a title include, a container, a title text, an
 * icon, a NestedScrollView and a content include typed as ThreeTextBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class ScrollBaseBinding extends ViewDataBinding {
    public final BottomSheetTitleBaseBinding bottomSheetTitle;

    public final LinearLayout container;

    public final TextView titleText;

    public final ImageView iconView;

    public final NestedScrollView scrollView;

    public final ThreeTextBinding contentInclude;

    /**
     * bottomSheetTitle and contentInclude are bindings of included layouts. Their child views are
     * reached through those bindings rather than through fields of this class.
     */
    protected ScrollBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BottomSheetTitleBaseBinding bottomSheetTitle, LinearLayout container, TextView titleText,
            ImageView iconView, NestedScrollView scrollView, ThreeTextBinding contentInclude) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomSheetTitle = bottomSheetTitle;
        this.container = container;
        this.titleText = titleText;
        this.iconView = iconView;
        this.scrollView = scrollView;
        this.contentInclude = contentInclude;
    }
}
