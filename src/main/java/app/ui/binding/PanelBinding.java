package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the input panel of the rules screen.
 */
public abstract class PanelBinding extends ViewDataBinding {
    public final LinearLayout headerContainer;
    public final RelativeLayout refineView;
    public final LinearLayout inputContainer;

    protected PanelBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout headerContainer,
            RelativeLayout refineView,
            LinearLayout inputContainer) {
        super(bindingComponent, root, localFieldCount);
        this.headerContainer = headerContainer;
        this.refineView = refineView;
        this.inputContainer = inputContainer;
    }
}
