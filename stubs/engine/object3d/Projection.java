// Stand-in for the 3D engine (a renderer, not rebuilt): projects world points to screen pixels.
package engine.object3d;

public final class Projection {

    private Projection() {
    }

    /**
     * Writes the pixel position of a world point into out (z keeps the depth) and returns out. A
     * point behind the camera gives (-1, -1), off the screen.
     */
    public static LightPlacement project(SceneCamera camera, Renderer3D target, LightPlacement point, LightPlacement out) {
        if (out == null) {
            out = new LightPlacement();
        }
        float[][] m = camera.matrix.mat;
        float dx = point.x - camera.posX, dy = point.y - camera.posY, dz = point.z - camera.posZ;
        float cx = dx * m[0][0] + dy * m[1][0] + dz * m[2][0];
        float cy = dx * m[0][1] + dy * m[1][1] + dz * m[2][1];
        float cz = dx * m[0][2] + dy * m[1][2] + dz * m[2][2];
        if (cz <= 0) {
            out.set(-1, -1, cz);
            return out;
        }
        float halfW = target.getWidth() / 2f, halfH = target.getHeight() / 2f;
        float aspect = target.getWidth() == 0 ? 1 : (float) target.getHeight() / target.getWidth();
        out.set(halfW + cx / (cz * camera.fovX) * halfW, halfH + cy / (cz * camera.fovY * aspect) * halfH, cz);
        return out;
    }
}
