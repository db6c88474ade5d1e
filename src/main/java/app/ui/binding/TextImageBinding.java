/*
 * Abstract base holding the image view and the title text view of a selectable row. A concrete
 * binding passes both once from its mapped views, and they stay final.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a selectable row with an image and a text.
 */
public abstract class TextImageBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final TextView titleText;

    protected TextImageBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView imageView,
            TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.titleText = titleText;
    }
}
