/*
 * Holds a subtitle and a title TextView as public final fields, set once through this constructor,
 * which takes the subtitle first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBaseBinding extends ViewDataBinding {

    public final TextView subtitle;
    public final TextView title;

    protected TwoTextBaseBinding(Object bindingComponent, View root, int localFieldCount
            , TextView subtitle
            , TextView title
    ) {
        super(bindingComponent, root, localFieldCount);
        this.subtitle = subtitle;
        this.title = title;
    }
}
