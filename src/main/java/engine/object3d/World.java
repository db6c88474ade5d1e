// Stand-in for the 3D engine (a renderer, not rebuilt): a world of objects with its camera, fog
// and ambient light. Drawing does nothing. It names Object3D, so it lives beside it in src.
package engine.object3d;

import java.util.ArrayList;
import java.util.List;

public class World implements java.io.Serializable {

    /** The thread that draws; other threads get their own scratch matrices in Object3D. */
    public static Thread renderThread;

    public final SceneCamera camera = new SceneCamera();
    final Sorter sorter = new Sorter();
    final RenderCache lights = new RenderCache(8);
    Appearance defaultAppearance;
    private final List<Object3D> objects = new ArrayList<>();
    private final int[] ambientLight = new int[3];
    private final float[] fog = new float[4];

    public synchronized void addObject(Object3D object) {
        if (!objects.contains(object)) {
            objects.add(object);
            object.world = this;
        }
    }

    public synchronized void remove(Object3D object) {
        if (objects.remove(object) && object.world == this) {
            object.world = null;
        }
    }

    public synchronized List<Object3D> getObjects() {
        return new ArrayList<>(objects);
    }

    public synchronized Object3D getObjectByName(String name) {
        for (Object3D o : objects) {
            if (o.getName().equals(name)) {
                return o;
            }
        }
        return null;
    }

    public synchronized void clear() {
        for (Object3D o : objects) {
            o.world = null;
        }
        objects.clear();
    }

    public void release() {
        clear();
    }

    public SceneCamera getCamera() {
        return camera;
    }

    /** The camera placement: target, offset, distances and scale. */
    public SceneCamera getSettings() {
        return camera;
    }

    /** Levels of detail; the stand-in draws none. */
    public void setLevelCount(int count) {
    }

    /** Fog from the given distance on, in the given colour. */
    public void setBounds(float distance, float red, float green, float blue) {
        fog[0] = distance;
        fog[1] = red;
        fog[2] = green;
        fog[3] = blue;
    }

    public float[] getFog() {
        return fog;
    }

    /** The ambient light, each channel 0..255. */
    public void setSize(int red, int green, int blue) {
        ambientLight[0] = red;
        ambientLight[1] = green;
        ambientLight[2] = blue;
    }

    public int[] getAmbientLight() {
        return ambientLight;
    }

    public void setDepthRange(float near, float far) {
        RenderSettings.nearPlane = near;
        RenderSettings.farPlane = far;
    }

    public void prepare(Renderer3D target) {
    }

    public void draw(Renderer3D target) {
    }
}
