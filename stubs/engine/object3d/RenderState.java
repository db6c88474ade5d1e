// Stand-in for the 3D engine (a renderer, not rebuilt): the state of a frame being drawn.
package engine.object3d;

public class RenderState {

    public static int mode = 0;
}
