// Stand-in for the 3D engine (a renderer, not rebuilt): reads a text resource.
package engine.object3d;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class IoUtils {

    private IoUtils() {
    }

    /** Reads the stream to its end as UTF-8 and closes it. */
    public static String readText(InputStream in) throws IOException {
        try (InputStream is = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = is.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
