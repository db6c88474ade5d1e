/*
 * Holds the title, icon and container views of an icon row as public final fields, set once
 * through this constructor after ViewDataBinding receives the component, root and local field
 * count.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconRowBaseBinding extends ViewDataBinding {

    public final TextView title;
    public final ImageView icon;
    public final LinearLayout container;

    protected IconRowBaseBinding(Object bindingComponent, View root, int localFieldCount
            , TextView title
            , ImageView icon
            , LinearLayout container
    ) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.icon = icon;
        this.container = container;
    }
}
