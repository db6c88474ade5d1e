/*
 * Holds the container, header, icon and title views of an item row as public final fields. The
 * constructor takes them in the order container, title, icon, header, which differs from the field
 * order, so subclasses must pass arguments in the parameter order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemRowBaseBinding extends ViewDataBinding {

    public final LinearLayout container;
    public final RelativeLayout header;
    public final ImageView icon;
    public final TextView title;

    protected ItemRowBaseBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout container
            , TextView title
            , ImageView icon
            , RelativeLayout header
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.header = header;
        this.icon = icon;
        this.title = title;
    }
}
