/*
 * Binds a footer layout without data binding: bind looks up three text views under the given root
 * and wraps them, and the root itself also serves as contentLayout. If any lookup returns null,
 * bind throws with the resource name of the id that failed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import viewutil.ViewFinder;

public final class IncludeFooterBinding2 {
    /**
     * The view passed to bind, and the value that getRoot returns.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final TextView footerText;

    private IncludeFooterBinding2(@NonNull RelativeLayout rootLayout, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull RelativeLayout contentLayout,
            @NonNull TextView footerText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
        this.footerText = footerText;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static IncludeFooterBinding2 bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block while id still holds the id just
        // tried, so the message below names the missing view.
        missingId: {
            id = 2131296465;
            TextView titleText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131296556;
            TextView subtitleText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // No lookup is needed here: the root is cast to RelativeLayout, so the same object
            // backs both rootLayout and contentLayout.
            RelativeLayout contentLayout = (RelativeLayout) rootView;

            id = 2131297086;
            TextView footerText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            return new IncludeFooterBinding2((RelativeLayout) rootView, titleText, subtitleText,
                    contentLayout, footerText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
