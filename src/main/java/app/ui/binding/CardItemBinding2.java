package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the card item views. The fields are final and are set once in the constructor.
 */
public abstract class CardItemBinding2 extends ViewDataBinding {
    @NonNull
    public final CardView cardView;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView emailText;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final RelativeLayout cardContainer;

    /**
     * The argument order is fixed. Swapping two TextView parameters still compiles, but it binds
     * the wrong view.
     */
    protected CardItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        CardView cardView, TextView nameText, TextView emailText, TextView phoneText,
        RelativeLayout cardContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.nameText = nameText;
        this.emailText = emailText;
        this.phoneText = phoneText;
        this.cardContainer = cardContainer;
    }

}
