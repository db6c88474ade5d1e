/*
 * Keeps a single sea object in a 3D world and shifts it with two sine oscillators so it appears to
 * move with waves. A subclass builds `sea` in its constructor and then calls initialize, which
 * applies the texture and skybox colour and places the object at the light placement.
 * attachToWorld moves the object from one world to another. Each frame, update first lets the
 * subclass configure itself and then moves the object by the change in both oscillators since the
 * previous call. destroy resets the mesh and clears the appearance.
 */
package app.sea;

import android.content.Context;
import android.util.Log;

import app.render.SineWave;
import app.valrira.rules.AppPreferences;
import app.sea.scene.SceneConfig;
import app.ui.TextureCleaner;
import app.ui.UiUtils;

import engine.object3d.LightPlacement;
import engine.object3d.Matrix4;
import engine.object3d.Object3D;
import engine.object3d.World;

public abstract class SeaHelper {
    private static final String TAG = "a";

    protected Object3D sea;

    /**
     * X and Z use separate oscillators, so the sway along each horizontal axis is independent.
     */
    protected final SineWave oscillatorX = new SineWave(30f, 2f);
    protected final SineWave oscillatorZ = new SineWave(25f, 1f);
    /**
     * Holds the oscillator values already applied, because update translates the matrix relative
     * to its current state and not to an absolute position.
     */
    protected float lastX = 0;
    protected float lastZ = 0;
    protected World world;

    protected void attachToWorld(World world) {
        // The object is removed from the previous world only when the world changes; re-attaching
        // to the same world calls addObject again without removing it first.
        if (this.world != null && world != this.world) {
            try {
                this.world.remove(sea);
            } catch (Exception e) {
                Log.e(TAG, "Oups " + e.getLocalizedMessage());
            }
        }

        Log.i(TAG, "Adding sea object to new world");
        world.addObject(sea);
        this.world = world;
    }

    public void destroy() {
        if (sea != null) {
            sea.getMesh().reset();
            sea.setAppearance(null);
        }

        Log.i(TAG, "Destroyed sea instance.");
    }

    public Object3D getSea() {
        return sea;
    }

    /**
     * Calculate new sea position (simulate waves)
     */
    public void update(boolean updateMesh) {
        if (sea != null && AppPreferences.waveEnabled) {
            configure();
            Matrix4 m = sea.getPositionMatrix();
            // Worked example: if oscillatorX gave 1.5 on the last call and gives 2.0 now, the
            // matrix moves 0.5 along X.
            float x = oscillatorX.valueAt(System.currentTimeMillis());
            float z = oscillatorZ.valueAt(System.currentTimeMillis());

            m.translate(x - lastX, 0, z - lastZ);
            lastX = x;
            lastZ = z;
            sea.setPositionMatrix(m);

            // Rebuilding the mesh and its flags is costly, so it only happens when the caller asks
            // for it.
            if (updateMesh) {
                sea.getMesh().update();
                sea.updateFlags();
            }
        }
    }

    /**
     * This method is final so that every subclass runs the same order: texture, colour, then
     * position. It requires `sea` to be non-null.
     */
    public final void initialize(Context context, SceneConfig sceneConfig, LightPlacement lightPlacement) {
        // Each asset path is decoded and registered in TextureCleaner only once; later calls reuse
        // the cached texture.
        if (!TextureCleaner.contains(sceneConfig.sea.getAssetPath())) {
            TextureCleaner.put(sceneConfig.sea.getAssetPath(), UiUtils.loadBitmapAsset(context, sceneConfig.sea.getAssetPath()), false, true, true, true);
        }
        sea.setTextureByName(sceneConfig.sea.getAssetPath());
        sea.setColor(sceneConfig.skybox.getColor().getValue());
        setupScene(lightPlacement);
    }

    public void setupScene(LightPlacement lightPlacement) {
        sea.resetPosition();
        sea.setPositionVector(lightPlacement);
    }

    abstract public void configure();
}
