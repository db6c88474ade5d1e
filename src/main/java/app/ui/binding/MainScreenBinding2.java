/*
 * Holds the main screen's views as public final fields, among them two nested bindings for
 * included layouts; MainScreenBindingImpl sets them once through this constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MainScreenBinding2 extends ViewDataBinding {
  protected MainScreenBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, ConstraintLayoutBinding appBarInclude, CoordinatorLayout coordinatorRoot,
      RelativeLayout emptyState, ImageView menuButton, LinearLayout mobileLayout,
      RelativeLayout mobileTabletLayout, RecyclerView recyclerView, IncludeTagsBinding topList,
      Toolbar toolbar, LinearLayout topLine) {
    // Three parameters change names: mobileLayout becomes contentLayout, mobileTabletLayout
    // becomes rootLayout and recyclerView becomes recyclerList.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.appBarInclude = appBarInclude;
    this.coordinatorRoot = coordinatorRoot;
    this.emptyState = emptyState;
    this.menuButton = menuButton;
    this.contentLayout = mobileLayout;
    this.rootLayout = mobileTabletLayout;
    this.recyclerList = recyclerView;
    this.topList = topList;
    this.toolbar = toolbar;
    this.topLine = topLine;
  }

  public final Button actionButton;

  /**
   * MainScreenBindingImpl passes null here, and for topList, when the included view was not found.
   */
  public final ConstraintLayoutBinding appBarInclude;

  public final CoordinatorLayout coordinatorRoot;

  public final RelativeLayout emptyState;

  public final ImageView menuButton;

  /**
   * Receives slot 0 in MainScreenBindingImpl, a view filled from its layout tag.
   */
  public final LinearLayout contentLayout;

  public final RelativeLayout rootLayout;

  public final RecyclerView recyclerList;

  public final IncludeTagsBinding topList;

  public final Toolbar toolbar;

  public final LinearLayout topLine;
}
