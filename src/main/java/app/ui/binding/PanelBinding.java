/*
 * Abstract base that a concrete binding fills with three views of the rules screen's input panel:
 * an input container, a header and a refine view. Each is final and is set once in the constructor
 * from the views that the subclass maps.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the input panel of the rules screen.
 */
public abstract class PanelBinding extends ViewDataBinding {
    public final LinearLayout inputContainer;
    public final RelativeLayout headerContainer;
    public final LinearLayout refineView;

    protected PanelBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout inputContainer,
            RelativeLayout headerContainer,
            LinearLayout refineView) {
        super(bindingComponent, root, localFieldCount);
        this.inputContainer = inputContainer;
        this.headerContainer = headerContainer;
        this.refineView = refineView;
    }
}
