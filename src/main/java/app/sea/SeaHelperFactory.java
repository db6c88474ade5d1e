/*
 * Holds one process-wide SeaHelper. obtain builds the shader variant unless a shader error has
 * been reported, and in that case builds the no-shader variant. Later calls re-initialise the
 * existing instance with the new config instead. Either way, the instance is then attached to the
 * renderer's world. onShaderError drops the instance so the next obtain builds the no-shader
 * variant, and it restarts the activity.
 */
package app.sea;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import app.render.SceneRenderer;
import app.sea.scene.SceneConfig;

import engine.object3d.LightPlacement;

public abstract class SeaHelperFactory {
    private static final String TAG = "b";
    private static SeaHelper instance = null;
    private static boolean shaderError = false;
    private static boolean restartAllowed = true;

    public static SeaHelper obtain(SceneRenderer mainRenderer, Context context, SceneConfig sceneConfig, LightPlacement startLight) {
        // A new instance does its own initialisation in its constructor, so only an existing
        // instance needs initialize here.
        if (instance == null) {
            instance = shaderError ? new SeaHelperNoShader(context, sceneConfig, startLight) : new SeaHelperWithShader(context, sceneConfig, startLight);
        } else {
            instance.initialize(context, sceneConfig, startLight);
        }
        instance.attachToWorld(mainRenderer.getWorld());

        return instance;
    }

    public static SeaHelper getInstance() {
        return instance;
    }

    public synchronized static void onShaderError(Activity activity) {
        shaderError = true;
        instance = null;
        Log.w(TAG, "WARNING : onFragmentShaderErrorDetected ! nulling SeaHelper instance and restarting activity");
        // Only the first call with a non-null activity restarts it, because restartAllowed is
        // never set back to true.
        if (restartAllowed && activity != null) {
            activity.startActivity(activity.getIntent());
            restartAllowed = false;
        }
    }
}
