/*
 * Base for a data-binding class over a checkable row, with final references to its RelativeLayout
 * root, title and subtitle texts and CheckBox, all found by a subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseCheckItemBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.CheckBox checkBox;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.RelativeLayout root;
    @NonNull
    public final android.widget.TextView titleText;

    /**
     * The views arrive as root, title, subtitle, checkbox, which is not the field order, so a
     * subclass must pass them in this order.
     */
    protected BaseCheckItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout root
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.CheckBox checkBox
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.checkBox = checkBox;
    }
}
