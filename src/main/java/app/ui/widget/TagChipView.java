package app.ui.widget;

import android.content.Context;

import com.xf.smcp.ui.widget.pulse.PulseTextView;

/**
 * A tag shown as a coloured chip; TagViewFactory styles it.
 */
public class TagChipView extends PulseTextView {
    public TagChipView(Context context) {
        super(context);
    }
}
