/*
 * Holds only a LinearLayout container and the binding of an included bottom-sheet title. The
 * constructor takes the container first, then the title binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class SheetContainerBaseBinding extends ViewDataBinding {
    public final BottomSheetTitleBaseBinding bottomSheetTitle;

    public final LinearLayout container;

    protected SheetContainerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout container, BottomSheetTitleBaseBinding bottomSheetTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.bottomSheetTitle = bottomSheetTitle;
    }
}
