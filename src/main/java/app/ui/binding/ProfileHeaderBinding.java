/*
 * Binds a profile header by looking up six child views by ID under the root, in a fixed order, and
 * storing them with the root in one object. The first lookup that returns null ends the search and
 * becomes a NullPointerException naming that ID. The root fills both rootView and container.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nex3z.flowlayout.FlowLayout;

import viewutil.ViewFinder;

public final class ProfileHeaderBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout container;

  public final TextView lockButton;

  public final RelativeLayout headerPanel;

  public final ImageView thumbnail;

  public final TextView detailsView;

  public final FlowLayout tagFlow;

  public final TextView hint;

  public final TextView tagButton;

  private ProfileHeaderBinding(RelativeLayout rootView,
      RelativeLayout contentRoot, RelativeLayout headerRoot,
      ImageView iconView, TextView subtitleView, TextView valueView,
      TextView countView, FlowLayout tagFlow, TextView titleView) {
    // Field names differ from parameters: headerRoot becomes headerPanel, iconView thumbnail,
    // subtitleView detailsView, valueView tagButton, countView lockButton and titleView hint.
    this.rootView = rootView;
    this.container = contentRoot;
    this.headerPanel = headerRoot;
    this.thumbnail = iconView;
    this.detailsView = subtitleView;
    this.tagButton = valueView;
    this.lockButton = countView;
    this.tagFlow = tagFlow;
    this.hint = titleView;
  }

  public static ProfileHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      // The root is cast, not looked up, so a root that is not a RelativeLayout throws
      // ClassCastException rather than the missing-ID error.
      RelativeLayout contentRoot = (RelativeLayout) rootView;

      id = R.id.leftLayout;
      RelativeLayout headerRoot = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (headerRoot == null) {
        break missingId;
      }

      id = R.id.leftIcon;
      ImageView iconView = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.valueView;
      TextView valueView = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      // Example: if rightSubtitle is absent, id holds R.id.rightSubtitle at the break and the
      // message names that resource.
      id = R.id.rightSubtitle;
      TextView countView = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      id = R.id.tagFlow;
      FlowLayout tagFlow = (FlowLayout) ViewFinder.findChildViewById(rootView, id);
      if (tagFlow == null) {
        break missingId;
      }

      id = R.id.tooltipText;
      TextView titleView = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ProfileHeaderBinding((RelativeLayout) rootView, contentRoot, headerRoot,
          iconView, subtitleView, valueView, countView, tagFlow, titleView);
    }
    // getResourceName turns the held ID back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
