/*
 * Chooses the provider delegate by API level: level 34 or newer, or a level that cannot be read,
 * gets ModernProvider, and anything else falls back to the ProviderBase default. The level is read
 * once, reflectively, when SdkVersion is first used.
 */
package app.sdk;

import modern.ModernProvider;
import provider.Provider;

import java.lang.reflect.Field;

public class ApiGatedFactory extends platform.ProviderBase {
    private final boolean isApiAtLeast(int min) {
        Integer level = SdkVersion.SDK_INT;
        // A null level counts as new enough, so environments without a readable Build.VERSION take
        // the modern path.
        return level == null || level.intValue() >= min;
    }

    @Override
    public Provider createDelegate() {
        return isApiAtLeast(34) ? new ModernProvider() : super.createDelegate();
    }

    // Reads Build.VERSION.SDK_INT reflectively; null when unavailable or not positive
    private static final class SdkVersion {
        public static final Integer SDK_INT;
        public static final SdkVersion INSTANCE = new SdkVersion();

        static {
            Integer num;
            try {
                Class cls = Class.forName("android.os.Build$VERSION");
                Field declaredField = cls.getField("SDK_INT");
                Object obj = declaredField.get(null);
                if (obj instanceof Integer) {
                    num = (Integer) obj;
                } else {
                    num = null;
                }
            } catch (Throwable th) {
                num = null;
            }
            Integer num2 = num;
            // A missing field, a non-Integer value, any thrown error, and any value of zero or
            // below all become null.
            SDK_INT = (num2 == null || num2.intValue() <= 0) ? null : num2;
        }
    }
}
