/*
 * Abstract base holding three text views of a button row under the names caption, subtitle and
 * title. A concrete binding passes them in once from its mapped views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the yes / neutral / no button row.
 */
public abstract class ThreeTextBinding extends ViewDataBinding {
    public final TextView captionText;
    public final TextView subtitleText;
    public final TextView titleText;

    protected ThreeTextBinding(Object bindingComponent, View root, int localFieldCount,
            TextView captionText,
            TextView subtitleText,
            TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.captionText = captionText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
}
