// Stand-in for the 3D engine (a renderer, not rebuilt): sorts polygons before drawing; as nothing
// is drawn, nothing is kept.
package engine.object3d;

class Sorter implements java.io.Serializable {

    void add(Object3D object, float depth, int index, PolygonRef polygon) {
    }

    void register(Object3D object) {
    }
}
