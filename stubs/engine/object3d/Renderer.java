// Stand-in for the 3D engine (a renderer, not rebuilt): the texture store, one per process, that
// gives each texture name an id.
package engine.object3d;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Renderer {

    private static final Renderer INSTANCE = new Renderer();
    private final Map<String, Integer> ids = new HashMap<>();
    private final List<Texture> textures = new ArrayList<>();

    private Renderer() {
    }

    public static Renderer getInstance() {
        return INSTANCE;
    }

    /** A texture added under a name already in use replaces it and keeps its id. */
    public synchronized void addTexture(String name, Texture texture) {
        Integer id = ids.get(name);
        if (id != null) {
            textures.set(id, texture);
        } else {
            ids.put(name, textures.size());
            textures.add(texture);
        }
    }

    public synchronized boolean containsTexture(String name) {
        Integer id = ids.get(name);
        return id != null && textures.get(id) != null;
    }

    public synchronized Texture getTexture(String name) {
        Integer id = ids.get(name);
        return id == null ? null : textures.get(id);
    }

    /** The id stays reserved for the name; the slot is emptied. */
    public synchronized void removeTexture(String name) {
        Integer id = ids.get(name);
        if (id != null) {
            textures.set(id, null);
        }
    }

    /** -1 for an unknown or removed name. */
    public synchronized int getTextureID(String name) {
        return containsTexture(name) ? ids.get(name) : -1;
    }

    public synchronized List<String> getNames() {
        return new ArrayList<>(ids.keySet());
    }

    /** Bytes the textures would take as 32-bit pixels. */
    public synchronized long getMemorySize() {
        long size = 0;
        for (Texture t : textures) {
            if (t != null) {
                size += 4L * t.getWidth() * t.getHeight();
            }
        }
        return size;
    }
}
