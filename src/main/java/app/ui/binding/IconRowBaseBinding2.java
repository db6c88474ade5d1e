/*
 * Keeps the title text, the icon image and the container of an icon row as public final fields. A
 * concrete subclass supplies them through the protected constructor, in the order title, icon,
 * container.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconRowBaseBinding2 extends ViewDataBinding {
    public final TextView titleText;

    public final LinearLayout container;

    public final ImageView iconView;

    protected IconRowBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText, ImageView iconView, LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.iconView = iconView;
        this.container = container;
    }
}
