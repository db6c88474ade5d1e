/*
 * Declares a small row's label and value texts and their container layout as public final fields
 * on a data binding base, each stored from the constructor argument of the same name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SmallRowBinding extends ViewDataBinding {
    @NonNull
    public final TextView labelText;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final TextView valueText;

    /**
     * The argument order is label, container, value.
     */
    protected SmallRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView labelText, RelativeLayout container, TextView valueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelText = labelText;
        this.container = container;
        this.valueText = valueText;
    }

}
