/*
 * Stores a title TextView, an icon ImageView and a container LinearLayout as public final fields.
 * A concrete subclass fills them once through the protected constructor, in the order title, icon,
 * container.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleIconBaseBinding extends ViewDataBinding {
    public final TextView titleText;

    public final LinearLayout container;

    public final ImageView iconView;

    protected TitleIconBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText, ImageView iconView, LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.iconView = iconView;
        this.container = container;
    }
}
