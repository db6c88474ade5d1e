/*
 * Stand-in for the app's store helper, a service that is not rebuilt here: start and stop do
 * nothing, so its listener is never called.
 */
package billing;

import android.app.Activity;

public class BillingHelper {
    public interface Listener {
        void onPermissionDenied();

        void onScreenshotCaptured(String path);
    }

    public BillingHelper(Activity activity, Listener listener) {
    }

    public void start() {
    }

    public void stop() {
    }
}
