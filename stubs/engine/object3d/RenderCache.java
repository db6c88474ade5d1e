// Stand-in for the 3D engine (a renderer, not rebuilt): the lights of a world, one slot each.
package engine.object3d;

public class RenderCache implements java.io.Serializable {

    public int count;
    public final boolean[] enabled;
    public final float[] fixedDistance, posX, posY, posZ, range, transformedX, transformedY, transformedZ, red, green, blue, attenuations;

    public RenderCache(int capacity) {
        enabled = new boolean[capacity];
        fixedDistance = new float[capacity];
        posX = new float[capacity];
        posY = new float[capacity];
        posZ = new float[capacity];
        range = new float[capacity];
        transformedX = new float[capacity];
        transformedY = new float[capacity];
        transformedZ = new float[capacity];
        red = new float[capacity];
        green = new float[capacity];
        blue = new float[capacity];
        attenuations = new float[capacity];
    }

    public float attenuation(int light) {
        return attenuations[light];
    }
}
