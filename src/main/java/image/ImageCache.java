package image;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/** The decoded images kept between screens; emptied when memory runs low. */
public final class ImageCache {
    private static final Map<String, Bitmap> images = new HashMap<>();

    public static synchronized void clear() {
        images.clear();
    }

    public static void clearCache() {
        clear();
    }

    /** Gives the memory of the dropped images back. */
    public static void flush() {
        System.gc();
    }
}
