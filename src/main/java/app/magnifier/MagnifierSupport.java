package app.magnifier;

/**
 * Set-up of the magnifier. From API 29, which its callers check, the platform Magnifier needs
 * none, so init has nothing to do.
 */
public final class MagnifierSupport {
    private MagnifierSupport() {
    }

    public static void init() {
    }
}
