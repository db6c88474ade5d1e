/*
 * Shows a bottom sheet listing every RelatedApp except VALRIRA, each row with a title, description
 * and icon. Each row gets its own ClickListener. When clicked, it launches the app if its package
 * is installed, and otherwise opens it through the store or URL resolved for the Google store
 * type.
 */
package app.dialog;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.xf.valrira.ValriraApplication;
import com.xf.valrira.activity.ValriraBaseActivity;

import app.apps.RelatedApp;
import app.ui.UiUtils;
import store.StoreType;
import x3.m_2;

public final class ShareDialog extends BottomSheetDialog {
    private final ValriraBaseActivity activity;

    public ShareDialog(final ValriraBaseActivity activity) {
        super((android.content.Context)activity, 2131952448);
        m_2.f(activity, "activity");
        this.activity = activity;

        setContentView(2131492949);

        android.view.View view = findViewById(2131297144);
        m_2.c(view);
        android.widget.TextView textView = (android.widget.TextView) view;
        // The title joins two string resources with a space and is then upper-cased.
        String string = activity.getString(2131887139) + " " + activity.getString(2131887084);

        String upperCase = string.toUpperCase(java.util.Locale.ROOT);
        m_2.e((Object) upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        textView.setText((CharSequence) upperCase);

        android.view.View findViewById2 = findViewById(2131296465);
        m_2.c(findViewById2);
        android.view.View view2 = findViewById2;
        com.xf.smcp.ui.widget.pulse.PulseTextView pulseTextView = (com.xf.smcp.ui.widget.pulse.PulseTextView) view2;
        pulseTextView.setVisibility(android.view.View.VISIBLE);
        pulseTextView.setClickAction(activity, () -> this.dismiss());

        android.view.View findViewById3 = findViewById(2131296971);
        m_2.c(findViewById3);
        android.view.View view3 = findViewById3;
        android.widget.LinearLayout linearLayout = (android.widget.LinearLayout) view3;
        // Rows follow the declaration order of RelatedApp.
        for (final RelatedApp relatedApp : RelatedApp.values()) {
            // the app itself is not listed
            if (relatedApp != RelatedApp.VALRIRA) {
                android.view.View inflate = activity.getLayoutInflater().inflate(2131492987, (android.view.ViewGroup) null, false);
                ((android.widget.TextView) inflate.findViewById(2131297144)).setText(activity.getString(relatedApp.getTitleRes()));
                ((android.widget.TextView) inflate.findViewById(2131297077)).setText(activity.getString(relatedApp.getDescriptionRes()));
                ((android.widget.ImageView) inflate.findViewById(2131296733)).setImageDrawable(ContextCompat.getDrawable(activity, relatedApp.getIconRes()));
                // A separate listener per row keeps its own RelatedApp, so each row opens its own
                // app.
                inflate.setOnClickListener((android.view.View.OnClickListener) new ClickListener(activity, relatedApp));
                linearLayout.addView(inflate);
            }
        }
    }

    /**
     * Holds the activity and the target app and checks at click time whether the package is
     * installed, so an app installed while the sheet is open gets launched.
     */
    public static final class ClickListener implements  android.view.View.OnClickListener {

        private final ValriraBaseActivity activity;
        private final RelatedApp relatedApp;
        public ClickListener(ValriraBaseActivity activity, RelatedApp relatedApp) {
            super();
            this.activity = activity;
            this.relatedApp = relatedApp;
        }
        public final void onClick(android.view.View v) {
            boolean isInstalledSignal = UiUtils.isPackageInstalled(this.activity, this.relatedApp.getPackageName());
            if (isInstalledSignal) {
                UiUtils.launchApp(this.activity, this.relatedApp.getPackageName());
            } else {
                // Always passes the store name for StoreType.GOOGLE together with the package
                // name.
                UiUtils.openStoreOrUrl(this.activity, ValriraApplication.getStoreName(StoreType.GOOGLE), this.relatedApp.getPackageName());
            }
        }
    }
}
