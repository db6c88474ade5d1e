/*
 * Base for a data-binding class over a text row: title, subtitle, caption and value TextViews
 * inside a RelativeLayout container. A subclass passes the five views once through the
 * constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseItemTextBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView captionText;
    @NonNull
    public final android.widget.RelativeLayout container;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView valueText;

    /**
     * The parameter order is caption, subtitle, title, container, value, which differs from the
     * field order, so a subclass must follow it.
     */
    protected BaseItemTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView captionText
        , android.widget.TextView subtitleText
        , android.widget.TextView titleText
        , android.widget.RelativeLayout container
        , android.widget.TextView valueText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.captionText = captionText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.container = container;
        this.valueText = valueText;
    }
}
