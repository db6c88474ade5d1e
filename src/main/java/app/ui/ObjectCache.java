/*
 * Keeps named objects in an access-ordered LinkedHashMap that drops the least recently used entry
 * once more than maxSize are held. Each public method locks the cache, so gets and stores from
 * different threads happen one at a time.
 */
package app.ui;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Objects by name, at most maxSize of them; storing one more drops the least recently used.
 */
public class ObjectCache {

    private final Map<String, Object> items;

    public ObjectCache(final int maxSize) {
        // The true flag orders entries by access, so each get moves that name to the newest end.
        items = new LinkedHashMap<String, Object>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<String, Object> eldest) {
                // Checked after each put: with maxSize 2, a third new name makes the size 3, so
                // the eldest entry goes. With maxSize 0 nothing stays.
                return size() > maxSize;
            }
        };
    }

    public synchronized Object get(String name) {
        return items.get(name);
    }

    public synchronized void store(String name, Object value) {
        items.put(name, value);
    }

    public synchronized Object remove(String name) {
        return items.remove(name);
    }

    public synchronized void clear() {
        items.clear();
    }
}
