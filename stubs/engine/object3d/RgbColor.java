// Stand-in for the 3D engine (a renderer, not rebuilt): an RGBA colour, channels 0..255.
package engine.object3d;

public class RgbColor implements java.io.Serializable {

    public static final RgbColor BLACK = new RgbColor(0, 0, 0);
    public static final RgbColor WHITE = new RgbColor(255, 255, 255);
    public static final RgbColor RED = new RgbColor(255, 0, 0);
    public static final RgbColor GREEN = new RgbColor(0, 255, 0);

    private final int red;
    private final int green;
    private final int blue;
    private final int alpha;

    public RgbColor() {
        this(0, 0, 0);
    }

    public RgbColor(int red, int green, int blue) {
        this(red, green, blue, 255);
    }

    public RgbColor(int red, int green, int blue, int alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    public int getRed() {
        return red;
    }

    public int getGreen() {
        return green;
    }

    public int getBlue() {
        return blue;
    }

    /** As an Android colour int (ARGB). */
    public int getARGB() {
        return (alpha << 24) | (red << 16) | (green << 8) | blue;
    }
}
