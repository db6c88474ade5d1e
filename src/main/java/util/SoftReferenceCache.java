/*
 * Lazily created singleton that hands out soft references to CharPool instances. Each reference is
 * registered with a queue, so once the garbage collector clears one, the next createReference call
 * removes it from the map.
 */
package util;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class SoftReferenceCache
{
    
    /**
     * Holder idiom: INSTANCE is created only when getInstance first touches this class, and class
     * initialization runs that creation once across threads.
     */
    private static abstract class Holder {
        static final SoftReferenceCache INSTANCE = new SoftReferenceCache();
    }
    
    public static SoftReferenceCache getInstance()
    {
        return Holder.INSTANCE;
    }

    final private Object lock = new Object();

    /**
     * Used as a set of live references; every value is TRUE.
     */
    final private Map references = new ConcurrentHashMap();
    final private ReferenceQueue referenceQueue = new ReferenceQueue();

    private void purgeCleared() {
        SoftReference reference;
        // Drains every reference the collector has cleared so that the map does not grow with dead
        // entries.
        while ((reference = (SoftReference) referenceQueue.poll()) != null) {
            references.remove(reference);
        }
    }

    public SoftReference createReference(CharPool pool) {
        SoftReference softReference = new SoftReference(pool, referenceQueue);
        references.put(softReference, Boolean.TRUE);
        purgeCleared();
        return softReference;
    }

}
