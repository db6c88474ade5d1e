// Stand-in for the 3D engine (a renderer, not rebuilt): a 4x4 matrix, row vectors (v' = v * M),
// translation in row 3. The arithmetic is real.
package engine.object3d;

public class Matrix4 implements java.io.Serializable {

    public float[][] mat = new float[4][4];

    public Matrix4() {
        setIdentity();
    }

    public void setIdentity() {
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                mat[i][j] = i == j ? 1 : 0;
            }
        }
    }

    /** this = this * m: this transform first, then m. */
    public void matMul(Matrix4 m) {
        float[][] r = new float[4][4];
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                r[i][j] = mat[i][0] * m.mat[0][j] + mat[i][1] * m.mat[1][j] + mat[i][2] * m.mat[2][j] + mat[i][3] * m.mat[3][j];
            }
        }
        mat = r;
    }

    public void setTo(Matrix4 m) {
        for (int i = 0; i < 4; i++) {
            System.arraycopy(m.mat[i], 0, mat[i], 0, 4);
        }
    }

    public Matrix4 writeInto(Matrix4 target) {
        if (target == null) {
            target = new Matrix4();
        }
        target.setTo(this);
        return target;
    }

    public Matrix4 cloneMatrix() {
        return writeInto(null);
    }

    /** Gauss-Jordan inverse; a singular matrix leaves the target as the identity. */
    public Matrix4 writeInverseInto(Matrix4 target) {
        if (target == null) {
            target = new Matrix4();
        }
        float[][] a = cloneMatrix().mat;
        Matrix4 inv = new Matrix4();
        for (int c = 0; c < 4; c++) {
            int p = c;
            for (int r = c + 1; r < 4; r++) {
                if (Math.abs(a[r][c]) > Math.abs(a[p][c])) p = r;
            }
            if (a[p][c] == 0) {
                target.setIdentity();
                return target;
            }
            float[] t = a[c]; a[c] = a[p]; a[p] = t;
            t = inv.mat[c]; inv.mat[c] = inv.mat[p]; inv.mat[p] = t;
            float d = a[c][c];
            for (int j = 0; j < 4; j++) {
                a[c][j] /= d;
                inv.mat[c][j] /= d;
            }
            for (int r = 0; r < 4; r++) {
                float f = a[r][c];
                if (r == c || f == 0) continue;
                for (int j = 0; j < 4; j++) {
                    a[r][j] -= f * a[c][j];
                    inv.mat[r][j] -= f * inv.mat[c][j];
                }
            }
        }
        target.setTo(inv);
        return target;
    }

    /** Scales the rotation part (rows 0-2, columns 0-2). */
    public void scaleBy(float s) {
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                mat[i][j] *= s;
            }
        }
    }

    public void translate(float x, float y, float z) {
        mat[3][0] += x;
        mat[3][1] += y;
        mat[3][2] += z;
    }

    public void translateBy(LightPlacement v) {
        translate(v.x, v.y, v.z);
    }

    public void rotateX(float a) {
        rotate(1, 2, a);
    }

    public void rotateY(float a) {
        rotate(2, 0, a);
    }

    public void rotateZ(float a) {
        rotate(0, 1, a);
    }

    /** Turns axis u toward axis v by the angle in radians, after this transform. */
    private void rotate(int u, int v, float angle) {
        Matrix4 r = new Matrix4();
        float c = (float) Math.cos(angle), s = (float) Math.sin(angle);
        r.mat[u][u] = c;
        r.mat[u][v] = s;
        r.mat[v][u] = -s;
        r.mat[v][v] = c;
        matMul(r);
    }
}
