/*
 * Holds the five views of a title row as public final fields set once through the constructor;
 * InfoRowBindingImpl is the subclass that supplies them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleRowBinding extends ViewDataBinding {
  protected TitleRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView description, TextView hint, TextView title, RelativeLayout tooltipText,
      TextView value) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.hintView = hint;
    this.title = title;
    // Typed as a RelativeLayout; InfoRowBindingImpl passes the row's root here.
    this.tooltipText = tooltipText;
    this.value = value;
  }

  public final TextView description;

  public final TextView hintView;

  public final TextView title;

  public final RelativeLayout tooltipText;

  public final TextView value;
}
