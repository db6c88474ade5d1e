// Stand-in for the 3D engine (a renderer, not rebuilt): the texture layers of one polygon.
package engine.object3d;

public class PolygonData {

    public int layers;
    public float[] u0s, v0s, u1s, v1s, u2s, v2s;
    public int[] textures, modes;
}
