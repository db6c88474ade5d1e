/*
 * Holds a LinearLayout container and a nested bottom-sheet title binding as public final fields,
 * set once by a subclass through this constructor after ViewDataBinding receives the component,
 * root and local field count.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ContainerBaseBinding extends ViewDataBinding {

    public final LinearLayout container;
    public final BottomSheetTitleBaseBinding includedBinding;

    protected ContainerBaseBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout container
            , BottomSheetTitleBaseBinding includedBinding
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.includedBinding = includedBinding;
    }
}
