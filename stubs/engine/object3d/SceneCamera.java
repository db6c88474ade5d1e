// Stand-in for the 3D engine (a renderer, not rebuilt): the camera of a world. It looks from its
// position toward a target; matrix turns world directions into camera space (z forward, y down).
package engine.object3d;

public class SceneCamera implements java.io.Serializable {

    public float posX, posY, posZ;
    /** Half the width and height of the view at a depth of 1. */
    public float fovX = 0.625f, fovY = 0.625f;
    public Matrix4 matrix = new Matrix4();
    private final LightPlacement target = new LightPlacement();
    private final LightPlacement offset = new LightPlacement();
    private float scale = 1f;

    public LightPlacement getPosition() {
        return new LightPlacement(posX, posY, posZ);
    }

    public void moveTo(float x, float y, float z) {
        posX = x;
        posY = y;
        posZ = z;
    }

    /** Moves the camera sideways and up or down. */
    public void offset(float x, float y) {
        moveTo(posX + x, posY + y, posZ);
    }

    /** Turns the view about an axis of the world (x, y or z, the largest component of axis). */
    public void rotateAround(LightPlacement axis, float angle) {
        if (Math.abs(axis.x) >= Math.abs(axis.y) && Math.abs(axis.x) >= Math.abs(axis.z)) {
            matrix.rotateX(angle);
        } else if (Math.abs(axis.y) >= Math.abs(axis.z)) {
            matrix.rotateY(angle);
        } else {
            matrix.rotateZ(angle);
        }
    }

    /** The point looked at; the camera stands at target + offset. */
    public void setLightPosition(LightPlacement target) {
        this.target.set(target);
        place();
    }

    public void setOffset(float x, float y, float z) {
        offset.set(x, y, z);
        place();
    }

    public LightPlacement getOffset() {
        return offset;
    }

    /** Distances the drawing eases the camera between; nothing is drawn, so none is kept. */
    public void setParam(int index, float value) {
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getScale() {
        return scale;
    }

    private void place() {
        moveTo(target.x + offset.x, target.y + offset.y, target.z + offset.z);
        float[] f = unit(-offset.x, -offset.y, -offset.z);
        if (f == null) {
            return;
        }
        // right = down x forward, then down = forward x right (the world's y axis points down)
        float[] r = unit(f[2], 0, -f[0]);
        if (r == null) {
            r = new float[]{1, 0, 0};
        }
        float[] d = {f[1] * r[2] - f[2] * r[1], f[2] * r[0] - f[0] * r[2], f[0] * r[1] - f[1] * r[0]};
        matrix.setIdentity();
        for (int i = 0; i < 3; i++) {
            matrix.mat[i][0] = r[i];
            matrix.mat[i][1] = d[i];
            matrix.mat[i][2] = f[i];
        }
    }

    private static float[] unit(float x, float y, float z) {
        float l = (float) Math.sqrt(x * x + y * y + z * z);
        return l == 0 ? null : new float[]{x / l, y / l, z / l};
    }
}
