/*
 * Holds the five views of a bottom-sheet title layout as public final fields, so callers reach
 * them without lookups; a subclass maps the views and passes them to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.xf.smcp.ui.widget.pulse.PulseTextView;

public abstract class BottomSheetTitleBaseBinding extends ViewDataBinding {

    public final RelativeLayout bottomSheetLayout;
    public final PulseTextView primaryText;
    public final PulseTextView captionText;
    public final LinearLayout actions;
    public final TextView hint;

    protected BottomSheetTitleBaseBinding(Object bindingComponent, View root, int localFieldCount
            , RelativeLayout container
            , PulseTextView primaryText
            , PulseTextView secondaryText
            , LinearLayout actions
            , TextView hint
    ) {
        super(bindingComponent, root, localFieldCount);
        this.bottomSheetLayout = container;
        this.primaryText = primaryText;
        // The constructor's secondaryText parameter is stored here under the name captionText.
        this.captionText = secondaryText;
        this.actions = actions;
        this.hint = hint;
    }
}
