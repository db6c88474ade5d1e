/*
 * Keeps the views of a detail sheet: a title include, a container, a label and two text views. A
 * concrete subclass sets each of them once through the protected constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DetailBaseBinding extends ViewDataBinding {
    public final BottomSheetTitleBaseBinding bottomSheetTitle;

    public final TextView yesButton;

    public final TextView labelView;

    public final LinearLayout container;

    public final TextView noButton;

    /**
     * The parameter names and the field names differ: the view passed as valueView is stored in
     * noButton, and the one passed as hintView is stored in yesButton.
     */
    protected DetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BottomSheetTitleBaseBinding bottomSheetTitle, LinearLayout container, TextView labelView,
            TextView valueView, TextView hintView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomSheetTitle = bottomSheetTitle;
        this.container = container;
        this.labelView = labelView;
        this.noButton = valueView;
        this.yesButton = hintView;
    }
}
