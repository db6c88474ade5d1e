/*
 * Holds final references to the five views of an avatar header layout on top of the data binding
 * base class: a title text, a name text, an avatar image, a toolbar row and the root layout. A
 * subclass locates the views and passes them up through the protected constructor, which stores
 * each one unchanged.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class AvatarHeaderBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ShapeableImageView avatarImage;
    @NonNull
    public final LinearLayoutCompat toolbarLayout;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView nameText;

    protected AvatarHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleText, ShapeableImageView avatarImage, LinearLayoutCompat toolbarLayout,
        RelativeLayout rootLayout, TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.avatarImage = avatarImage;
        this.toolbarLayout = toolbarLayout;
        this.rootLayout = rootLayout;
        this.nameText = nameText;
    }

}
