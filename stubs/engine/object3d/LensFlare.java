// Stand-in for the 3D engine (a renderer, not rebuilt): named by Object3D, never made.
package engine.object3d;

public class LensFlare {
}
