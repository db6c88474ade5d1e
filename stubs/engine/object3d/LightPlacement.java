// Stand-in for the 3D engine (a renderer, not rebuilt): a 3D vector or position. The arithmetic
// is real.
package engine.object3d;

public class LightPlacement implements java.io.Serializable {

    /** The origin; the scene code tells an unset placement by this instance. */
    public static final LightPlacement NONE = new LightPlacement();

    public float x;
    public float y;
    public float z;

    public LightPlacement() {
    }

    public LightPlacement(float x, float y, float z) {
        set(x, y, z);
    }

    public LightPlacement(LightPlacement v) {
        set(v);
    }

    public static LightPlacement create() {
        return new LightPlacement();
    }

    public static LightPlacement create(float x, float y, float z) {
        return new LightPlacement(x, y, z);
    }

    public static LightPlacement of(float x, float y, float z) {
        return new LightPlacement(x, y, z);
    }

    public static LightPlacement at(float x, float y, float z) {
        return new LightPlacement(x, y, z);
    }

    public static LightPlacement copyOf(LightPlacement v) {
        return new LightPlacement(v);
    }

    public void set(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void set(LightPlacement v) {
        set(v.x, v.y, v.z);
    }

    public void copyFrom(LightPlacement v) {
        set(v);
    }

    public void subtract(LightPlacement v) {
        set(x - v.x, y - v.y, z - v.z);
    }

    public float length() {
        return (float) Math.sqrt(x * x + y * y + z * z);
    }

    @Override
    public String toString() {
        return "(" + x + "," + y + "," + z + ")";
    }
}
