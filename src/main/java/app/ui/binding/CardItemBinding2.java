/*
 * Exposes the views of a card item as public final fields for a data binding subclass to fill: the
 * card itself, three texts and a container layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardItemBinding2 extends ViewDataBinding {
    @NonNull
    public final CardView card;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView features;
    @NonNull
    public final TextView purchasedBadge;
    @NonNull
    public final RelativeLayout cardContainer;

    /**
     * Arguments are stored by position, not by name: nameText becomes title, emailText becomes
     * features and phoneText becomes purchasedBadge.
     */
    protected CardItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        CardView cardView, TextView nameText, TextView emailText, TextView phoneText,
        RelativeLayout cardContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = cardView;
        this.title = nameText;
        this.features = emailText;
        this.purchasedBadge = phoneText;
        this.cardContainer = cardContainer;
    }

}
