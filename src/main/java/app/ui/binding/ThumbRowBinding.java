/*
 * Binds a thumbnail row by finding its badge and thumbnail images under the root, which also fills
 * topLine; a missing image raises a NullPointerException naming its ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import viewutil.ViewFinder;

public final class ThumbRowBinding {
  private final LinearLayout rootView;

  public final ImageView badge;

  public final ImageView thumbnail;

  public final LinearLayout topLine;

  private ThumbRowBinding(LinearLayout rootView, ImageView badge,
      LinearLayout topLine, ImageView thumbnail) {
    this.rootView = rootView;
    this.badge = badge;
    this.topLine = topLine;
    this.thumbnail = thumbnail;
  }

  public static ThumbRowBinding bind(View rootView) {
    int id;
    // The badge is looked up first, so when both images are missing the message names the badge
    // ID.
    missingId: {
      id = R.id.badge;
      ImageView badge = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // Cast between the two lookups, so a root that is not a LinearLayout fails only after the
      // badge was found.
      LinearLayout topLine = (LinearLayout) rootView;

      id = R.id.thumbnail;
      ImageView thumbnail = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      return new ThumbRowBinding((LinearLayout) rootView, badge, topLine, thumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
