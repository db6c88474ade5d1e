// Stand-in for the 3D engine (a renderer, not rebuilt): a texture. Only its size is kept; the
// pixels are not uploaded anywhere.
package engine.object3d;

import android.graphics.Bitmap;

public class Texture implements java.io.Serializable {

    private final int width;
    private final int height;
    private boolean keep;

    /** The bitmap is read at once, so the caller may recycle it afterwards. */
    public Texture(Bitmap bitmap) {
        this(bitmap.getWidth(), bitmap.getHeight(), null);
    }

    /** A plain texture of one colour. */
    public Texture(int width, int height, RgbColor color) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isKeep() {
        return keep;
    }

    /** A kept texture survives a clean-up of the texture store. */
    public void setKeep(boolean keep) {
        this.keep = keep;
    }
}
