// Stand-in for the 3D engine (a renderer, not rebuilt): a GLSL program. Nothing is compiled or
// drawn; missing sources fail as a failed compile would.
package engine.object3d;

public class Shader extends Appearance {

    public Shader(String vertexSource, String fragmentSource) {
        if (vertexSource == null || fragmentSource == null) {
            throw new IllegalArgumentException("Failed to load and compile shaders!");
        }
        this.needsNormals = true;
    }

    public void setUniform(String name, float value) {
    }

    public void release() {
    }
}
