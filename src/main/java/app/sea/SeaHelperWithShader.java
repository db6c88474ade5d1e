/*
 * Builds the sea with a GLSL shader loaded from the app's assets and set as the object's
 * appearance. Mesh setup follows the same steps as the no-shader variant. On each update,
 * configure passes the current wave value from SeaState and the ambient light from preferences to
 * the shader as uniforms. destroy runs the base cleanup and then releases the shader.
 */
package app.sea;

import android.content.Context;
import android.util.Log;

import app.valrira.rules.AppPreferences;
import app.render.ParticleSystem;
import app.sea.scene.SceneConfig;
import app.ui.HullBounds;

import engine.object3d.IoUtils;
import engine.object3d.LightPlacement;
import engine.object3d.PrimitiveFactory;
import engine.object3d.Shader;

import java.io.IOException;

public class SeaHelperWithShader extends SeaHelper {
    private static final String TAG = "d";

    /**
     * Stays null if building the shader throws; configure and destroy both check for that.
     */
    private Shader shader;

    private SeaHelperWithShader() {
    }

    @Override
    public void configure() {
        if (shader == null) {
            return;
        }
        // Read fresh on every update, so changes to SeaState show up on the next frame.
        shader.setUniform("wave", SeaState.getInstance().getValue());
        shader.setUniform("ambientlight", AppPreferences.getAmbientLight());
    }

    protected SeaHelperWithShader(Context context, SceneConfig sceneConfig, LightPlacement lightPlacement) {
        this();
        Log.i(TAG, "Creating instance of SeaHelperNoShader.");

        sea = PrimitiveFactory.create(80, 8f);
        sea.setRenderOrder(0);
        sea.setTransparency(255);
        sea.setUsesWorldMesh(0);
        sea.setDirty(true);
        sea.setName("SEA");
        sea.rotateX((float) Math.PI / 2f);

        // Must come after `sea` is created, because initialize uses it.
        initialize(context, sceneConfig, lightPlacement);
        sea.getMesh().reset();
        sea.getMesh().add(new ParticleSystem(), false);
        sea.buildAuto(true);
        HullBounds.setBounds(sea, 60f);

        // If reading a file fails, the sources not yet read stay null, and the Shader constructor
        // still runs with them. Any RuntimeException it throws is logged, and the sea is left
        // without a shader appearance.
        String vert = null;
        String frag = null;
        try {
            vert = IoUtils.readText(context.getAssets().open("glsl/sea.vertex.glsl"));
            frag = IoUtils.readText(context.getAssets().open("glsl/sea.fragment.glsl"));
        } catch (IOException e) {
            Log.e(TAG, "Error loading glsl files", e);
        }
        try {
            shader = new Shader(vert, frag);
            sea.setAppearance(shader);
        } catch (RuntimeException e) {
            Log.e(TAG, "Error loading shader", e);
        }
        // The object is built and made visible whether or not the shader was created.
        sea.build2();
        sea.setVisible(true);
        sea.setRenderFlags(0);
        Log.i(TAG, "@@@Created new sea instance");
    }

    @Override
    public void destroy() {
        // The base cleanup clears the appearance before the shader itself is released.
        super.destroy();

        if (shader != null) {
            shader.release();
        }

        Log.i(TAG, "Destroyed sea instance.");
    }

}
