// Stand-in for the 3D engine (a renderer, not rebuilt): a sky cube with one texture per face.
// Drawing does nothing. It names World, so it lives in src.
package sky;

import engine.object3d.Renderer;
import engine.object3d.Renderer3D;
import engine.object3d.World;

import java.io.IOException;

public class TexturedSkybox {

    private final String[] faces;

    /** Face texture names, then the edge length (nothing is drawn, so it is not kept). */
    public TexturedSkybox(String left, String front, String right, String top, String bottom, String back, float size) {
        this.faces = new String[]{left, front, right, top, bottom, back};
    }

    /** Fails when a face texture is not in the texture store. */
    public void load() throws IOException {
        for (String face : faces) {
            if (!Renderer.getInstance().containsTexture(face)) {
                throw new IOException("Skybox texture not loaded: " + face);
            }
        }
    }

    public void draw(World world, Renderer3D target) {
    }

    public void release() {
    }
}
