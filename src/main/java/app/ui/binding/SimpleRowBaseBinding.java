/*
 * Holds the title, icon and header views of a simple row as public final fields, set once through
 * this constructor after ViewDataBinding receives the component, root and local field count.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleRowBaseBinding extends ViewDataBinding {

    public final TextView title;
    public final ImageView icon;
    public final RelativeLayout header;

    protected SimpleRowBaseBinding(Object bindingComponent, View root, int localFieldCount
            , TextView title
            , ImageView icon
            , RelativeLayout header
    ) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.icon = icon;
        this.header = header;
    }
}
