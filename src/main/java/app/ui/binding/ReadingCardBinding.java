/*
 * Abstract base holding the two text views of a settings row, a subtitle and a title, which a
 * concrete binding passes in once from its mapped views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a settings row.
 */
public abstract class ReadingCardBinding extends ViewDataBinding {
    public final TextView subtitleText;
    public final TextView titleText;

    protected ReadingCardBinding(Object bindingComponent, View root, int localFieldCount,
            TextView subtitleText,
            TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
}
