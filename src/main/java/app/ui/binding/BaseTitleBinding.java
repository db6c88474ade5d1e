/*
 * Base for a data-binding class over a title block: a RelativeLayout root holding a title and a
 * subtitle TextView. A subclass supplies them once in root, title, subtitle order.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseTitleBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.RelativeLayout root;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView titleText;

    protected BaseTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout root
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
