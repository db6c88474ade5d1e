/*
 * Builds the sea as a plain textured mesh with no shader. The bitmap is decoded from the
 * configured asset and cached in TextureCleaner under a key derived from the sea enum's name.
 * configure is empty, so update only shifts the object's position. The constructor sets up the
 * base object, runs the shared initialize, then rebuilds the mesh with a particle system and makes
 * it visible.
 */
package app.sea;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;

import app.render.ParticleSystem;
import app.sea.scene.SceneConfig;
import app.ui.HullBounds;
import app.ui.TextureCleaner;

import engine.object3d.LightPlacement;
import engine.object3d.PrimitiveFactory;

import java.io.IOException;
import java.io.InputStream;

public class SeaHelperNoShader extends SeaHelper {
    private static final String TAG = "c";

    private SeaHelperNoShader() {}

    @Override
    public void configure() {}

    protected SeaHelperNoShader(Context context, SceneConfig sceneConfig, LightPlacement lightPlacement) {
        this();
        Log.i(TAG, "Creating instance of SeaHelperNoShader.");

        // For example, a sea constant named calm produces the key TEXTURE_MER_CALM.
        String textureName = "TEXTURE_MER_" + sceneConfig.sea.name().toUpperCase();
        if (!TextureCleaner.contains(textureName)) {
            // If the asset cannot be opened, the error is logged, no texture is registered, and
            // construction carries on.
            try (InputStream in = context.getAssets().open(sceneConfig.sea.getAssetPath())) {
                TextureCleaner.put(textureName, BitmapFactory.decodeStream(in), true, true, true, true);
            } catch (IOException e) {
                Log.e(TAG, "Oups " + e.getMessage(), e);
            }
        }

        sea = PrimitiveFactory.create(80, 12f);
        sea.setRenderOrder(0);
        sea.setTransparency(255);
        sea.setUsesWorldMesh(0);
        sea.setDirty(true);
        sea.setName(textureName);
        sea.setTextureByName(textureName);
        // A quarter turn about X applied to the created primitive.
        sea.rotateX((float) Math.PI / 2f);

        // initialize dereferences `sea`, so it has to run after the object is created above.
        initialize(context, sceneConfig, lightPlacement);
        sea.getMesh().reset();
        // The mesh is emptied and then refilled from a new ParticleSystem before the object is
        // built.
        sea.getMesh().add(new ParticleSystem(), false);
        sea.buildAuto(true);
        sea.build2();
        sea.setVisible(true);
        HullBounds.setBounds(sea, 60f);
        sea.setRenderFlags(0);
        Log.i(TAG, "@@@Created new sea instance");
    }

}
