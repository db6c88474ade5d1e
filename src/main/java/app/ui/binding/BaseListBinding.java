/*
 * Base for a data-binding class over a toolbar and a RecyclerView list. A subclass finds both
 * views and passes them once through the constructor, list first.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseListBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    protected BaseListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView list
        , androidx.appcompat.widget.Toolbar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.toolbar = toolbar;
    }
}
