/*
 * Base for a data-binding class over an avatar layout. It keeps final references to a circular
 * image, an icon and the enclosing RelativeLayout. A subclass finds these views once and passes
 * them in through the constructor, and callers then read the fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseAvatarBinding extends ViewDataBinding {

    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView avatar;
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.RelativeLayout root;

    /**
     * The views must arrive in avatar, icon, root order.
     */
    protected BaseAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , de.hdodenhof.circleimageview.CircleImageView avatar
        , android.widget.ImageView icon
        , android.widget.RelativeLayout root
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.icon = icon;
        this.root = root;
    }
}
