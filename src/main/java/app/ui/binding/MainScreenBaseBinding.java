/*
 * Holds the seven main-screen views (coordinator, header, two text views, footer, list and
 * toolbar) as public final fields. A subclass passes them once through this constructor after
 * ViewDataBinding receives the component, root and local field count. The parameter order puts
 * subtitle before title, so arguments must follow the parameters, not the field order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MainScreenBaseBinding extends ViewDataBinding {

    public final CoordinatorLayout coordinator;
    public final RelativeLayout header;
    public final TextView subtitle;
    public final LinearLayout footer;
    public final RecyclerView list;
    public final Toolbar toolbar;
    public final TextView title;

    protected MainScreenBaseBinding(Object bindingComponent, View root, int localFieldCount
            , CoordinatorLayout coordinator
            , RelativeLayout header
            , TextView subtitle
            , TextView title
            , LinearLayout footer
            , RecyclerView list
            , Toolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.coordinator = coordinator;
        this.header = header;
        this.subtitle = subtitle;
        this.footer = footer;
        this.list = list;
        this.toolbar = toolbar;
        this.title = title;
    }
}
