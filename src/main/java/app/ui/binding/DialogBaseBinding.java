/*
 * Holds the views of a dialog layout, plus two nested bindings for its title and footer, as public
 * final fields filled once by a subclass. The constructor passes the component, root and local
 * field count to ViewDataBinding, then stores each argument. The includedBinding parameter becomes
 * bottomSheetTitle.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.xf.smcp.ui.widget.pulse.PulseTextView;

public abstract class DialogBaseBinding extends ViewDataBinding {

    public final RelativeLayout container;
    public final PulseTextView primaryText;
    public final BottomSheetTitleBaseBinding bottomSheetTitle;
    public final TextInputEditText input;
    public final RelativeLayout panel;
    public final PulseTextView actionText;
    /**
     * Binding for the footer layout. DialogBinding registers it, together with bottomSheetTitle,
     * as a contained binding.
     */
    public final ThreeTextBinding footerBinding;

    protected DialogBaseBinding(Object bindingComponent, View root, int localFieldCount
            , RelativeLayout container
            , PulseTextView primaryText
            , BottomSheetTitleBaseBinding includedBinding
            , TextInputEditText input
            , RelativeLayout panel
            , PulseTextView actionText
            , ThreeTextBinding footerBinding
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.primaryText = primaryText;
        this.bottomSheetTitle = includedBinding;
        this.input = input;
        this.panel = panel;
        this.actionText = actionText;
        this.footerBinding = footerBinding;
    }
}
