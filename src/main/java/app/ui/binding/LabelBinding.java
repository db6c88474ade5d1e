/*
 * Abstract holder for a card hint row, whose single reference is the binding of an included footer
 * layout, set once by a subclass constructor.
 */
package app.ui.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import app.ui.binding.IncludeFooterBinding;

/**
 * Base for the card hint row.
 */
public abstract class LabelBinding extends ViewDataBinding {
    public final IncludeFooterBinding labelRow;

    protected LabelBinding(Object bindingComponent, View root, int localFieldCount,
            IncludeFooterBinding labelRow) {
        super(bindingComponent, root, localFieldCount);
        this.labelRow = labelRow;
    }
}
