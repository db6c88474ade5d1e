// Stand-in for the 3D engine (a renderer, not rebuilt): builds simple shapes, centred on the
// origin, with real geometry. It builds Object3D, so it lives beside it in src.
package engine.object3d;

public final class PrimitiveFactory {

    private PrimitiveFactory() {
    }

    /** A flat square of quads x quads squares of the given size in the x-y plane: (quads + 1)^2 vertices. */
    public static Object3D create(int quads, float size) {
        Object3D o = new Object3D(quads * quads * 2);
        float h = quads * size / 2;
        for (int i = 0; i < quads; i++) {
            for (int j = 0; j < quads; j++) {
                float x0 = j * size - h, y0 = i * size - h, x1 = x0 + size, y1 = y0 + size;
                float u0 = (float) j / quads, v0 = (float) i / quads, u1 = (float) (j + 1) / quads, v1 = (float) (i + 1) / quads;
                o.addTriangleUV(x0, y0, 0, u0, v0, x0, y1, 0, u0, v1, x1, y0, 0, u1, v0);
                o.addTriangleUV(x0, y1, 0, u0, v1, x1, y1, 0, u1, v1, x1, y0, 0, u1, v0);
            }
        }
        return o;
    }

    /** A cylinder as high as it is wide. */
    public static Object3D createCylinder(int faces, float radius) {
        return round(faces, radius, 2 * radius, radius);
    }

    /** A cylinder whose height is radius * 2 * heightScale. */
    public static Object3D createPrism(int faces, float radius, float heightScale) {
        return round(faces, radius, 2 * radius * heightScale, radius);
    }

    /** A cone with its tip up (toward -y); its height is radius * heightScale. */
    public static Object3D createCone(int faces, float radius, float heightScale) {
        return round(faces, radius, radius * heightScale, 0);
    }

    public static Object3D createSphere(float radius) {
        int rings = 8, segments = 12;
        Object3D o = new Object3D(rings * segments * 2);
        for (int r = 0; r < rings; r++) {
            double a0 = Math.PI * r / rings, a1 = Math.PI * (r + 1) / rings;
            for (int s = 0; s < segments; s++) {
                double b0 = 2 * Math.PI * s / segments, b1 = 2 * Math.PI * (s + 1) / segments;
                float[] p00 = sphere(radius, a0, b0), p01 = sphere(radius, a0, b1), p10 = sphere(radius, a1, b0), p11 = sphere(radius, a1, b1);
                if (r > 0) {
                    o.addTriangle(p00[0], p00[1], p00[2], p10[0], p10[1], p10[2], p01[0], p01[1], p01[2]);
                }
                if (r < rings - 1) {
                    o.addTriangle(p01[0], p01[1], p01[2], p10[0], p10[1], p10[2], p11[0], p11[1], p11[2]);
                }
            }
        }
        return o;
    }

    private static float[] sphere(float radius, double a, double b) {
        return new float[]{(float) (radius * Math.sin(a) * Math.cos(b)), (float) (-radius * Math.cos(a)), (float) (radius * Math.sin(a) * Math.sin(b))};
    }

    /** Sides and both ends of a round shape along y, bottom radius r0 and top radius r1. */
    private static Object3D round(int faces, float r0, float height, float r1) {
        Object3D o = new Object3D(faces * 4);
        float top = -height / 2, bottom = height / 2;
        for (int i = 0; i < faces; i++) {
            double a = 2 * Math.PI * i / faces, b = 2 * Math.PI * (i + 1) / faces;
            float ca = (float) Math.cos(a), sa = (float) Math.sin(a), cb = (float) Math.cos(b), sb = (float) Math.sin(b);
            float u0 = (float) i / faces, u1 = (float) (i + 1) / faces;
            o.addTriangleUV(r0 * ca, bottom, r0 * sa, u0, 1, r0 * cb, bottom, r0 * sb, u1, 1, r1 * ca, top, r1 * sa, u0, 0);
            if (r1 > 0) {
                o.addTriangleUV(r1 * ca, top, r1 * sa, u0, 0, r0 * cb, bottom, r0 * sb, u1, 1, r1 * cb, top, r1 * sb, u1, 0);
                o.addTriangle(0, top, 0, r1 * ca, top, r1 * sa, r1 * cb, top, r1 * sb);
            }
            o.addTriangle(0, bottom, 0, r0 * cb, bottom, r0 * sb, r0 * ca, bottom, r0 * sa);
        }
        return o;
    }
}
