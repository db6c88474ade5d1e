/*
 * Holds a title TextView, an icon ImageView and a container LinearLayout. A concrete subclass
 * passes each of them once to the protected constructor, and the fields stay fixed after that.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconLabelBaseBinding extends ViewDataBinding {
    public final TextView titleText;

    public final ImageView iconView;

    public final LinearLayout container;

    protected IconLabelBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText, ImageView iconView, LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.iconView = iconView;
        this.container = container;
    }
}
