/*
 * Holds a bottom-sheet title binding and two text views. The constructor stores the view passed as
 * secondaryText in the field named yesButton.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBaseBinding2 extends ViewDataBinding {
    public final BottomSheetTitleBaseBinding bottomSheetTitle;

    public final TextView primaryText;

    /**
     * This field is filled from the secondaryText argument; the constructor takes no separate
     * button view.
     */
    public final TextView yesButton;

    protected TwoTextBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            BottomSheetTitleBaseBinding bottomSheetTitle, TextView primaryText, TextView secondaryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomSheetTitle = bottomSheetTitle;
        this.primaryText = primaryText;
        this.yesButton = secondaryText;
    }
}
