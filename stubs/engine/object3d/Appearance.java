// Stand-in for the 3D engine (a renderer, not rebuilt): how an object is drawn.
package engine.object3d;

public class Appearance implements java.io.Serializable {

    public int sortIndex;
    public boolean needsNormals;
}
