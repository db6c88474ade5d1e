/*
 * Holds the container, an icon, a RecyclerView, a Toolbar and a footer LinearLayout of a list
 * screen. A subclass sets all of them once through the protected constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListToolbarBaseBinding extends ViewDataBinding {
    public final LinearLayout container;

    public final ImageView iconView;

    public final RecyclerView recyclerView;

    public final Toolbar toolbar;

    public final LinearLayout footer;

    /**
     * The constructor takes toolbar after recyclerView, so a subclass must pass its slots in
     * argument order, whatever slot numbers it uses.
     */
    protected ListToolbarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout container, ImageView iconView, RecyclerView recyclerView, Toolbar toolbar,
            LinearLayout footer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.iconView = iconView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.footer = footer;
    }
}
