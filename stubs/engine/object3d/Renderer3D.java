// Stand-in for the 3D engine (a renderer, not rebuilt): the frame buffer. Drawing does nothing;
// clearing sets every pixel to the colour, so a read-back gives a plain image.
package engine.object3d;

import java.util.Arrays;

import javax.microedition.khronos.opengles.GL10;

public class Renderer3D {

    private final int width;
    private final int height;
    private int[] pixels;

    /** An OpenGL ES 2.0 frame buffer. */
    public Renderer3D(int width, int height) {
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    /** An OpenGL ES 1.x frame buffer. */
    public Renderer3D(GL10 gl, int width, int height) {
        this(width, height);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void clear(RgbColor color) {
        Arrays.fill(pixels, color.getARGB());
    }

    public void clearDepth() {
    }

    public void drawTexture(Texture texture, int srcX, int srcY, int destX, int destY, int srcWidth, int srcHeight,
                            int destWidth, int destHeight, int alpha, boolean additive, RgbColor color) {
    }

    public void flush() {
    }

    /** ARGB pixels, row by row. */
    public int[] getPixels() {
        return pixels;
    }

    public void dispose() {
        pixels = new int[0];
    }
}
