/*
 * Holds the ten views of a product card as public final fields, each set once from the constructor
 * parameter of the same name after ViewDataBinding's own setup; a subclass supplies the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProductCardBinding extends ViewDataBinding {
  protected ProductCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView artImageView, LinearLayout badgeLayout, TextView buttonInstall,
      RelativeLayout buttonLayout, TextView buttonRemove, RelativeLayout mobileTabletLayout,
      TextView subtitle, TextView supportedAndroidVersion, TextView title, TextView value) {
    // The base constructor runs first with the binding component, root and count of observed
    // fields, before any field here is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.artImageView = artImageView;
    this.badgeLayout = badgeLayout;
    this.buttonInstall = buttonInstall;
    this.buttonLayout = buttonLayout;
    this.buttonRemove = buttonRemove;
    this.mobileTabletLayout = mobileTabletLayout;
    this.subtitle = subtitle;
    this.supportedAndroidVersion = supportedAndroidVersion;
    this.title = title;
    this.value = value;
  }

  public final ImageView artImageView;

  public final LinearLayout badgeLayout;

  public final TextView buttonInstall;

  public final RelativeLayout buttonLayout;

  public final TextView buttonRemove;

  /**
   * Fields are final, so a view cannot be swapped after construction; a different view needs a new
   * binding.
   */
  public final RelativeLayout mobileTabletLayout;

  public final TextView subtitle;

  public final TextView supportedAndroidVersion;

  public final TextView title;

  public final TextView value;
}
