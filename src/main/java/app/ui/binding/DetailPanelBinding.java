package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a detail panel; fields are assigned from the subclass in this parameter order.
 */
public abstract class DetailPanelBinding extends ViewDataBinding {
  /**
   * Subclasses pass views by binding slot, so the field names need not match the layout ids.
   */
  protected DetailPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView choose, TextView description, TextView discount, TextView details,
      LinearLayout chooseView, RelativeLayout includeRow, TextView percentRowTitle,
      LinearLayout includeGrid, TextView tooltipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.choose = choose;
    this.description = description;
    this.discount = discount;
    this.details = details;
    this.chooseView = chooseView;
    this.includeRow = includeRow;
    this.percentRowTitle = percentRowTitle;
    this.includeGrid = includeGrid;
    this.tooltipText = tooltipText;
  }

  public final TextView choose;

  public final TextView description;

  public final TextView discount;

  public final TextView details;

  public final LinearLayout chooseView;

  public final RelativeLayout includeRow;

  public final TextView percentRowTitle;

  public final LinearLayout includeGrid;

  public final TextView tooltipText;
}
