// Stand-in for the 3D engine (a renderer, not rebuilt): the vertices, index entries and polygons
// of an object. The geometry is real. It names Object3D, so it lives beside it in src.
package engine.object3d;

import java.util.List;

public class MeshData implements java.io.Serializable {

    public int vertexCount, indexCount, polygonCount;
    public final int maxIndices;
    /** Vertices from bboxStart to bboxEnd are the eight corners of the bounding box. */
    public int bboxStart, bboxEnd;
    public boolean compressed, normalsCalculated;
    public Object batch;
    public List attachedList;
    public float[] xs, ys, zs, xOrig, yOrig, zOrig;
    public int[] coordIndices;
    public int[][] polygons;
    private MeshController controller;

    public MeshData(int capacity) {
        maxIndices = capacity;
        xs = new float[capacity];
        ys = new float[capacity];
        zs = new float[capacity];
        xOrig = new float[capacity];
        yOrig = new float[capacity];
        zOrig = new float[capacity];
        coordIndices = new int[capacity];
        polygons = new int[capacity / 3 + 1][3];
    }

    public MeshData copy(boolean deep) {
        MeshData m = new MeshData(maxIndices);
        m.vertexCount = vertexCount;
        m.indexCount = indexCount;
        m.polygonCount = polygonCount;
        m.bboxStart = bboxStart;
        m.bboxEnd = bboxEnd;
        m.compressed = compressed;
        m.normalsCalculated = normalsCalculated;
        System.arraycopy(xs, 0, m.xs, 0, maxIndices);
        System.arraycopy(ys, 0, m.ys, 0, maxIndices);
        System.arraycopy(zs, 0, m.zs, 0, maxIndices);
        System.arraycopy(xOrig, 0, m.xOrig, 0, maxIndices);
        System.arraycopy(yOrig, 0, m.yOrig, 0, maxIndices);
        System.arraycopy(zOrig, 0, m.zOrig, 0, maxIndices);
        System.arraycopy(coordIndices, 0, m.coordIndices, 0, maxIndices);
        for (int i = 0; i < polygons.length; i++) {
            System.arraycopy(polygons[i], 0, m.polygons[i], 0, 3);
        }
        return m;
    }

    /** Counts the bounding box corners out. */
    private int meshVertices() {
        return bboxStart != 0 ? bboxStart : vertexCount;
    }

    /** {minX, maxX, minY, maxY, minZ, maxZ}; all 0 for an empty mesh. */
    public float[] calcBoundingBox() {
        int n = meshVertices();
        if (n == 0) {
            return new float[6];
        }
        float[] b = {xs[0], xs[0], ys[0], ys[0], zs[0], zs[0]};
        for (int i = 1; i < n; i++) {
            b[0] = Math.min(b[0], xs[i]);
            b[1] = Math.max(b[1], xs[i]);
            b[2] = Math.min(b[2], ys[i]);
            b[3] = Math.max(b[3], ys[i]);
            b[4] = Math.min(b[4], zs[i]);
            b[5] = Math.max(b[5], zs[i]);
        }
        return b;
    }

    /** The mean of the vertices. */
    public LightPlacement calcCenter() {
        int n = meshVertices();
        LightPlacement c = new LightPlacement();
        for (int i = 0; i < n; i++) {
            c.x += xs[i] / n;
            c.y += ys[i] / n;
            c.z += zs[i] / n;
        }
        return c;
    }

    /** Moves every vertex by the translations of both matrices. */
    public void applyMatrices(Matrix4 position, Matrix4 rotation) {
        float[] p = position.mat[3], r = rotation.mat[3];
        transform(null, p[0] + r[0], p[1] + r[1], p[2] + r[2]);
    }

    /** Turns and scales every vertex by the matrix about the pivot (px, py, pz). */
    public void applyTransform(Matrix4 m, float px, float py, float pz, float scale) {
        transform(m.mat, px, py, pz);
    }

    private void transform(float[][] m, float px, float py, float pz) {
        for (int i = 0; i < vertexCount; i++) {
            float x = xs[i], y = ys[i], z = zs[i];
            if (m == null) {
                x += px;
                y += py;
                z += pz;
            } else {
                x -= px;
                y -= py;
                z -= pz;
                float tx = x * m[0][0] + y * m[1][0] + z * m[2][0] + px;
                float ty = x * m[0][1] + y * m[1][1] + z * m[2][1] + py;
                z = x * m[0][2] + y * m[1][2] + z * m[2][2] + pz;
                x = tx;
                y = ty;
            }
            xs[i] = xOrig[i] = x;
            ys[i] = yOrig[i] = y;
            zs[i] = zOrig[i] = z;
        }
    }

    void prepare(World world, Object3D object) {
    }

    void calculateNormals(VertexData data) {
        normalsCalculated = true;
    }

    /** Marks the mesh final; the data stays. */
    public void reset() {
        compressed = true;
    }

    /** Lets the controller move the vertices from now on, starting from their current places. */
    public void add(MeshController controller, boolean modify) {
        LightPlacement[] source = new LightPlacement[vertexCount], target = new LightPlacement[vertexCount];
        for (int i = 0; i < vertexCount; i++) {
            source[i] = new LightPlacement(xOrig[i], yOrig[i], zOrig[i]);
            target[i] = new LightPlacement(xOrig[i], yOrig[i], zOrig[i]);
        }
        controller.setVertices(source, target);
        this.controller = controller;
    }

    /** Runs the controller and takes its target vertices. */
    public void update() {
        if (controller == null) {
            return;
        }
        controller.update();
        LightPlacement[] t = controller.getTargetVertices();
        for (int i = 0; i < t.length && i < vertexCount; i++) {
            xs[i] = t[i].x;
            ys[i] = t[i].y;
            zs[i] = t[i].z;
        }
    }
}
