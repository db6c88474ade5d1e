/*
 * Looks up the required children of a LinearLayout root and wraps them in an immutable holder, or
 * throws NullPointerException naming the first missing ID. bind checks first_row, panel, label,
 * value and bottom_row in that order. Each lookup records its ID before searching, so one shared
 * throw at the end can report whichever check failed. The root view itself fills both the rootView
 * and content fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xf.smcp.R;

import viewutil.ViewFinder;

public final class MultiLayoutBinding {
    private final LinearLayout rootView;
    public final LinearLayout firstRow;
    public final RelativeLayout panel;
    public final LinearLayout content;
    public final TextView label;
    public final TextView value;
    public final LinearLayout footer;

    private MultiLayoutBinding(LinearLayout rootView, LinearLayout firstRow,
                               RelativeLayout panel, LinearLayout content, TextView label,
                               TextView value, LinearLayout footer) {
        this.rootView = rootView;
        this.firstRow = firstRow;
        this.panel = panel;
        this.content = content;
        this.label = label;
        this.value = value;
        this.footer = footer;
    }

    public static MultiLayoutBinding bind(View rootView) {
        int id;
        // Each lookup sets id first, so breaking out of this labeled block leaves id naming the
        // missing view. For example, if label is absent, id holds R.id.label and the message names
        // it. Only the first gap in check order is reported.
        missingId: {
            id = R.id.first_row;
            LinearLayout firstRow = (LinearLayout) ViewFinder.findChildViewById(rootView, R.id.first_row);
            if (firstRow == null) {
                break missingId;
            }

            id = R.id.panel;
            RelativeLayout panel = (RelativeLayout) ViewFinder.findChildViewById(rootView, R.id.panel);
            if (panel == null) {
                break missingId;
            }

            // The root itself is the content view. This cast throws ClassCastException, not the
            // NullPointerException below, if the root is not a LinearLayout.
            LinearLayout content = (LinearLayout) rootView;

            id = R.id.label;
            TextView label = (TextView) ViewFinder.findChildViewById(rootView, R.id.label);
            if (label == null) {
                break missingId;
            }

            id = R.id.value;
            TextView value = (TextView) ViewFinder.findChildViewById(rootView, R.id.value);
            if (value == null) {
                break missingId;
            }

            id = R.id.bottom_row;
            LinearLayout footer = (LinearLayout) ViewFinder.findChildViewById(rootView, R.id.bottom_row);
            if (footer == null) {
                break missingId;
            }

            // content is passed twice because the root fills both the rootView and content fields.
            return new MultiLayoutBinding(content, firstRow, panel, content, label,
                    value, footer);
        }
        // Reached only through a break. getResourceName turns the recorded ID into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
