// Stand-in for the 3D engine (a renderer, not rebuilt): texture coordinates per index entry and
// vertex lookup for a mesh. It names MeshData, so it lives beside it in src.
package engine.object3d;

import java.util.HashMap;
import java.util.Map;

public class VertexData implements java.io.Serializable {

    public final int size;
    public float[] us, vs, normals;
    public float[][] layerUs, layerVs;
    private MeshData mesh;
    private final Map<String, Integer> found = new HashMap<>();

    public VertexData(int capacity, MeshData mesh) {
        this.size = capacity;
        this.mesh = mesh;
        us = new float[capacity];
        vs = new float[capacity];
    }

    public void createLayers() {
        if (layerUs == null) {
            layerUs = new float[RenderSettings.maxTextureLayers - 1][size];
            layerVs = new float[RenderSettings.maxTextureLayers - 1][size];
        }
    }

    public void createNormals() {
        if (normals == null) {
            normals = new float[size * 3];
        }
    }

    public void bind(MeshData mesh) {
        this.mesh = mesh;
        found.clear();
    }

    void prepare() {
    }

    /** The index of a vertex at exactly (x, y, z), or -1. */
    public int findVertex(float x, float y, float z) {
        Integer i = found.get(x + "," + y + "," + z);
        return i != null && i < mesh.vertexCount && mesh.xs[i] == x && mesh.ys[i] == y && mesh.zs[i] == z ? i : -1;
    }

    public int addVertex(float x, float y, float z) {
        int i = mesh.vertexCount;
        mesh.xs[i] = mesh.xOrig[i] = x;
        mesh.ys[i] = mesh.yOrig[i] = y;
        mesh.zs[i] = mesh.zOrig[i] = z;
        mesh.vertexCount = i + 1;
        found.put(x + "," + y + "," + z, i);
        return i;
    }
}
