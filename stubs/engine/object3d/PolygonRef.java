// Stand-in for the 3D engine (a renderer, not rebuilt): a polygon queued for drawing.
package engine.object3d;

public class PolygonRef {

    public int polygonIndex;
}
