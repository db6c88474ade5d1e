/*
 * Binds a price row by looking up its title and icon under the given root and wrapping them with
 * the root in one object, failing with the name of the first missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import viewutil.ViewFinder;

public final class PriceRowBinding {
  private final RelativeLayout rootView;

  public final ImageView iconView;

  public final TextView titleView;

  public final RelativeLayout wrapperView;

  private PriceRowBinding(RelativeLayout rootView, TextView titleView,
      ImageView iconView, RelativeLayout wrapperView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.iconView = iconView;
    this.wrapperView = wrapperView;
  }

  public static PriceRowBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.priceTitle;
      TextView titleView = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.leftIcon;
      ImageView iconView = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // The root itself, not a child lookup, so wrapperView and rootView are the same object.
      RelativeLayout wrapperView = (RelativeLayout) rootView;

      return new PriceRowBinding((RelativeLayout) rootView, titleView, iconView, wrapperView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown for a missing child before any binding object exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
