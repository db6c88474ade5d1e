// Stand-in for the 3D engine (a renderer, not rebuilt): boxed indices.
package engine.object3d;

public final class IndexPool {

    private IndexPool() {
    }

    public static Integer get(int index) {
        return index;
    }
}
