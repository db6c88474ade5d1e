/*
 * Declares the seven views of a header item as public final fields on a data binding base: an
 * icon, a container, an action layout, and title, subtitle, date and count texts.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final RelativeLayout actionLayout;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView countText;

    /**
     * Each argument is stored in the field of the same name; the first three go straight to the
     * base, where _localFieldCount sets how many observable fields the binding can track.
     */
    protected HeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView icon, TextView title, TextView subtitle, LinearLayout container,
        RelativeLayout actionLayout, TextView dateText, TextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.container = container;
        this.actionLayout = actionLayout;
        this.dateText = dateText;
        this.countText = countText;
    }

}
