package app.ui;

import android.content.Context;

/**
 * Frees memory when the app runs low: release() asks the VM to collect, and first drops the
 * renderer's textures that are not kept when the heap in use passes the limit given in MB.
 */
public final class MemoryManager {

    private static MemoryManager instance;
    private final long limitBytes;

    private MemoryManager(int limitMb) {
        this.limitBytes = 1024L * 1024L * limitMb;
    }

    public static void init(Context context, int limitMb) {
        instance = new MemoryManager(limitMb);
    }

    public static MemoryManager getInstance() {
        return instance;
    }

    public void release() {
        Runtime rt = Runtime.getRuntime();
        if (rt.totalMemory() - rt.freeMemory() > limitBytes) {
            TextureCleaner.clean();
        }
        System.gc();
    }
}
