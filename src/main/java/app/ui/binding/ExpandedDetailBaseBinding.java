/*
 * Holds the twelve views of an expanded detail layout as public final fields, among them left and
 * right RelativeLayout panels, an action row and a FlowLayout for tags. A subclass supplies each
 * view once through the protected constructor, whose parameter order matches the field order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.nex3z.flowlayout.FlowLayout;

public abstract class ExpandedDetailBaseBinding extends ViewDataBinding {
    public final TextView titleText;

    public final LinearLayout container;

    public final ImageView iconView;

    public final RelativeLayout leftPanel;

    public final ImageView badgeIcon;

    public final RelativeLayout rightPanel;

    public final TextView subtitleText;

    public final TextView valueText;

    public final TextView captionText;

    public final LinearLayout actionRow;

    public final TextView footerText;

    /**
     * tagFlow is a FlowLayout from the com.nex3z.flowlayout library, a ViewGroup that wraps its
     * children onto a new line when a row fills up.
     */
    public final FlowLayout tagFlow;

    /**
     * Each argument is stored unchanged in the field of the same name; nothing is null-checked, so
     * a null argument leaves that field null.
     */
    protected ExpandedDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText, LinearLayout container, ImageView iconView, RelativeLayout leftPanel,
            ImageView badgeIcon, RelativeLayout rightPanel, TextView subtitleText, TextView valueText,
            TextView captionText, LinearLayout actionRow, TextView footerText, FlowLayout tagFlow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.container = container;
        this.iconView = iconView;
        this.leftPanel = leftPanel;
        this.badgeIcon = badgeIcon;
        this.rightPanel = rightPanel;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.captionText = captionText;
        this.actionRow = actionRow;
        this.footerText = footerText;
        this.tagFlow = tagFlow;
    }
}
