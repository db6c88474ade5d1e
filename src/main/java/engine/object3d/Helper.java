// Stand-in for the 3D engine (a renderer, not rebuilt): named by Object3D, made by getHelper().
package engine.object3d;

public class Helper {

    public Helper(Object3D owner) {
    }
}
