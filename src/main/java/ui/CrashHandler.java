package ui;

import android.util.Log;

/** Logs an uncaught exception, then hands it on to the handler that was there before the app's. */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler previous;

    public CrashHandler() {
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        previous = handler instanceof CrashHandler ? ((CrashHandler) handler).previous : handler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        Log.e("CrashHandler", "Uncaught exception in " + thread.getName(), e);
        if (previous != null) {
            previous.uncaughtException(thread, e);
        }
    }
}
