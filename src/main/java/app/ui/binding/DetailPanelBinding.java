/*
 * Holds the nine views of a detail panel as public final fields for callers, set once by a
 * subclass constructor after ViewDataBinding's own setup.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DetailPanelBinding extends ViewDataBinding {
  protected DetailPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView choose, TextView description, TextView discount, TextView details,
      LinearLayout chooseView, RelativeLayout includeRow, TextView percentRowTitle,
      LinearLayout includeGrid, TextView tooltipText) {
    // Several parameters land in fields with other names: choose becomes titleView, description
    // becomes subtitleView, details becomes priceView and includeGrid becomes detailsLayout, so go
    // by the assignments, not the parameter list.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = choose;
    this.subtitleView = description;
    this.discountView = discount;
    this.priceView = details;
    this.chooseView = chooseView;
    this.includeRow = includeRow;
    this.percentRowTitle = percentRowTitle;
    this.detailsLayout = includeGrid;
    this.tooltipText = tooltipText;
  }

  public final TextView titleView;

  public final TextView subtitleView;

  public final TextView discountView;

  public final TextView priceView;

  public final LinearLayout chooseView;

  public final RelativeLayout includeRow;

  public final TextView percentRowTitle;

  public final LinearLayout detailsLayout;

  public final TextView tooltipText;
}
