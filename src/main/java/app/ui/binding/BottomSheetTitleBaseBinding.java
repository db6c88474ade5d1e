package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.xf.smcp.ui.widget.pulse.PulseTextView;

/**
 * Base for the bottom-sheet title; the subclass maps pulse texts, an action row and a hint onto
 * these fields.
 */
public abstract class BottomSheetTitleBaseBinding extends ViewDataBinding {

    public final RelativeLayout container;
    public final PulseTextView primaryText;
    public final PulseTextView secondaryText;
    public final LinearLayout actions;
    public final TextView hint;

    protected BottomSheetTitleBaseBinding(Object bindingComponent, View root, int localFieldCount
            , RelativeLayout container
            , PulseTextView primaryText
            , PulseTextView secondaryText
            , LinearLayout actions
            , TextView hint
    ) {
        // Subclasses pass 0 observable fields.
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.actions = actions;
        this.hint = hint;
    }
}
