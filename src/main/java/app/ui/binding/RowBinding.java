/*
 * Declares a row layout's four texts and its root layout as public final fields on a data binding
 * base, each filled from the constructor argument of the same name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RowBinding extends ViewDataBinding {
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView emailText;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView statusText;

    /**
     * Only stores the references; the base takes the component, the root and the number of
     * observed fields.
     */
    protected RowBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView nameText, TextView emailText, TextView phoneText, RelativeLayout rootLayout,
        TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.emailText = emailText;
        this.phoneText = phoneText;
        this.rootLayout = rootLayout;
        this.statusText = statusText;
    }

}
