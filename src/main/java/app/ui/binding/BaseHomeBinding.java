/*
 * Base for a data-binding class over a home screen. The screen is a CoordinatorLayout with a
 * toolbar, header, list, empty-state panel and add button, plus two nested bindings for included
 * layouts. A subclass resolves every piece and hands it over once through the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class BaseHomeBinding extends ViewDataBinding {

    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    @NonNull
    public final android.widget.RelativeLayout header;
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton addButton;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;
    @NonNull
    public final android.widget.LinearLayout emptyPanel;
    /**
     * This field and itemBinding are nullable, unlike the views, because a subclass passes null
     * when the included view was not found; callers must check before use.
     */
    @Nullable
    public final app.ui.binding.IncludeTagsBinding inputBinding;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @Nullable
    public final PanelBinding itemBinding;

    /**
     * Nested bindings arrive already built, and this constructor only stores them.
     */
    protected BaseHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinator
        , android.widget.RelativeLayout header
        , com.google.android.material.floatingactionbutton.FloatingActionButton addButton
        , androidx.recyclerview.widget.RecyclerView list
        , android.widget.LinearLayout emptyPanel
        , app.ui.binding.IncludeTagsBinding inputBinding
        , androidx.appcompat.widget.Toolbar toolbar
        , PanelBinding itemBinding
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinator = coordinator;
        this.header = header;
        this.addButton = addButton;
        this.list = list;
        this.emptyPanel = emptyPanel;
        this.inputBinding = inputBinding;
        this.toolbar = toolbar;
        this.itemBinding = itemBinding;
    }
}
