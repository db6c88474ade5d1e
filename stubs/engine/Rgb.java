// Stand-in for the 3D engine (a renderer, not rebuilt): a colour as a vector of its three
// channels, 0..255, as the scene settings give it.
package engine;

import engine.object3d.RgbColor;

public class Rgb {

    private final float x;
    private final float y;
    private final float z;

    public Rgb(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getZ() {
        return z;
    }

    /** The engine colour. */
    public RgbColor getValue() {
        return new RgbColor((int) x, (int) y, (int) z);
    }
}
