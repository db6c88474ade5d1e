package com.xf.valrira;

import org.robolectric.Shadows;

/** The host installs the app now, as a device would, so the install-date windows start closed. */
public class TestValriraApplication extends ValriraApplication {
    @Override
    public void onCreate() {
        Shadows.shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).firstInstallTime =
                System.currentTimeMillis();
        super.onCreate();
    }
}
