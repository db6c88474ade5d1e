/*
 * Holds the views of a list screen with a collapsing toolbar: a CollapsingToolbarLayout, a search
 * row include, a RecyclerView, a BlockView, a Toolbar, a floating action button and a shapeable
 * avatar image. A subclass passes each one once through the protected constructor, and none is
 * reassigned afterward.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.xf.smcp.ui.widget.BlockView;

public abstract class ToolbarListBaseBinding extends ViewDataBinding {
    public final CollapsingToolbarLayout collapsingToolbar;

    /**
     * headerInclude is a binding object, not a view, and it is null when a subclass passes null
     * for it.
     */
    public final SearchRowBinding headerInclude;

    public final RecyclerView recyclerView;

    public final BlockView blockView;

    public final Toolbar toolbar;

    public final FloatingActionButton fab;

    public final ShapeableImageView avatarImage;

    protected ToolbarListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CollapsingToolbarLayout collapsingToolbar, SearchRowBinding headerInclude,
            RecyclerView recyclerView, BlockView blockView, Toolbar toolbar, FloatingActionButton fab,
            ShapeableImageView avatarImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.collapsingToolbar = collapsingToolbar;
        this.headerInclude = headerInclude;
        this.recyclerView = recyclerView;
        this.blockView = blockView;
        this.toolbar = toolbar;
        this.fab = fab;
        this.avatarImage = avatarImage;
    }
}
