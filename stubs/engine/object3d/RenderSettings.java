// Stand-in for the 3D engine (a renderer, not rebuilt): its global settings.
package engine.object3d;

public final class RenderSettings {

    /** Edge length of a skybox. */
    public static final float DEFAULT = 1000f;
    public static int maxParents = 8;
    public static int maxTextureLayers = 4;
    public static float nearPlane = 1f;
    public static float farPlane = 100000f;
    public static boolean textureSort = false;
    public static boolean detectSingleTexture = false;
    public static float maxLightDistance = -1f;
    public static boolean overrideAttenuation = false;
    public static float defaultAttenuation = -1f;
    public static float defaultScale = 1f;
    public static float minStepX;
    public static float minStepY;
    public static boolean cullingEnabled;
    public static float maxDistance = 100000f;
    public static boolean depthTest;

    private RenderSettings() {
    }
}
