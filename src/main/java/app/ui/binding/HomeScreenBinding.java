/*
 * Exposes the home screen's views as public final fields set once in the constructor, including
 * two nested bindings for included layouts. HomeScreenBindingImpl supplies every value from its
 * mapped view array.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mancj.materialsearchbar.MaterialSearchBar;

public abstract class HomeScreenBinding extends ViewDataBinding {
  protected HomeScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout coordinatorRoot, LinearLayout drawer, RelativeLayout drawerLayout,
      FloatingActionButton fab, PhotoItemBinding includedSearchLayout,
      FloatingActionButton materialSearchBar1, MaterialSearchBar navSearch,
      LinearLayout recyclerView, IncludeTagsBinding topList, Toolbar toolbar, WebView webView) {
    // Four parameters are renamed on the way in: fab to fabMain, includedSearchLayout to
    // searchInclude, materialSearchBar1 to fabSecondary and navSearch to searchBar.
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinatorRoot = coordinatorRoot;
    this.drawer = drawer;
    this.drawerLayout = drawerLayout;
    this.fabMain = fab;
    this.searchInclude = includedSearchLayout;
    this.fabSecondary = materialSearchBar1;
    this.searchBar = navSearch;
    this.recyclerView = recyclerView;
    this.topList = topList;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  public final CoordinatorLayout coordinatorRoot;

  public final LinearLayout drawer;

  public final RelativeLayout drawerLayout;

  public final FloatingActionButton fabMain;

  /**
   * HomeScreenBindingImpl passes null here when the included search layout was not found, so check
   * before use; topList follows the same rule.
   */
  public final PhotoItemBinding searchInclude;

  public final FloatingActionButton fabSecondary;

  public final MaterialSearchBar searchBar;

  public final LinearLayout recyclerView;

  public final IncludeTagsBinding topList;

  public final Toolbar toolbar;

  public final WebView webView;
}
