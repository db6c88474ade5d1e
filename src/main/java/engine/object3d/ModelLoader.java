// Stand-in for the 3D engine (a renderer, not rebuilt): loads Wavefront OBJ models (vertices and
// faces; materials are ignored). It builds Object3D, so it lives beside it in src.
package engine.object3d;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public final class ModelLoader {

    private ModelLoader() {
    }

    /** One object for the whole file, each coordinate times scale; faces become triangle fans. */
    public static Object3D[] loadObj(InputStream model, InputStream materials, float scale) throws IOException {
        List<float[]> vertices = new ArrayList<>();
        List<int[]> triangles = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(model, "UTF-8"))) {
            for (String line; (line = in.readLine()) != null; ) {
                String[] t = line.trim().split("\\s+");
                if (t[0].equals("v") && t.length >= 4) {
                    vertices.add(new float[]{Float.parseFloat(t[1]) * scale, Float.parseFloat(t[2]) * scale, Float.parseFloat(t[3]) * scale});
                } else if (t[0].equals("f") && t.length >= 4) {
                    int[] f = new int[t.length - 1];
                    for (int i = 0; i < f.length; i++) {
                        int v = Integer.parseInt(t[i + 1].split("/")[0]);
                        f[i] = v < 0 ? vertices.size() + v : v - 1;
                    }
                    for (int i = 1; i + 1 < f.length; i++) {
                        triangles.add(new int[]{f[0], f[i], f[i + 1]});
                    }
                }
            }
        } finally {
            if (materials != null) {
                materials.close();
            }
        }
        Object3D o = new Object3D(triangles.size());
        for (int[] t : triangles) {
            float[] a = vertices.get(t[0]), b = vertices.get(t[1]), c = vertices.get(t[2]);
            o.addTriangle(a[0], a[1], a[2], b[0], b[1], b[2], c[0], c[1], c[2]);
        }
        return new Object3D[]{o};
    }

    /** The app ships OBJ models only. */
    public static Object3D[] load3ds(InputStream model, float scale) throws IOException {
        model.close();
        throw new IOException("3DS models are not supported");
    }
}
