/*
 * Base for a data-binding class over a detail screen with a collapsing toolbar. It keeps final
 * references to the toolbar parts, a scroll view, a floating button, an image and two nested
 * bindings for the content and header sections. A subclass finds each piece and passes it in once
 * through the constructor. Callers reach the nested sections' own views through content and
 * header.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseDetailBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final app.ui.binding.ContentBinding content;
    @NonNull
    public final app.ui.binding.SearchRowBinding header;
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    public final com.xf.smcp.ui.widget.BlockView themeBlockView;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton aboutButton;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView toolbarImage;

    /**
     * The contentPanel, headerPanel and toolbarAction parameters are stored as content, header and
     * aboutButton, so the names differ between the two sides.
     */
    protected BaseDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar
        , app.ui.binding.ContentBinding contentPanel
        , app.ui.binding.SearchRowBinding headerPanel
        , androidx.core.widget.NestedScrollView scrollView
        , com.xf.smcp.ui.widget.BlockView themeBlockView
        , androidx.appcompat.widget.Toolbar toolbar
        , com.google.android.material.floatingactionbutton.FloatingActionButton toolbarAction
        , com.google.android.material.imageview.ShapeableImageView toolbarImage
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.collapsingToolbar = collapsingToolbar;
        this.content = contentPanel;
        this.header = headerPanel;
        this.scrollView = scrollView;
        this.themeBlockView = themeBlockView;
        this.toolbar = toolbar;
        this.aboutButton = toolbarAction;
        this.toolbarImage = toolbarImage;
    }
}
