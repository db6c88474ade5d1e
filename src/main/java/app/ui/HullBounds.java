package app.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.view.View;
import android.view.ViewGroup;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import app.render.SceneRenderer;
import engine.object3d.MeshData;
import engine.object3d.Object3D;
import engine.object3d.Renderer3D;
import engine.object3d.SceneCamera;

/**
 * Helpers between the scene and the engine: object bounds and scale, the camera's orientation,
 * OpenGL support, read-back of a frame, and the view that shows a scene.
 */
public final class HullBounds {

    private HullBounds() {
    }

    /** {minX, maxX, minY, maxY, minZ, maxZ} of the object's vertices as placed and turned in the world. */
    public static float[] getBounds(Object3D object) {
        MeshData mesh = object.getMesh();
        float[][] m = object.computeTransform(null).mat;
        int n = mesh.bboxStart != 0 ? mesh.bboxStart : mesh.vertexCount;
        float[] b = new float[6];
        for (int i = 0; i < n; i++) {
            float x = mesh.xs[i], y = mesh.ys[i], z = mesh.zs[i];
            float[] p = {x * m[0][0] + y * m[1][0] + z * m[2][0] + m[3][0],
                    x * m[0][1] + y * m[1][1] + z * m[2][1] + m[3][1],
                    x * m[0][2] + y * m[1][2] + z * m[2][2] + m[3][2]};
            for (int a = 0; a < 3; a++) {
                b[2 * a] = i == 0 ? p[a] : Math.min(b[2 * a], p[a]);
                b[2 * a + 1] = i == 0 ? p[a] : Math.max(b[2 * a + 1], p[a]);
            }
        }
        return b;
    }

    /** Scales the object's mesh itself, so that copies share the new size at scale 1. */
    public static void applyScale(Object3D object, float scale) {
        object.scale(scale);
        object.applyPosition();
        object.resetScale();
    }

    /** Gives the object a cube of bounds reaching size from its centre on each axis. */
    public static void setBounds(Object3D object, float size) {
        object.setBoundingBox(-size, size, -size, size, -size, size);
    }

    /** Turns the camera by the given angles in radians about the x, y then z axes. */
    public static void setOrientation(float pitch, float yaw, float roll, SceneCamera camera) {
        camera.matrix.setIdentity();
        camera.matrix.rotateX(pitch);
        camera.matrix.rotateY(yaw);
        camera.matrix.rotateZ(roll);
    }

    /** Whether the device runs OpenGL ES 2.0. */
    public static boolean isGlSupported(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return am != null && am.getDeviceConfigurationInfo().reqGlEsVersion >= 0x20000;
    }

    /** Hands the view's calls on to its current renderer, which first gets the surface it missed. */
    private static final class Relay implements GLSurfaceView.Renderer {
        volatile SceneRenderer target;
        private SceneRenderer shown;
        private EGLConfig config;
        private int width, height;

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            this.config = config;
            shown = target;
            shown.onSurfaceCreated(gl, config);
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            this.width = width;
            this.height = height;
            shown.onSurfaceChanged(gl, width, height);
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            if (shown != target) {
                shown = target;
                shown.onSurfaceCreated(gl, config);
                shown.onSurfaceChanged(gl, width, height);
            }
            shown.onDrawFrame(gl);
        }
    }

    /** The last frame drawn. */
    public static Bitmap readPixels(Renderer3D target) {
        return Bitmap.createBitmap(target.getPixels(), target.getWidth(), target.getHeight(), Bitmap.Config.ARGB_8888);
    }

    public static GLSurfaceView attach(Activity activity, int containerId, SceneRenderer renderer, int height) {
        return attach(activity, activity.findViewById(containerId), renderer, height);
    }

    /**
     * Has the renderer draw the container when it is an OpenGL view; else adds one to it, as wide as
     * the container and height high.
     */
    public static GLSurfaceView attach(Activity activity, View container, SceneRenderer renderer, int height) {
        boolean own = container instanceof GLSurfaceView;
        if (own && container.getTag() instanceof Relay) {
            // A view takes one renderer for life: a scene built again is handed on to it.
            ((Relay) container.getTag()).target = renderer;
            return (GLSurfaceView) container;
        }
        GLSurfaceView view = own ? (GLSurfaceView) container : new GLSurfaceView(activity);
        if (isGlSupported(activity)) {
            view.setEGLContextClientVersion(2);
        }
        Relay relay = new Relay();
        relay.target = renderer;
        view.setTag(relay);
        view.setRenderer(relay);
        if (!own) ((ViewGroup) container).addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }
}
