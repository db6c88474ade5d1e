package app.ui;

import android.graphics.Bitmap;

import engine.object3d.Renderer;
import engine.object3d.Texture;

/**
 * The scene's textures by name, kept in the renderer's texture store. clean() drops all but the
 * kept ones.
 */
public final class TextureCleaner {

    private TextureCleaner() {
    }

    public static boolean contains(String name) {
        return Renderer.getInstance().containsTexture(name);
    }

    public static Texture get(String name) {
        return Renderer.getInstance().getTexture(name);
    }

    /**
     * Makes a texture of the bitmap, which the caller may recycle afterwards, and stores it under
     * the name in place of any other. The flags are drawing options for the renderer. Gives null
     * and stores nothing for a null bitmap.
     */
    public static Texture put(String name, Bitmap bitmap, boolean alpha, boolean filter, boolean mipmap, boolean compress) {
        if (bitmap == null) {
            return null;
        }
        Texture texture = new Texture(bitmap);
        Renderer.getInstance().addTexture(name, texture);
        return texture;
    }

    public static void remove(String name) {
        Renderer.getInstance().removeTexture(name);
    }

    /** Drops every texture not marked to keep. */
    public static void clean() {
        for (String name : Renderer.getInstance().getNames()) {
            Texture texture = get(name);
            if (texture != null && !texture.isKeep()) {
                remove(name);
            }
        }
    }
}
