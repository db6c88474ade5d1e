// Stand-in for the 3D engine (a renderer, not rebuilt): animates the vertices of a mesh. update()
// reads the source vertices (as built) and writes the target ones, which the mesh then shows.
package engine.object3d;

public abstract class MeshController {

    private LightPlacement[] source = new LightPlacement[0];
    private LightPlacement[] target = new LightPlacement[0];

    void setVertices(LightPlacement[] source, LightPlacement[] target) {
        this.source = source;
        this.target = target;
    }

    public LightPlacement[] getSourceVertices() {
        return source;
    }

    public LightPlacement[] getTargetVertices() {
        return target;
    }

    public abstract void update();
}
