/*
 * Binds a search row by finding its title and icon under the root by ID and keeping them with the
 * root, which also fills the container field; a missing view raises a NullPointerException naming
 * its ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import viewutil.ViewFinder;

public final class SearchRowBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout container;

  public final ImageView iconView;

  public final TextView titleView;

  private SearchRowBinding(RelativeLayout rootView, RelativeLayout container,
      TextView titleView, ImageView iconView) {
    this.rootView = rootView;
    this.container = container;
    this.titleView = titleView;
    this.iconView = iconView;
  }

  /**
   * Returns the root passed to bind, the same object as container.
   */
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static SearchRowBinding bind(View rootView) {
    int id;
    // Lookups run title then icon, with id set before each, so the message names whichever was
    // missing first.
    missingId: {
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.searchTitle;
      TextView titleView = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      return new SearchRowBinding((RelativeLayout) rootView, container, titleView, iconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
