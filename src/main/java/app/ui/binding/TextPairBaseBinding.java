/*
 * Holds a subtitle, a title and a RelativeLayout header as public final fields, set once by a
 * subclass through this constructor, which takes the subtitle first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextPairBaseBinding extends ViewDataBinding {

    public final TextView subtitle;
    public final TextView title;
    public final RelativeLayout header;

    protected TextPairBaseBinding(Object bindingComponent, View root, int localFieldCount
            , TextView subtitle
            , TextView title
            , RelativeLayout header
    ) {
        super(bindingComponent, root, localFieldCount);
        this.subtitle = subtitle;
        this.title = title;
        this.header = header;
    }
}
