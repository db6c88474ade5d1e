/*
 * Holds the five views of an image row as public final fields: a container, an icon, a header and
 * two text views. A subclass maps the views and passes them once through this constructor, after
 * the component, root and local field count go to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageRowBaseBinding extends ViewDataBinding {

    public final LinearLayout container;
    public final ImageView icon;
    public final RelativeLayout header;
    public final TextView title;
    public final TextView subtitle;

    protected ImageRowBaseBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout container
            , ImageView icon
            , RelativeLayout header
            , TextView title
            , TextView subtitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.icon = icon;
        this.header = header;
        this.title = title;
        this.subtitle = subtitle;
    }
}
