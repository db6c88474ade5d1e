// Stand-in for the 3D engine (a renderer, not rebuilt): its log and mode switch.
package engine.object3d;

import android.util.Log;

public final class Engine {

    private static final String TAG = "engine";

    private Engine() {
    }

    /** The stand-in has one mode. */
    public static void setMode(int value) {
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    /** Level 0 is an error, 1 a warning, anything else a message. */
    public static void log(String message, int level) {
        if (level == 0) {
            Log.e(TAG, message);
        } else if (level == 1) {
            Log.w(TAG, message);
        } else {
            Log.i(TAG, message);
        }
    }
}
