/*
 * Holds one mesh object: it builds triangle geometry into a MeshData and VertexData pair, chains
 * transformations, culls itself against the camera, and feeds its polygons and nearest lights to
 * the world's renderer. Every addTriangle variant funnels into addPolygonFull, which reuses
 * vertices with equal positions unless the object is frozen. merge and combine append whole
 * objects through copyInto. computeTransform composes the pivot, the local matrix, the position
 * and rotation offsets and the attached objects' transforms, and can cache the result while the
 * state is saved. Building runs buildWithOptions, which calls syncPositionFromMesh and
 * updateBoundingBox and then prepareRender, which creates polygonRefs; isCulledBy and
 * sortVisiblePolygons then run per render using static scratch matrices and buffers, with a
 * per-thread matrix set off the render thread.
 */
package engine.object3d;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class Object3D implements Serializable {

    /**
     * Empty light cache with a count of zero; sortVisiblePolygons reads it instead of the world's
     * lights when usesWorldMesh is false, so no lights are collected.
     */
    private static final RenderCache defaultMesh = new RenderCache(0);

    /**
     * Source of instanceId: initialize takes the current value and advances it by one, so ids run
     * 0, 1, 2 in construction order.
     */
    private static int nextIndex = 0;

    static int objectCount = 0;

    /**
     * Shared list reused by sortVisiblePolygons for [distance, lightIndex] entries; it is cleared
     * at the start of each call and so holds only the latest object's lights.
     */
    private static ArrayList sortBuffer = new ArrayList();
    /**
     * One two-float slot per light, indexed by light number; it grows to the light count when more
     * than eight lights exist.
     */
    private static float[][] distanceBuffer = new float[8][2];
    /**
     * Six scratch matrices for the render thread, or for any thread when no render thread is set;
     * getMatrixScratch creates them lazily.
     */
    private static transient Matrix4[] matrixCache = null;
    /**
     * Maps thread id to that thread's own six scratch matrices, so calls from other threads do not
     * overwrite the render thread's scratch values.
     */
    private static transient HashMap threadMatrixCache = null;
    /**
     * Receives the transformed object center in sortVisiblePolygons; it is static, so its value
     * only holds until the next call on any object.
     */
    private static LightPlacement tempVector = new LightPlacement();
    /**
     * Scratch matrix that getCenterInto passes to transformPoint.
     */
    private static Matrix4 centerMatrix = new Matrix4();
    /**
     * Scratch matrix that computeCenter passes to transformPoint.
     */
    private static Matrix4 lightMatrix = new Matrix4();
    /**
     * Created on first use in isCulledBy and shared by every object that has applyScale enabled.
     */
    private static Matrix4 scaledMatrix = null;
    private static transient float[] matrixFloatArray = null;
    private static transient float[] matrixFloatArray2 = null;

    /**
     * Per extra texture layer (maxTextureLayers - 1 rows), the texture id of each polygon; -1
     * marks a layer the polygon does not use.
     */
    int[][] textureSets;
    /**
     * Parallel to textureSets: the blend mode of each polygon on each extra layer.
     */
    int[][] textureModes;
    /**
     * Fixed-size array of RenderSettings.maxParents slots, filled by addChild up to childCount;
     * the transforms of these objects are chained after this object's own transform.
     */
    Object3D[] children;
    int transparency;
    float centerX;
    float centerY;
    float centerZ;
    boolean needsClipping;
    boolean locked;
    boolean wasRendered;
    boolean hasTransparency;
    boolean sortable;
    boolean visible;
    boolean usesWorldMesh;
    /**
     * Lowest and highest vertex index seen in a non-degenerate polygon, updated by addPolygonFull.
     */
    private int minTexIndex;
    boolean flipped;
    private int maxTexIndex;
    float posX;
    float posY;
    float posZ;
    transient Appearance appearance;
    private int colorR;
    private int colorG;
    private int colorB;
    boolean hidden;
    boolean excluded;
    boolean shadowed;
    VertexData ambientOnly;
    boolean autoBounds;
    MeshData mesh;
    boolean dirty;
    World world;
    boolean stateSaved;
    private float scale;
    /**
     * Base texture id per polygon; after mergeTextureSets finds a single texture set it shrinks to
     * one entry, which is why readers index it by polygon only when its length is above 1.
     */
    int[] textures;
    /**
     * When true, the inner matrix of the transform is the inverse of the camera matrix scaled by
     * scale, and not localMatrix.
     */
    private boolean applyScale;
    int renderOrder = 0;
    float zOffset = 0.0F;
    int instanceId = 0;
    String name = "";
    int mode = 0;
    boolean hasTexSets = false;
    int childCount = 0;
    boolean active = true;
    /**
     * Created by prepareRender and filled by registerPolygon; prepareRender does nothing while it
     * exists, and isCulledBy relies on it being present.
     */
    transient ArrayList polygonRefs = null;
    boolean merged = false;
    boolean needsChildRefresh = false;
    boolean renderable = true;
    boolean forceRender = false;
    int sortIndex = -1;
    boolean buildEnabled = true;
    /**
     * Eight light slots of seven floats each: attenuation, transformed x, negated y and z, and
     * red, green and blue in 0..1; -9999 in column 0 marks an unused slot.
     */
    transient float[][] screenBuffer = null;
    boolean needsUpdate = false;
    boolean sorted = false;
    Object3D parent = null;
    /**
     * Object-to-world matrix, before the camera is applied, as of the last isCulledBy call.
     */
    Matrix4 worldMatrix = new Matrix4();
    ArrayList runtimePlugins = null;
    boolean usesPolygonProperties = false;
    private int[] cachedIndices = null;
    private int frameCountValue = 0;
    private int lastMeshIndex = -1;
    /**
     * Rotation and scale part of the transform; the rotate methods, scale and applyWarp change it
     * in place.
     */
    private Matrix4 localMatrix = new Matrix4();
    /**
     * Its row 3 translation is added after the local matrix; setPositionOffset and
     * setPositionVector accumulate into it.
     */
    private Matrix4 positionMatrix = new Matrix4();
    private Matrix4 rotationMatrix = new Matrix4();
    /**
     * Takes the camera's matrix reference in isCulledBy; computeTransform inverts it when
     * applyScale is set.
     */
    private Matrix4 cameraMatrix = new Matrix4();
    /**
     * Scratch matrix for isCulledBy; after that call it holds the full object-to-camera matrix.
     */
    private Matrix4 resultMatrix = new Matrix4();
    private Matrix4 cachedResultMatrix = new Matrix4();
    /**
     * Set by freeze; once true, addPolygonFull stops searching for matching vertices.
     */
    private boolean frozen = false;
    /**
     * Transform cached by computeTransform while stateSaved is true; saveState clears it so the
     * next call recomputes.
     */
    private Matrix4 savedMatrix = null;
    private Matrix4 previousMatrix = null;
    /**
     * Buffer that computeTransform reuses for the next cached transform; saveState moves the old
     * cache here, so repeated saves do not allocate a new matrix.
     */
    private Matrix4 pendingMatrix = null;
    private Matrix4 pendingMatrixB = null;
    private boolean sortOverride = false;
    private float size = -1.0F;
    private transient Helper helper = null;
    private int lastFrame = 0;
    private Object userData = null;
    boolean highPrecision = false;
    boolean building = false;
    boolean needsRelight = false;
    boolean autoUpdate = true;
    boolean singleTextureSet = false;
    private RgbColor color = new RgbColor();
    private transient HashSet tags = null;
    /**
     * Number of nearest lights that sortVisiblePolygons copies into screenBuffer; screenBuffer has
     * eight rows, which matches the default of 8.
     */
    private int maxSortedCount = 8;
    Matrix4 secondaryMatrix = null;
    boolean originFixed = false;
    transient SpatialIndex spatialIndex = null;
    private transient LightPlacement cacheVecA = null;
    private transient LightPlacement cacheVecB = null;
    private transient LightPlacement cacheVecC = null;
    private transient LensFlare lensFlare = null;
    private transient float[] tmpMatrixCache = null;
    private RgbColor secondaryColor = null;

    /**
     * initialCapacity is the number of polygons the object can hold; see initialize for how 0 and
     * -1 are treated.
     */
    public Object3D(int initialCapacity) {
        initialize(initialCapacity);
    }

    public Object3D(Object3D object3d, boolean duplicate) {
        // Sizes the new object for the source's texture count plus 8 so that copyFrom can copy the
        // source's textures array into it; a null source gives an empty object with room for 8
        // polygons.
        this((object3d != null && object3d.textures != null ? object3d.textures.length : 0) + 8);
        if (object3d != null && object3d.textures != null && object3d.textures.length != 0) {
            // When duplicate is true the new object shares the source mesh; otherwise copyFrom
            // works on a deep copy of it.
            copyFrom(object3d, duplicate);
        }
    }

    /**
     * Writes the object's center after the full transform into out, using the shared lightMatrix
     * as scratch space.
     */
    private void computeCenter(LightPlacement out) {
        transformPoint(centerX, centerY, centerZ, out, null, lightMatrix);
    }

    /**
     * index selects one of six scratch matrices: computeTransform uses 0 and 1,
     * applyChildTransforms uses 2, and applyInverseTransform uses 3 to 5, so these callers can
     * nest without overwriting each other.
     */
    private Matrix4 getMatrixScratch(int index) {
        if (World.renderThread != null && Thread.currentThread() != World.renderThread) {
            if (threadMatrixCache == null) {
                Engine.info("Creating new matrix cache!");
                threadMatrixCache = new HashMap();
            }
            Long tid = Thread.currentThread().getId();
            Matrix4[] mtx = (Matrix4[]) threadMatrixCache.get(tid);
            if (mtx == null) {
                // Allows at most three foreign threads: when a fourth thread arrives with three
                // entries present, the map is cleared before that thread's entry is added, so it
                // holds one entry afterwards.
                if (threadMatrixCache.size() > 2) {
                    Engine.info("Clearing matrix cache!");
                    threadMatrixCache.clear();
                }
                mtx = new Matrix4[] {
                        new Matrix4(), new Matrix4(), new Matrix4(), new Matrix4(), new Matrix4(), new Matrix4()
                };
                threadMatrixCache.put(tid, mtx);
            }
            return mtx[index];
        } else {
            if (matrixCache == null) {
                matrixCache = new Matrix4[] {
                        new Matrix4(), new Matrix4(), new Matrix4(), new Matrix4(), new Matrix4(), new Matrix4()
                };
            }
            return matrixCache[index];
        }
    }

    /**
     * n is the polygon capacity; index storage gets n * 3 + 8 entries, so n = 10 gives 38. For n
     * of 0 or -1 only a one-entry mesh is created, with no VertexData and no textures array.
     */
    private void initialize(int n) {
        if (n != -1 && n != 0) {
            int capacity = n * 3 + 8;
            MeshData meshData = this.mesh = new MeshData(capacity);
            this.ambientOnly = new VertexData(capacity, meshData);
            this.textures = new int[n];
        } else {
            this.mesh = new MeshData(1);
        }

        // Sized once to the configured maximum; addChild refuses to add more objects than that.
        this.children = new Object3D[RenderSettings.maxParents];
        this.childCount = 0;
        this.wasRendered = false;
        this.localMatrix.setIdentity();
        this.positionMatrix.setIdentity();
        this.rotationMatrix.setIdentity();

        this.posX = 0;
        this.posY = 0;
        this.posZ = 0;
        this.centerX = 0;
        this.centerY = 0;
        this.centerZ = 0;
        this.instanceId = nextIndex;
        nextIndex = this.instanceId + 1;
        // The default name is derived from the id, so id 5 gives "object5".
        this.name = "object" + this.instanceId;
        this.mesh.polygonCount = 0;
        this.flipped = false;
        this.hidden = false;
        this.applyScale = false;
        this.locked = false;
        this.usesWorldMesh = true;
        this.stateSaved = false;
        this.excluded = false;

        // For n == 0, as created by createEmpty, these fields keep their Java default values.
        if (n != 0) {
            this.sortable = false;
            this.transparency = 0;
            this.hasTransparency = false;
            this.shadowed = false;
            this.visible = true;
            this.autoBounds = true;
            this.dirty = false;

            this.colorR = 0;
            this.colorG = 0;
            this.colorB = 0;
            this.color = new RgbColor();

            this.needsClipping = false;
        }

        this.scale = 1.0f;
    }

    /**
     * Joins all given objects into one new object by appending each through copyInto, in argument
     * order. Capacity is the larger of the summed polygon counts and the summed index counts
     * divided by 3: with 10 polygons/30 indices and 4/12 this is max(14, 42 / 3) = 14. Each array
     * slot is set to null after its object is copied, which clears the caller's array. The result
     * is marked compressed only if every input was.
     */
    public static Object3D merge(Object3D... objects) {
        int maxR = 0;
        int maxE = 0;

        for (int i = 0; i < objects.length; i++) {
            MeshData mesh1 = objects[i].mesh;
            maxR += mesh1.polygonCount;
            maxE += mesh1.indexCount;
        }
        int tSize = Math.max(maxR, maxE / 3);
        Object3D monolithic = new Object3D(tSize);

        boolean all2 = true;

        for (int i = 0; i < objects.length; i++) {
            Object3D object3D = objects[i];
            all2 &= object3D.mesh.compressed;
            object3D.copyInto(monolithic);
            objects[i] = null;
        }
        monolithic.mesh.compressed = all2;

        return monolithic;
    }

    /**
     * Same as merge for exactly two objects; it returns null and logs if either is null, and it
     * leaves the inputs unchanged.
     */
    public static Object3D combine(Object3D object3D1, Object3D object3D2) {
        if (object3D1 == null || object3D2 == null) {
            Engine.log("Can't merge null!", 0);
            return null;
        } else {
            int tSize = Math.max(object3D1.mesh.polygonCount + object3D2.mesh.polygonCount,
                    (object3D1.mesh.indexCount + object3D2.mesh.indexCount) / 3);
            Object3D monolithic = new Object3D(tSize);

            object3D1.copyInto(monolithic);
            object3D2.copyInto(monolithic);

            monolithic.mesh.compressed = object3D1.mesh.compressed && object3D2.mesh.compressed;

            return monolithic;
        }
    }

    /**
     * Multiplies baseMatrix in place by each attached object's transform in array order and
     * returns it. For each one it translates to that object's pivot (its position plus rotation
     * offset, negated), applies its local matrix, translates back with its position offset added,
     * and then recurses into that object's own attachments depth-first. The recursion also uses
     * scratch 2, which is why mat is reset to identity at the start of every iteration.
     */
    private final Matrix4 applyChildTransforms(Matrix4 baseMatrix) {
        Matrix4 mat = getMatrixScratch(2);

        for (int i = 0; i < this.childCount; i++) {
            Object3D child = this.children[i];

            mat.setIdentity();
            float[] childRotation = child.rotationMatrix.mat[3];
            float[] childPosition = child.positionMatrix.mat[3];
            float r1 = childRotation[0];
            float r2 = childRotation[1];
            float r3 = childRotation[2];

            float[] matData = mat.mat[3];
            // Move the attached object's pivot to the origin so that its local matrix rotates
            // around it.
            matData[0] = -child.posX - r1;
            matData[1] = -child.posY - r2;
            matData[2] = -child.posZ - r3;

            baseMatrix.matMul(mat);
            baseMatrix.matMul(child.localMatrix);

            // Move back from the pivot, adding the attached object's position offset.
            matData[0] = child.posX + childPosition[0] + r1;
            matData[1] = child.posY + childPosition[1] + r2;
            matData[2] = child.posZ + childPosition[2] + r3;

            baseMatrix.matMul(mat);

            if (child.childCount != 0) {
                baseMatrix = child.applyChildTransforms(baseMatrix);
            }
        }

        return baseMatrix;
    }

    /**
     * Variant of applyChildTransforms used when applyScale is set. It chains the attached
     * transforms, works on copies with the translation removed so that only their rotation and
     * scale parts are multiplied in, restores the translation, and finally divides out the
     * accumulated scale. Scratch matrices 3 to 5 are used so that the call to
     * applyChildTransforms, which uses scratch 2, does not disturb them.
     */
    private final Matrix4 applyInverseTransform(Matrix4 mat) {
        Matrix4 mOrigin = getMatrixScratch(3);
        mOrigin.setTo(mat);

        Matrix4 mOriginPos = getMatrixScratch(4);

        Matrix4 m = applyChildTransforms(mat);
        Matrix4 m2 = getMatrixScratch(5);
        m2.setTo(m);
        float scaleFactor = getChildScale(getScale());

        mOriginPos.setIdentity();
        float originX = -m.mat[3][0];
        float originY = -m.mat[3][1];
        float originZ = -m.mat[3][2];

        mOriginPos.mat[3][0] = originX;
        mOriginPos.mat[3][1] = originY;
        mOriginPos.mat[3][2] = originZ;

        m.matMul(mOriginPos);
        m2.writeInto(mOriginPos);

        mOriginPos.mat[3][0] = 0;
        mOriginPos.mat[3][1] = 0;
        mOriginPos.mat[3][2] = 0;
        mOriginPos.mat[3][3] = 1;

        m.matMul(mOriginPos);

        mOrigin.mat[3][0] = 0;
        mOrigin.mat[3][1] = 0;
        mOrigin.mat[3][2] = 0;
        mOrigin.mat[3][3] = 1;

        m.matMul(mOrigin);

        mOriginPos.setIdentity();
        mOriginPos.mat[3][0] = -originX;
        mOriginPos.mat[3][1] = -originY;
        mOriginPos.mat[3][2] = -originZ;

        m.matMul(mOriginPos);

        // scaleFactor already includes this object's scale, so it is divided out twice: own scale
        // 2 and one attached object with scale 3 give 1 / (6 * 2) = 1/12.
        m.scaleBy(1.0f / (scaleFactor * getScale()));

        return m;
    }

    /**
     * Multiplies the given factor by the scale of every attached object, recursively and
     * depth-first; with a start of 2 and attached scales 3 and 0.5 the result is 3.
     */
    private final float getChildScale(float scaleFactor) {
        for (int i = 0; i < this.childCount; i++) {
            Object3D child = this.children[i];

            scaleFactor *= child.getScale();

            if (child.childCount != 0) {
                scaleFactor = child.getChildScale(scaleFactor);
            }
        }

        return scaleFactor;
    }

    /**
     * Appends this object's geometry to monolithic after whatever it already holds. Indices are
     * offset by monolithic's index count, vertex references by its vertex count, and polygon slots
     * by its polygon count: with 30 indices, 20 vertices and 10 polygons already present, source
     * coordinate index 4 becomes 24, polygon 0's first index entry becomes 30, and that polygon
     * lands in slot 10. The counts are raised only at the end, so the next call appends after this
     * one.
     */
    private final void copyInto(Object3D monolithic) {
        MeshData targetMesh = monolithic.mesh;

        int iOldIndex = targetMesh.indexCount;
        int textureOffset = targetMesh.vertexCount;
        int iOldTexture = targetMesh.polygonCount;

        // Extra-layer UVs are copied only when this object has them; monolithic's layers are
        // created on first need and its mode raised to the highest seen.
        if (this.ambientOnly != null && this.ambientOnly.layerUs != null) {
            monolithic.hasTexSets = true;
            monolithic.mode = Math.max(monolithic.mode, this.mode);

            monolithic.ambientOnly.createLayers();
            int layers = RenderSettings.maxTextureLayers - 1;
            for (int i2 = 0; i2 < layers; i2++) {
                VertexData tvData = monolithic.ambientOnly;
                float[] targetUs = tvData.layerUs[i2];
                float[] targetVs = tvData.layerVs[i2];
                VertexData sourceData = this.ambientOnly;
                float[] sourceUs = sourceData.layerUs[i2];
                float[] sourceVs = sourceData.layerVs[i2];

                for (int i = 0; i < this.mesh.indexCount; i++) {
                    targetUs[i + iOldIndex] = sourceUs[i];
                    targetVs[i + iOldIndex] = sourceVs[i];
                }
            }
        }

        if (this.textureSets != null) {
            int layers = RenderSettings.maxTextureLayers - 1;
            for (int i2 = 0; i2 < layers; i2++) {
                if (monolithic.textureSets == null) {
                    // Rows are sized by monolithic's polygon capacity, which is the length of its
                    // textures array.
                    monolithic.textureSets = new int[RenderSettings.maxTextureLayers - 1][monolithic.textures.length];
                    monolithic.textureModes = new int[RenderSettings.maxTextureLayers - 1][monolithic.textures.length];
                }
                System.arraycopy(this.textureSets[i2], 0, monolithic.textureSets[i2], iOldTexture, this.mesh.polygonCount);
                System.arraycopy(this.textureModes[i2], 0, monolithic.textureModes[i2], iOldTexture, this.mesh.polygonCount);
            }
        }

        VertexData sourceVertices = this.ambientOnly;
        if (sourceVertices != null) {
            VertexData targetVertices = monolithic.ambientOnly;
            float[] t = targetVertices.us;
            float[] tv = targetVertices.vs;
            int[] z = monolithic.mesh.coordIndices;

            float[] o = sourceVertices.us;
            float[] ov = sourceVertices.vs;
            MeshData sourceMesh = this.mesh;
            int[] oz = sourceMesh.coordIndices;
            int count = sourceMesh.indexCount;

            for (int i = 0; i < count; i++) {
                t[i + iOldIndex] = o[i];
                tv[i + iOldIndex] = ov[i];
                // Each UV slot's vertex reference is shifted past the vertices already present in
                // monolithic.
                z[i + iOldIndex] = oz[i] + textureOffset;
            }
        }

        // Polygon indices are shifted by the number of indices already in the target
        MeshData sourceMesh = this.mesh;
        if (sourceMesh != null) {
            int meshRefLength = sourceMesh.polygonCount;
            int[][] linked = monolithic.mesh.polygons;
            int[][] originLinked = sourceMesh.polygons;

            for (int i = 0; i < meshRefLength; i++) {
                int[] target = linked[i + iOldTexture];
                int[] source = originLinked[i];
                target[0] = source[0] + iOldIndex;
                target[1] = source[1] + iOldIndex;
                target[2] = source[2] + iOldIndex;
            }

            // When a bounding box exists, its eight vertices sit after the mesh vertices starting
            // at bboxStart, so only the vertices before it are copied; the target builds its own
            // box later.
            int vertexCount = sourceMesh.bboxStart;
            if (vertexCount == 0) {
                vertexCount = sourceMesh.vertexCount;
            }
            MeshData destMesh = monolithic.mesh;
            float[] xData = destMesh.xs;
            float[] yData = destMesh.ys;
            float[] zData = destMesh.zs;
            float[] xOrigData = destMesh.xOrig;
            float[] yOrigData = destMesh.yOrig;
            float[] zOrigData = destMesh.zOrig;

            float[] oldXData = sourceMesh.xs;
            float[] oldYData = sourceMesh.ys;
            float[] oldZData = sourceMesh.zs;
            float[] oldXOrigData = sourceMesh.xOrig;
            float[] oldYOrigData = sourceMesh.yOrig;
            float[] oldZOrigData = sourceMesh.zOrig;

            for (int i = 0; i < vertexCount; i++) {
                int target = i + textureOffset;
                xData[target] = oldXData[i];
                yData[target] = oldYData[i];
                zData[target] = oldZData[i];
                xOrigData[target] = oldXOrigData[i];
                yOrigData[target] = oldYOrigData[i];
                zOrigData[target] = oldZOrigData[i];
            }

            int refCount = this.mesh.polygonCount;
            int[] texturesOld = this.textures;

            if (texturesOld != null) {
                System.arraycopy(texturesOld, 0, monolithic.textures, iOldTexture, refCount);
            }

            MeshData resultMesh = monolithic.mesh;
            resultMesh.polygonCount += this.mesh.polygonCount;
            resultMesh.vertexCount += vertexCount;
            resultMesh.indexCount += this.mesh.indexCount;
        }
    }

    private void ensurePolygonList() {
        if (polygonRefs == null) {
            polygonRefs = new ArrayList(1);
        }
    }

    /**
     * Takes over the source's geometry and state. With duplicate set, the mesh is shared and the
     * copy is refused with a log if the mesh has already been stripped (xOrig is null); in that
     * case this object keeps its own empty mesh. Otherwise the mesh is deep-copied. UVs, normals
     * and layers are copied element by element into this object's own VertexData, and the
     * transform matrices are cloned so that later rotations do not affect the source. The color
     * instance and userData are shared, not copied.
     */
    private void copyFrom(Object3D source, boolean duplicate) {
        MeshData duplicatedMesh;

        if (duplicate) {
            duplicatedMesh = source.mesh;
            if (duplicatedMesh.xOrig == null) {
                Engine.log("Can't use a mesh for a new object that has already been stripped!", 0);
                return;
            }
        } else {
            duplicatedMesh = source.mesh.copy(true);
        }

        this.mesh = duplicatedMesh;

        if (source.hasNormals()) {
            this.ambientOnly.createNormals();
            float[] normals = source.ambientOnly.normals;
            System.arraycopy(normals, 0, this.ambientOnly.normals, 0, normals.length);
        }
        VertexData vData = source.ambientOnly;
        int uvCount = vData.size;
        for (int i = 0; i < uvCount; i++) {
            this.ambientOnly.us[i] = vData.us[i];
            this.ambientOnly.vs[i] = vData.vs[i];
        }

        if (source.ambientOnly.layerUs != null) {
            this.ambientOnly.createLayers();
            // Only as many layers as both sides have are copied, for the source's number of UV
            // entries.
            int textureSetsLen = Math.min(vData.layerUs.length, this.ambientOnly.layerUs.length);
            for (int i = 0; i < textureSetsLen; i++) {
                for (int j = 0; j < source.ambientOnly.size; j++) {
                    this.ambientOnly.layerUs[i][j] = vData.layerUs[i][j];
                    this.ambientOnly.layerVs[i][j] = vData.layerVs[i][j];
                }
            }
        }

        this.mode = source.mode;
        this.hasTexSets = source.hasTexSets;
        this.mesh.compressed = source.mesh.compressed;

        // Attaches the copied UV data to the adopted mesh, which replaced the one created in the
        // constructor.
        this.ambientOnly.bind(this.mesh);

        this.hasTransparency = source.hasTransparency;
        this.renderOrder = source.renderOrder;
        this.sortable = source.sortable;
        this.visible = source.visible;
        this.shadowed = source.shadowed;
        this.world = source.world;
        this.minTexIndex = source.minTexIndex;
        this.maxTexIndex = source.maxTexIndex;
        this.stateSaved = source.stateSaved;
        this.sortOverride = source.sortOverride;
        this.size = source.size;
        this.applyScale = source.applyScale;
        this.originFixed = source.originFixed;

        if (source.textureSets != null) {
            if (this.textureSets == null) {
                // Rows are sized by this object's polygon capacity, which the constructor made at
                // least as large as the source's.
                this.textureSets = new int[RenderSettings.maxTextureLayers - 1][this.textures.length];
                this.textureModes = new int[RenderSettings.maxTextureLayers - 1][this.textures.length];
            }

            int length = Math.min(source.textureSets.length, this.textureSets.length);
            for (int i = 0; i < length; i++) {
                System.arraycopy(source.textureSets[i], 0, this.textureSets[i], 0, source.textureSets[i].length);
                System.arraycopy(source.textureModes[i], 0, this.textureModes[i], 0, source.textureModes[i].length);
            }
            // Layers the source doesn't have are marked as unused
            for (int i = length; i < this.textureSets.length; i++) {
                for (int i2 = 0; i2 < this.textureSets[i].length; i2++) {
                    this.textureSets[i][i2] = -1;
                }
            }
        }

        int len2 = source.textures.length;
        // The constructor sized this array from the source's textures length plus 8, so the full
        // source array fits.
        System.arraycopy(source.textures, 0, this.textures, 0, len2);

        len2 = source.children.length;
        System.arraycopy(source.children, 0, this.children, 0, len2);

        this.transparency = source.transparency;
        this.posX = source.posX;
        this.posY = source.posY;
        this.posZ = source.posZ;
        this.centerX = source.centerX;
        this.centerY = source.centerY;
        this.centerZ = source.centerZ;

        this.needsClipping = source.needsClipping;

        this.colorR = source.colorR;
        this.colorG = source.colorG;
        this.colorB = source.colorB;
        this.color = source.color;
        this.localMatrix = source.localMatrix.cloneMatrix();
        this.positionMatrix = source.positionMatrix.cloneMatrix();
        this.rotationMatrix = source.rotationMatrix.cloneMatrix();

        this.autoBounds = source.autoBounds;

        this.userData = source.userData;

        this.singleTextureSet = source.singleTextureSet;

        this.scale = source.scale;
    }

    public static Object3D createEmpty() {
        return new Object3D(0);
    }

    /**
     * After this, addPolygonFull takes vertex indices from the caller or adds new vertices,
     * instead of searching for matching positions.
     */
    public void freeze() {
        this.frozen = true;
    }

    /**
     * Any value of 0 or above enables transparency and a negative value disables it.
     */
    public void setTransparency(int value) {
        this.transparency = value;
        this.hasTransparency = value >= 0;
    }

    /**
     * Turns on transform caching and invalidates the current cache. On the first call nothing is
     * cached, so computeTransform clones a new matrix; on later calls the old cached matrix
     * becomes pendingMatrix, and the next computeTransform writes into it instead of allocating.
     */
    public void saveState() {
        this.stateSaved = true;
        if (this.pendingMatrix == null) {
            this.pendingMatrix = savedMatrix;
        }
        if (this.pendingMatrixB == null) {
            this.pendingMatrixB = previousMatrix;
        }
        savedMatrix = null;
        previousMatrix = null;
    }

    public void setRenderOrder(int data) {
        this.renderOrder = data;
    }

    public void setUserData(Object data) {
        userData = data;
    }

    public RgbColor getColor() {
        return color;
    }

    public void setVisible(boolean Visible) {
        this.visible = Visible;
    }

    /**
     * Returns the center in object space, without the transform; getCenterInto returns it in world
     * space.
     */
    public LightPlacement getCenter() {
        return LightPlacement.create(centerX, centerY, centerZ);
    }

    /**
     * On an object that has been prepared, the texture data is rebuilt right away; needsUpdate
     * ends up true because mergeTextureSets clears it first.
     */
    public void markDirty() {
        if (polygonRefs != null && polygonRefs.size() > 0) {
            mergeTextureSets();
        }
        needsUpdate = true;
    }

    public int getObjectIndex() {
        // Offsets the id by two, so id 5 gives 3.
        return this.instanceId - 2;
    }

    /**
     * Flags a merged object for re-registration with the sorter and, while caching is on, drops
     * the cached transform.
     */
    public void updateFlags() {
        if (this.merged) {
            needsChildRefresh = true;
        }
        if (this.stateSaved) {
            saveState();
        }
    }

    public MeshData getMesh() {
        return mesh;
    }

    /**
     * Returns true if the object lies entirely outside the view. Otherwise it marks the object
     * rendered, hands each polygon reference to the world's sorter, and returns false. It also
     * stores the object-to-world matrix in worldMatrix, and leaves the object-to-camera matrix in
     * resultMatrix.
     */
    final boolean isCulledBy(RenderState renderState) {
        SceneCamera warpData = world.camera;
        final float viewAngleX = warpData.fovX;
        final float viewAngleY = warpData.fovY;
        final float viewDepth = RenderSettings.nearPlane;

        Matrix4 m = resultMatrix;
        float[][] mat2Tmp = m.mat;

        // Kept in the field because computeTransform inverts it when applyScale is set.
        cameraMatrix = warpData.matrix;

        final MeshData mesh1 = this.mesh;
        final float[] zData = mesh1.zs;
        final float[] xData = mesh1.xs;
        final float[] yData = mesh1.ys;

        // The cached transform is used only without applyScale, because the camera-facing matrix
        // changes whenever the camera does. The else branch builds the same pivot, inner matrix
        // and offset chain as computeTransform, without caching.
        if (this.stateSaved && !this.applyScale) {
            computeTransform(m);
        } else {
            Matrix4 mInner = scaledMatrix;
            m.setIdentity();
            float[] mat = mat2Tmp[3];
            float[] pos = positionMatrix.mat[3];
            float[] rot = rotationMatrix.mat[3];
            mat[0] = -posX;
            mat[1] = -posY;
            mat[2] = -posZ;

            if (!this.applyScale) {
                mInner = this.localMatrix;
            } else {
                if (mInner == null) {
                    mInner = new Matrix4();
                    scaledMatrix = mInner;
                }
                cameraMatrix.writeInverseInto(mInner);
                mInner.scaleBy(this.scale);
            }
            m.matMul(mInner);
            m.translate(posX + pos[0] + rot[0], posY + pos[1] + rot[1], posZ + pos[2] + rot[2]);

            if (this.childCount != 0) {
                if (this.applyScale) {
                    m = applyInverseTransform(m);
                } else {
                    m = applyChildTransforms(m);
                }
            }
        }

        // Saved before the camera transform is added, so worldMatrix stays in world space.
        worldMatrix.setTo(m);

        SceneCamera camera = world.camera;
        m.translate(-camera.posX, -camera.posY, -camera.posZ);
        m.matMul(cameraMatrix);

        final float[] row0 = mat2Tmp[0];
        final float m00 = row0[0];
        final float m01 = row0[1];
        final float m02 = row0[2];

        final float[] row1 = mat2Tmp[1];
        final float m10 = row1[0];
        final float m11 = row1[1];
        final float m12 = row1[2];

        final float[] row2 = mat2Tmp[2];
        final float m21 = row2[1];
        final float m22 = row2[2];
        final float m20 = row2[0];

        final float[] row3 = mat2Tmp[3];
        final float tx = row3[0];
        final float ty = row3[1];
        final float tz = row3[2];

        boolean clipped;
        // Only objects with a bounding box are tested; objects without one are never culled here.
        if (needsClipping) {
            MeshData boxMesh = this.mesh;
            int start = boxMesh.bboxStart;
            int end = boxMesh.bboxEnd;
            // Test the mesh's vertices in front of the bounding box if there are fewer of them
            if (start <= end + 1 - start) {
                // Example: with the box at vertices 5..12 the mesh has only 5 vertices, so 0..4
                // are tested; with the box at 100..107, the 8 box corners are tested instead.
                end = start - 1;
                start = 0;
            }

            // Counts how many vertices lie beyond each plane: near, far, and the four sides. The
            // object is culled only if every tested vertex lies beyond the same plane.
            int inNZ = 0, inFZ = 0, outPX = 0, outNX = 0, outPY = 0, outNY = 0;
            for (int i = start; i <= end; i++) {
                final float fvZ = zData[i];
                final float fvX = xData[i];
                final float fvY = yData[i];
                float fvXT = fvX * m00 + fvY * m10 + fvZ * m20 + tx;
                float fvYT = fvX * m01 + fvY * m11 + fvZ * m21 + ty;
                float fvZT = fvX * m02 + fvY * m12 + fvZ * m22 + tz;

                boolean vClip;
                if (fvZT < viewDepth) {
                    inNZ++;
                    vClip = true;
                } else if (!(fvZT > RenderSettings.farPlane)) {
                    vClip = false;
                } else {
                    inFZ++;
                    vClip = true;
                }

                // The frustum half-width grows with depth: at z = 10 with fovX = 0.5, x must lie
                // within -5..5.
                final float tViewAngleX = fvZT * viewAngleX;
                if (fvXT < -tViewAngleX) {
                    outPX++;
                    vClip = true;
                } else if (fvXT > tViewAngleX) {
                    outNX++;
                    vClip = true;
                }

                final float tViewAngleY = fvZT * viewAngleY;
                if (fvYT < -tViewAngleY) {
                    outPY++;
                    vClip = true;
                } else if (fvYT > tViewAngleY) {
                    outNY++;
                    vClip = true;
                }

                // A single visible vertex is enough
                if (!vClip) break;
            }

            int tested = end + 1 - start;
            // An early break on a visible vertex leaves every counter below tested, so the object
            // is not culled.
            clipped = outNY == tested || outNX == tested || outPY == tested || outPX == tested
                    || inNZ == tested || inFZ == tested;
        } else {
            clipped = false;
        }

        if (!clipped) {
            this.wasRendered = true;

            // polygonRefs must already exist, so prepareRender has to have run; the loop is
            // bounded by this object's own list.
            int count = polygonRefs.size();
            for (int ix = 0; ix < count; ix++) {
                Object3D parentObject = this.parent;
                // When a parent is set, the reference at the same index is read from the parent's
                // list.
                PolygonRef polygonRef = (PolygonRef) (parentObject != null ? parentObject.polygonRefs : polygonRefs).get(ix);
                float sortDepth;
                // Opaque objects with texture sorting get a key that groups polygons by texture:
                // texture 7 with appearance sortIndex 2 gives 10007 + 2000 = 12007. Keys above
                // 990000 are lowered by a million, so texture 5000 with sortIndex 990 gives
                // 1005000, which becomes 5000.
                if (!this.hasTransparency && RenderSettings.textureSort) {
                    int[] textureIds = textures;
                    int cTex;
                    if (textureIds.length > 1) {
                        cTex = textureIds[polygonRef.polygonIndex];
                    } else {
                        cTex = textureIds[0];
                    }
                    cTex += 10000;
                    sortDepth = cTex;
                    Appearance app = this.appearance;
                    if (app != null) {
                        sortDepth += (float) (app.sortIndex * 1000);
                    }
                    if (sortDepth > 990000.0F) {
                        sortDepth -= 1000000.0F;
                    }
                } else {
                    // Otherwise the key is the view-space depth of the object's center, from the
                    // camera matrix's z column.
                    sortDepth = centerX * m02 + centerY * m12 + centerZ * m22 + tz;
                }

                world.sorter.add(this, sortDepth, ix, polygonRef);
            }
            return false;
        }

        return clipped;
    }

    public String getName() {
        return name;
    }

    public void setPositionOffset(float x, float y, float z) {
        positionMatrix.translate(x, y, z);
    }

    public Collider getCollider() {
        return null;
    }

    public void setPositionVector(LightPlacement vec) {
        positionMatrix.translateBy(vec);
    }

    public Helper getHelper() {
        if (helper == null) {
            helper = new Helper(this);
        }
        return helper;
    }

    public void applyMatrices() {
        mesh.applyMatrices(positionMatrix, rotationMatrix);
        originFixed = false;
        updateBoundingBox();
    }

    /**
     * Transforms the point by the full object transform, computed into matrix, using row vectors
     * (x' = x*m00 + y*m10 + z*m20 + tx). The result goes into fill and/or vector, whichever is not
     * null.
     */
    final void transformPoint(float x, float y, float z, LightPlacement fill, float[] vector, Matrix4 matrix) {
        float xF, yF, zF;
        final float[][] matVals = computeTransform(matrix).mat;
        float[] row0 = matVals[0];
        float m00 = row0[0];
        float[] row1 = matVals[1];
        float m10 = row1[0];
        float m11 = row1[1];
        float[] row2 = matVals[2];
        float m21 = row2[1];
        float m20 = row2[0];
        float m01 = row0[1];
        float m22 = row2[2];
        float m12 = row1[2];
        float m02 = row0[2];
        float[] row3 = matVals[3];
        float tx = row3[0];
        float ty = row3[1];
        float tz = row3[2];
        xF = m00 * x + m10 * y + z * m20 + tx;
        yF = x * m01 + m11 * y + z * m21 + ty;
        zF = m02 * x + m12 * y + z * m22 + tz;

        if (fill != null) {
            fill.x = xF;
            fill.y = yF;
            fill.z = zF;
        }
        if (vector != null) {
            vector[0] = xF;
            vector[1] = yF;
            vector[2] = zF;
        }
    }

    public LightPlacement getPosition() {
        return LightPlacement.create(posX, posY, posZ);
    }

    public float getScale() {
        return scale;
    }

    /**
     * Falls back to the world's default appearance when none is set; the result is null if neither
     * exists.
     */
    Appearance getAppearance() {
        Appearance nonNullApp = this.appearance;
        if (nonNullApp == null) {
            World refWorld = this.world;
            if (refWorld != null) {
                Appearance worldApp = refWorld.defaultAppearance;
                if (worldApp != null) {
                    return worldApp;
                }
            }
        }
        return nonNullApp;
    }

    public LightPlacement getCenterCopy() {
        return getCenterInto(new LightPlacement());
    }

    /**
     * Returns the center in world space; with a null argument a new vector is created. It uses the
     * shared static centerMatrix as scratch space.
     */
    public LightPlacement getCenterInto(LightPlacement out) {
        if (out == null) {
            out = new LightPlacement();
        }
        transformPoint(centerX, centerY, centerZ, out, null, centerMatrix);
        return out;
    }

    public Matrix4 getPositionMatrix() {
        return positionMatrix;
    }

    public Object getUserData() {
        return userData;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Computes the object's full transformation into the given matrix, or into a new one if it is null.
     * While the state is saved, the cached matrix is used.
     */
    public Matrix4 computeTransform(Matrix4 result) {
        // The transform is translate(-pos) * inner * translate(pos + position offset + rotation
        // offset). The position therefore acts as a pivot: with pos (1,0,0), identity rotation and
        // offset (2,0,0), the net translation is (2,0,0).
        if (result == null) {
            result = new Matrix4();
        }
        Matrix4 transform;
        // Recomputes when caching is off, or when it is on but nothing is cached yet; otherwise it
        // copies the cached matrix into result.
        if (!stateSaved || (transform = savedMatrix) == null) {
            result.setIdentity();
            Matrix4 sharedMatrix = getMatrixScratch(0);
            sharedMatrix.setIdentity();
            float[] mat = result.mat[3];
            float[] pos = positionMatrix.mat[3];
            float[] rot = rotationMatrix.mat[3];
            float tPosX = this.posX;
            mat[0] = -tPosX;
            float tPosY = this.posY;
            mat[1] = -tPosY;
            float tPosZ = this.posZ;
            mat[2] = -tPosZ;

            mat = sharedMatrix.mat[3];
            mat[0] = tPosX + pos[0] + rot[0];
            mat[1] = tPosY + pos[1] + rot[1];
            mat[2] = tPosZ + pos[2] + rot[2];

            Matrix4 mInner;
            if (!this.applyScale) {
                mInner = this.localMatrix;
            } else {
                mInner = getMatrixScratch(1);
                cameraMatrix.writeInverseInto(mInner);
                mInner.scaleBy(this.scale);
            }
            result.matMul(mInner);
            result.matMul(sharedMatrix);

            if (this.childCount != 0) {
                if (this.applyScale) {
                    transform = applyInverseTransform(result);
                } else {
                    transform = applyChildTransforms(result);
                }
            } else {
                transform = result;
            }
            // While caching, the pending buffer from saveState is reused if present; otherwise the
            // transform is cloned, so the cache never aliases the caller's result matrix.
            if (stateSaved) {
                Matrix4 pending = pendingMatrix;
                if (pending != null) {
                    savedMatrix = pending;
                    pendingMatrix = null;
                    pending.setTo(transform);
                } else {
                    savedMatrix = transform.cloneMatrix();
                }
            }

            // The chained transform is result itself, so nothing needs copying.
            if (result == transform) return result;
        }
        result.setTo(transform);
        return result;
    }

    public boolean hasNormals() {
        // Requires VertexData, which objects created with capacity 0 or -1 do not have.
        return ambientOnly.normals != null;
    }

    boolean hasPolygons() {
        return polygonRefs != null && polygonRefs.size() > 0;
    }

    /**
     * Puts this object into obj3D's attached array, so this object's transform is chained into
     * obj3D's transform.
     */
    public void attachTo(Object3D obj3D) {
        if (obj3D != null) {
            obj3D.addChild(this);
        } else {
            Engine.log("Tried to assign a non-existent Object3D as child!", 0);
        }
    }

    /**
     * Clears needsUpdate, requests relighting, and prepares vertex and mesh data unless the object
     * is merged or building is disabled. When single-texture detection is on, it then checks
     * whether every registered polygon uses the same base texture and the same id on each extra
     * layer. If so, it collapses textures and each layer row to one entry, which later lookups
     * read at index 0.
     */
    void mergeTextureSets() {
        this.needsUpdate = false;
        this.needsRelight = true;
        if (!merged && this.buildEnabled) {
            this.ambientOnly.prepare();
            mesh.prepare(world, this);
        }

        if (polygonRefs != null && RenderSettings.detectSingleTexture) {
            singleTextureSet = true;
            // Slot 0 holds the first base texture seen and slot i + 1 the first id seen on layer
            // i; -111 marks a slot that has not been filled yet.
            int[] refT = new int[(textureSets != null ? textureSets.length : 0) + 1];

            for (int i = 0; i < refT.length; i++) {
                refT[i] = -111;
            }
            findLoop:
            for (PolygonRef polygonRef : (ArrayList<PolygonRef>) polygonRefs) {
                int indexA = textures.length > 1 ? polygonRef.polygonIndex : 0;
                int tSet = textures[indexA];
                if (tSet != refT[0] && refT[0] != -111) {
                    singleTextureSet = false;
                    break findLoop;
                } else {
                    refT[0] = tSet;
                    if (textureSets != null) {
                        for (int i = 0; i < textureSets.length; i++) {
                            tSet = textureSets[i][indexA];
                            if (tSet != refT[i + 1] && refT[i + 1] != -111) {
                                singleTextureSet = false;
                                break findLoop;
                            } else {
                                refT[i + 1] = tSet;
                            }
                        }
                    }
                }
            }
            if (!singleTextureSet) {
                Engine.info("Object '" + getName() + "' uses multiple texture sets!");
            } else {
                Engine.info("Object '" + getName() + "' uses one texture set!");

                this.textures = new int[1];
                textures[0] = refT[0];
                if (textureSets != null) {
                    textureSets = new int[textureSets.length][1];
                    for (int i = 0; i < textureSets.length; i++) {
                        textureSets[i][0] = refT[i + 1];
                    }
                }
            }
        }
    }

    final void registerPolygon(PolygonRef polyRef) {
        polygonRefs.add(polyRef);
    }

    /**
     * Rejects this object itself, null, and any addition beyond maxParents, logging each case.
     * Adding the same object twice stores it twice, so its transform is chained twice.
     */
    public void addChild(Object3D child) {
        if (child == this) {
            Engine.log("An object can't be its own parent!", 1);
            return;
        }
        String alertMsg;
        if (child != null) {
            if (childCount < RenderSettings.maxParents) {
                children[childCount] = child;
                childCount++;
                return;
            }
            alertMsg = "Can't assign more than " + RenderSettings.maxParents + " objects as parent objects in the current Configuration!";
        } else {
            alertMsg = "Tried to assign a nonexistent object as parent!";
        }
        Engine.log(alertMsg, 0);
    }

    /**
     * Adds an untextured triangle (UVs 0, texture -1, which is stored as 0) and returns
     * addPolygonFull's result.
     */
    final int addTriangle(
            final float x0,
            final float y0,
            final float z0,
            final float x1,
            final float y1,
            final float z1,
            final float x2,
            final float y2,
            final float z2) {

        return addPolygonRaw(x0, y0, z0, 0, 0, x1, y1, z1,
                0, 0, x2, y2, z2, 0, 0, -1, 0, false);
    }

    final int addTriangleUV(
            final float x0,
            final float y0,
            final float z0,
            final float u0,
            final float v0,
            final float x1,
            final float y1,
            final float z1,
            final float u1,
            final float v1,
            final float x2,
            final float y2,
            final float z2,
            final float u2,
            final float v2) {

        return addPolygonRaw(x0, y0, z0, u0, v0, x1, y1, z1,
                u1, v1, x2, y2, z2, u2, v2, -1, 0, false);
    }

    /**
     * Picks up to maxSortedCount lights for this object and writes them into screenBuffer. It also
     * registers merged objects, and their parents, with the sorter when a refresh is pending.
     */
    final void sortVisiblePolygons() {
        RenderCache ref = !usesWorldMesh ? defaultMesh : world.lights;
        int nrOfAff = ref.count;
        Sorter sorter = this.world.sorter;

        if (screenBuffer == null) {
            screenBuffer = new float[8][7];
        }
        // Marks all eight light slots as unused before any are filled.
        screenBuffer[0][0] = -9999.0f;
        screenBuffer[1][0] = -9999.0f;
        screenBuffer[2][0] = -9999.0f;
        screenBuffer[3][0] = -9999.0f;
        screenBuffer[4][0] = -9999.0f;
        screenBuffer[5][0] = -9999.0f;
        screenBuffer[6][0] = -9999.0f;
        screenBuffer[7][0] = -9999.0f;

        if (usesWorldMesh && nrOfAff > 0) {
            ArrayList affecting = sortBuffer;
            affecting.clear();
            if (distanceBuffer.length < nrOfAff) {
                distanceBuffer = new float[nrOfAff][2];
            }
            LightPlacement pos = null;
            int aff = 0;
            outerloop:
            for (int a = 0; a < nrOfAff; a++) {
                if (ref.enabled[a]) {
                    // The world-space center is computed once, and only if at least one light is
                    // enabled.
                    if (pos == null) {
                        computeCenter(tempVector);
                        pos = tempVector;
                    }
                    float distance = ref.fixedDistance[a];
                    // A fixed distance of -1 means the Euclidean distance to the light is
                    // computed; any other value is used as it is and makes later entries be
                    // inserted in sorted order.
                    if (distance == -1.0F) {
                        float dX = pos.x - ref.posX[a];
                        float dY = pos.y - ref.posY[a];
                        float dZ = pos.z - ref.posZ[a];
                        distance = (float) Math.sqrt(dX * dX + dY * dY + dZ * dZ);
                    } else {
                        aff++;
                    }
                    float max = ref.range[a];
                    // Out of range, unless the range is unlimited and the global limit allows it
                    if (!(distance <= max)) {
                        // A negative light range is unlimited; such a light is then kept if the
                        // global limit is negative or above the distance. Example: range -1 with
                        // limit 50 keeps a light at 40 and skips one at 60.
                        if (!(max < 0.0F)) {
                            continue;
                        }
                        float limit = RenderSettings.maxLightDistance;
                        if (!(limit < 0.0F) && !(limit > distance)) {
                            continue;
                        }
                    }

                    // With more than eight lights, or after a fixed distance was seen, each light
                    // is inserted before the first entry that is farther away, keeping the list
                    // ascending. Otherwise lights are simply appended in index order, because all
                    // of them fit.
                    if (nrOfAff > 8 || aff > 0) {
                        for (int b = 0; b < affecting.size(); b++) {
                            if (distance < ((float[]) affecting.get(b))[0]) {
                                float[] tArr = distanceBuffer[a];
                                tArr[0] = distance;
                                tArr[1] = a;
                                affecting.add(b, tArr);
                                continue outerloop;
                            }
                        }
                    }

                    float[] tArr = distanceBuffer[a];
                    tArr[0] = distance;
                    tArr[1] = a;
                    affecting.add(tArr);
                }
            }

            int lightsToSort = maxSortedCount;
            if (lightsToSort > affecting.size()) {
                lightsToSort = affecting.size();
            }
            for (int i = 0; i < lightsToSort; i++) {
                int l = (int) ((float[]) affecting.get(i))[1];
                float attn = ref.attenuation(l);
                // A negative attenuation other than the -1 marker is replaced by the default when
                // the global override is on.
                if (attn != -1.0F && attn < 0.0F && RenderSettings.overrideAttenuation) {
                    attn = RenderSettings.defaultAttenuation;
                }
                float[] entry = screenBuffer[i];
                entry[0] = attn;
                entry[1] = ref.transformedX[l];
                entry[2] = -ref.transformedY[l];
                entry[3] = -ref.transformedZ[l];
                // Color components are scaled from 0..255 to 0..1, so 255 becomes 1.0.
                entry[4] = ref.red[l] / 255.0f;
                entry[5] = ref.green[l] / 255.0f;
                entry[6] = ref.blue[l] / 255.0f;
            }
        }

        List list = mesh.attachedList;
        if (list != null && merged && list.size() > 0) {
            throw null;
        }
        // A pending refresh is passed up, so the parent is registered too.
        if (merged && needsChildRefresh) {
            sorter.register(this);
            Object3D parentObject = parent;
            if (parentObject != null) {
                parentObject.needsChildRefresh = true;
            }
        }
        if (merged) {
            Object3D parentObject = parent;
            if (parentObject != null && parentObject.needsChildRefresh) {
                sorter.register(parentObject);
            }
        }
    }

    /**
     * Adds a textured triangle using texture id w.
     */
    final int addTriangleAt(
            final float x0,
            final float y0,
            final float z0,
            final float u0,
            final float v0,
            final float x1,
            final float y1,
            final float z1,
            final float u1,
            final float v1,
            final float x2,
            final float y2,
            final float z2,
            final float u2,
            final float v2,
            final int w) {
        return this.addPolygonRaw(x0, y0, z0, u0, v0, x1, y1, z1, u1,
                v1, x2, y2, z2, u2, v2, w, 0, false);
    }

    /**
     * Hands the local matrix, pivot and scale to the mesh, clears originFixed so the next
     * syncPositionFromMesh moves the pivot again, and rebuilds the bounding box.
     */
    public void applyPosition() {
        mesh.applyTransform(localMatrix, posX, posY, posZ, scale);
        originFixed = false;
        updateBoundingBox();
    }

    /**
     * Forwards to addPolygonIndexed without vertex indices.
     */
    final int addPolygonRaw(
            final float x0,
            final float y0,
            final float z0,
            final float u0,
            final float v0,
            final float x1,
            final float y1,
            final float z1,
            final float u1,
            final float v1,
            final float x2,
            final float y2,
            final float z2,
            final float u2,
            final float v2,
            final int w,
            final int pointMask,
            final boolean flipTextureRelatedValues) {
        return addPolygonIndexed(x0, y0, z0, u0, v0, x1, y1, z1, u1, v1, x2, y2, z2,
                u2, v2, w, pointMask, flipTextureRelatedValues, null);
    }

    public void rotateX(float x) {
        localMatrix.rotateX(x);
    }

    /**
     * Forwards to addPolygonFull without layer data.
     */
    final int addPolygonIndexed(
            final float x0,
            final float y0,
            final float z0,
            final float u0,
            final float v0,
            final float x1,
            final float y1,
            final float z1,
            final float u1,
            final float v1,
            final float x2,
            final float y2,
            final float z2,
            final float u2,
            final float v2,
            final int w,
            final int pointMask,
            final boolean flipTextureRelatedValues,
            final int[] indices) {

        return addPolygonFull(x0, y0, z0, u0, v0, x1, y1, z1, u1, v1, x2, y2, z2,
                u2, v2, w, pointMask, flipTextureRelatedValues, indices, null);
    }

    public void rotateY(float y) {
        localMatrix.rotateY(y);
    }

    /**
     * Core of all triangle additions. For each corner it finds or adds a vertex, writes the vertex
     * reference and UVs into the next index slot, and records that slot in the polygon. It returns
     * the index of the last counted polygon, which is -1 for an empty mesh. Overflowing arrays are
     * caught and logged instead of being thrown.
     */
    final int addPolygonFull(
            float x0,
            float y0,
            float z0,
            float u0,
            float v0,
            float x1,
            float y1,
            float z1,
            float u1,
            float v1,
            float x2,
            float y2,
            float z2,
            float u2,
            float v2,
            int w,
            final int pointMask,
            boolean flipTextureRelatedValues,
            int[] indices,
            PolygonData polygonData) {

        try {
            if (polygonData != null) {
                // The first multi-layer polygon creates the layer arrays and marks every polygon
                // slot as unused (-1) on every layer.
                if (textureSets == null && polygonData.layers > 1) {
                    textureSets = new int[RenderSettings.maxTextureLayers - 1][textures.length];
                    textureModes = new int[RenderSettings.maxTextureLayers - 1][textures.length];
                    for (int i2 = 0; i2 < textures.length; i2++) {
                        for (int i3 = 0; i3 < RenderSettings.maxTextureLayers - 1; i3++) {
                            textureSets[i3][i2] = -1;
                        }
                    }
                    ambientOnly.createLayers();
                    this.hasTexSets = true;
                }
                // The first layer's values replace the plain texture coordinates
                u0 = polygonData.u0s[0];
                v0 = polygonData.v0s[0];
                u1 = polygonData.u1s[0];
                v1 = polygonData.v1s[0];
                u2 = polygonData.u2s[0];
                v2 = polygonData.v2s[0];
                w = polygonData.textures[0];
                // mode tracks the highest layer count seen.
                if (mode < polygonData.layers) mode = polygonData.layers;
            }

            boolean texSetUsed = hasTexSets && polygonData != null;
            // A texture of -1 is stored as 0.
            final int cW = w == -1 ? 0 : w;

            int ei = mesh.indexCount;

            // Ensure that we have not reached our vertex index limit
            if (ei + 3 < mesh.maxIndices) {
                final int bzW = mesh.polygonCount;

                int vertIndex;
                if (!frozen) {
                    // Reuses an existing vertex at the same position so that shared corners share
                    // one vertex; -1 means none was found.
                    vertIndex = this.ambientOnly.findVertex(x0, y0, z0);
                } else {
                    // Frozen objects take the caller's index, or always add a new vertex when no
                    // indices are given.
                    vertIndex = indices != null ? indices[0] : -1;
                }
                if (vertIndex == -1) {
                    vertIndex = ambientOnly.addVertex(x0, y0, z0);
                }
                mesh.coordIndices[ei] = vertIndex;

                if (texSetUsed) {
                    for (int f = 0; f < polygonData.layers - 1; f++) {
                        ambientOnly.layerUs[f][ei] = polygonData.u0s[f + 1];
                        ambientOnly.layerVs[f][ei] = polygonData.v0s[f + 1];
                    }
                }

                ambientOnly.us[ei] = u0;
                ambientOnly.vs[ei] = v0;
                int ei1 = mesh.indexCount + 1;
                mesh.indexCount = ei1;
                mesh.polygons[bzW][0] = ei;

                int zW;
                if (!frozen) {
                    zW = this.ambientOnly.findVertex(x1, y1, z1);
                } else {
                    zW = indices != null ? indices[1] : -1;
                }
                if (zW == -1) {
                    zW = ambientOnly.addVertex(x1, y1, z1);
                }
                mesh.coordIndices[ei1] = zW;

                if (texSetUsed) {
                    for (int f = 0; f < polygonData.layers - 1; f++) {
                        ambientOnly.layerUs[f][ei1] = polygonData.u1s[f + 1];
                        ambientOnly.layerVs[f][ei1] = polygonData.v1s[f + 1];
                    }
                }

                ambientOnly.us[ei1] = u1;
                ambientOnly.vs[ei1] = v1;
                int ei2 = mesh.indexCount + 1;
                mesh.indexCount = ei2;
                mesh.polygons[bzW][1] = ei1;

                int zW1;
                if (!frozen) {
                    zW1 = this.ambientOnly.findVertex(x2, y2, z2);
                } else {
                    zW1 = indices != null ? indices[2] : -1;
                }
                if (zW1 == -1) {
                    zW1 = ambientOnly.addVertex(x2, y2, z2);
                }
                mesh.coordIndices[ei2] = zW1;

                if (texSetUsed) {
                    for (int f = 0; f < polygonData.layers - 1; f++) {
                        ambientOnly.layerUs[f][ei2] = polygonData.u2s[f + 1];
                        ambientOnly.layerVs[f][ei2] = polygonData.v2s[f + 1];
                    }
                }

                ambientOnly.us[ei2] = u2;
                ambientOnly.vs[ei2] = v2;
                mesh.indexCount++;

                // Hands back the resolved vertex indices so that the caller can pass them to a
                // later frozen call.
                if (indices != null) {
                    indices[0] = vertIndex;
                    indices[1] = zW;
                    indices[2] = zW1;
                }

                // Polygons that use the same vertex twice are not counted
                if (zW1 != vertIndex && zW1 != zW && zW != vertIndex) {
                    if (zW1 < this.minTexIndex) this.minTexIndex = zW1;
                    if (zW < this.minTexIndex) this.minTexIndex = zW;
                    if (vertIndex < this.minTexIndex) this.minTexIndex = vertIndex;
                    if (zW1 > this.maxTexIndex) this.maxTexIndex = zW1;
                    if (zW > this.maxTexIndex) this.maxTexIndex = zW;
                    if (vertIndex > this.maxTexIndex) this.maxTexIndex = vertIndex;
                    mesh.polygons[bzW][2] = ei2;

                    textures[bzW] = cW;

                    if (texSetUsed) {
                        for (int f = 0; f < polygonData.layers - 1; f++) {
                            textureSets[f][bzW] = polygonData.textures[f + 1];
                            textureModes[f][bzW] = polygonData.modes[f + 1];
                        }
                    }

                    mesh.polygonCount++;
                }
            } else {
                Engine.log("Polygon index out of range - object is too large!", 0);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            Engine.log("Polygon index out of range - object is too large!", 0);
        }
        return mesh.polygonCount - 1;
    }

    public void rotateZ(float z) {
        localMatrix.rotateZ(z);
    }

    /**
     * Replaces the local matrix with the one written from the camera matrix while keeping the
     * object's scale. With scale 2, scaleTo(1) scales by 0.5 and scaleTo(2) then scales by 2
     * again.
     */
    public void applyWarp(SceneCamera warpData) {
        float s = getScale();
        scaleTo(1);
        localMatrix = warpData.matrix.writeInto(localMatrix);
        scaleTo(s);
    }

    /**
     * Scaling is cumulative: scale(2) and then scale(3) give 6. Values of zero or below are
     * rejected with a log.
     */
    public void scale(float s) {
        if (s > 0) {
            scale *= s;
            localMatrix.scaleBy(s);
        } else {
            Engine.log("Scale has to be greater than zero!", 0);
        }
    }

    /**
     * The color object is stored even when a component is out of range; the integer components
     * change only if all three lie in 0..255.
     */
    public void setColor(RgbColor color) {
        int r = color.getRed();
        int g = color.getGreen();
        int b = color.getBlue();
        this.color = color;
        if ((r >= 0) && (r < 256)) {
            if ((g >= 0) && (g < 256)) {
                if ((b >= 0) && (b < 256)) {
                    colorR = r;
                    colorG = g;
                    colorB = b;
                    return;
                }
            }
        }

        Engine.log("Color values need to be in the range of [0..255]!", 0);
    }

    public void build2() {
        buildWithOptions(true);
    }

    public void setScaled(boolean enabled) {
        this.applyScale = enabled;
    }

    /**
     * Prepares the object for rendering. An uncompressed mesh gets its center and bounding box
     * recomputed and is then reset. A compressed mesh keeps an existing box and only enables
     * clipping. Normals are calculated if the appearance needs them. An object whose mesh has no
     * batch is built through buildNow when autoAdd is set; all other cases go through
     * prepareRender in merged mode. Exceptions are printed and logged, not rethrown.
     */
    public void buildWithOptions(boolean autoAdd) {
        try {
            this.building = true;
            if (!this.mesh.compressed) {
                syncPositionFromMesh();
                updateBoundingBox();
                resetMesh();
            } else {
                this.syncPositionFromMesh();
                if (this.mesh.bboxStart != 0) {
                    this.needsClipping = true;
                } else {
                    this.updateBoundingBox();
                }
            }

            Appearance app = this.appearance;
            if (app != null && app.needsNormals) {
                if (!this.mesh.normalsCalculated) {
                    this.mesh.calculateNormals(ambientOnly);
                }
            }

            boolean merged = this.mesh.batch != null;

            if (!merged) {
                List list = this.mesh.attachedList;
                if (list != null && list.size() > 0) {
                    throw null;
                }
            }

            if (!merged && autoAdd) {
                this.buildNow();
            } else {
                this.prepareRender(true, autoAdd);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Engine.log("Couldn't build() object (" + name + ")! Check if the object is assigned to a world and if the TextureManager has all required textures loaded.", 0);
        }
    }

    /**
     * Appends the eight box corners to the mesh's vertices and enables clipping; isCulledBy tests
     * these corners. Without VertexData no box is added and clipping stays as it was.
     */
    public void setBoundingBox(float minX, float maxX, float minY, float maxY, float minZ, float maxZ) {
        MeshData boxMesh = mesh;
        if (boxMesh.bboxStart != 0) {
            // Drop the previously added box vertices
            boxMesh.vertexCount = boxMesh.bboxStart;
            boxMesh.bboxStart = 0;
            boxMesh.bboxEnd = 0;
        }

        if (ambientOnly != null) {
            boxMesh.bboxStart = ambientOnly.addVertex(minX, minY, minZ);
            ambientOnly.addVertex(minX, minY, maxZ);
            ambientOnly.addVertex(maxX, minY, minZ);
            ambientOnly.addVertex(maxX, minY, maxZ);
            ambientOnly.addVertex(maxX, maxY, minZ);
            ambientOnly.addVertex(maxX, maxY, maxZ);
            ambientOnly.addVertex(minX, maxY, minZ);
            mesh.bboxEnd = ambientOnly.addVertex(minX, maxY, maxZ);
            needsClipping = true;
        }
    }

    public void updateBoundingBox() {
        synchronized (mesh) {
            // The array is ordered minX, maxX, minY, maxY, minZ, maxZ, as setBoundingBox expects.
            float[] bBox = mesh.calcBoundingBox();
            setBoundingBox(bBox[0], bBox[1], bBox[2], bBox[3], bBox[4], bBox[5]);
        }
    }

    public void setCenter(LightPlacement vec) {
        this.centerX = vec.x;
        this.centerY = vec.y;
        this.centerZ = vec.z;
    }

    /**
     * The center always follows the mesh; the pivot follows it only while originFixed is false.
     */
    public void syncPositionFromMesh() {
        LightPlacement center = mesh.calcCenter();

        if (!originFixed) {
            posX = center.x;
            posY = center.y;
            posZ = center.z;
        }
        centerX = center.x;
        centerY = center.y;
        centerZ = center.z;
    }

    /**
     * Bit 1 sets flipped and bit 2 sets hidden: 3 sets both, 2 sets hidden only, and 0 clears
     * both.
     */
    public void setRenderFlags(int flags) {
        if (flags == 0) {
            flipped = false;
        } else {
            if ((flags & 1) == 1) {
                this.flipped = true;
            } else {
                flipped = false;
            }

            if ((flags & 2) == 2) {
                this.hidden = true;
                return;
            }
        }
        this.hidden = false;
    }

    public void resetMesh() {
        mesh.reset();
    }

    public void setAutoBounds(boolean autoBoundsValue) {
        this.autoBounds = autoBoundsValue;
    }

    /**
     * Assigns UVs by direction from the center: u = asin(dx / length) / pi + 0.5, which lies in
     * 0..1 and is then scaled to 256 and back. A vertex straight along +x from the center gets u =
     * 1.0. First, a map from each vertex to the index slots that use it is built, so every slot of
     * a shared vertex receives the same coordinates.
     */
    public void computeSphericalUV() {
        this.syncPositionFromMesh();
        HashMap<Integer, ArrayList> vertIndex = new HashMap<Integer, ArrayList>();
        for (int i = 0; i < mesh.indexCount; i++) {
            Integer indVal = IndexPool.get(mesh.coordIndices[i]);
            ArrayList ind = vertIndex.get(indVal);
            if (ind == null) {
                ind = new ArrayList();
                vertIndex.put(indVal, ind);
            }
            ind.add(IndexPool.get(i));
        }

        for (int i = 0; i < mesh.vertexCount; i++) {
            float x_vector = mesh.xs[i] - centerX;
            float y_vector = mesh.ys[i] - centerY;
            float z_vector = mesh.zs[i] - centerZ;
            float length = (float) Math.sqrt(x_vector * x_vector + y_vector * y_vector + z_vector * z_vector);
            float u_t = (float) ((Math.asin(x_vector / length) / Math.PI + 0.5) * 1.0);
            float v_t = (float) ((Math.asin(y_vector / length) / Math.PI + 0.5) * 1.0);
            float World_Texture_Size = 256;
            u_t = u_t * World_Texture_Size;
            v_t = v_t * World_Texture_Size;
            float hpu = u_t;
            float hpv = v_t;

            // Wrap coordinates that lie outside of the texture
            while ((hpu > World_Texture_Size) || (hpu < 0) || (hpv > World_Texture_Size) || (hpv < 0)) {
                if (hpu > World_Texture_Size) {
                    hpu = -256;
                } else if (hpu < 0) {
                    hpu = World_Texture_Size;
                }
                if (hpv > World_Texture_Size) {
                    hpv = -256;
                } else if (hpv < 0) {
                    hpv = World_Texture_Size;
                }
            }

            while ((u_t > World_Texture_Size) || (u_t < 0) || (v_t > World_Texture_Size) || (v_t < 0)) {
                if (u_t > World_Texture_Size) {
                    u_t = -256;
                } else if (u_t < 0) {
                    u_t = World_Texture_Size;
                }
                if (v_t > World_Texture_Size) {
                    v_t = -256;
                } else if (v_t < 0) {
                    v_t = World_Texture_Size;
                }
            }

            ArrayList indexArray = vertIndex.get(IndexPool.get(i));
            if (indexArray != null) {
                for (int j = 0; j < indexArray.size(); j++) {
                    int index = (Integer) indexArray.get(j);
                    ambientOnly.us[index] = hpu / World_Texture_Size;
                    ambientOnly.vs[index] = hpv / World_Texture_Size;
                }
            }
        }
    }

    /**
     * 0 turns world lighting data on and 1 turns it off; any other value leaves the setting
     * unchanged.
     */
    public void setUsesWorldMesh(int usesWorld) {
        if (usesWorld == 0) {
            usesWorldMesh = true;
        }
        if (usesWorld == 1) {
            usesWorldMesh = false;
        }
    }

    /**
     * Besides resetting the scale, this also clears every rotation held in the local matrix.
     */
    public void resetScale() {
        scaleTo(1);
        this.localMatrix.setIdentity();
    }

    /**
     * Rejects any name that an object in the same world already has, including this object's own
     * current name.
     */
    public void setName(String name) {
        if (world != null && world.getObjectByName(name) != null) {
            Engine.log("Object with name '" + name + "' already exists!", 0);
        } else {
            this.name = name;
        }
    }

    public void resetPosition() {
        this.positionMatrix.setIdentity();
    }

    public void setLocalMatrix(Matrix4 data) {
        // Stores the given instance, so later rotate and scale calls modify the caller's matrix.
        this.localMatrix = data;
    }

    /**
     * The copy shares this object's mesh.
     */
    public Object3D copy() {
        return new Object3D(this, true);
    }

    public void setPosition(LightPlacement vec) {
        this.posX = vec.x;
        this.posY = vec.y;
        this.posZ = vec.z;
    }

    public void buildNow() {
        prepareRender(false, true);
    }

    /**
     * Scales by the ratio of the new value to the current one, with a lower bound of 0.0001 on the
     * ratio. From 2 to 5 this scales by 2.5.
     */
    public void scaleTo(float scale) {
        if (this.scale != 0 && scale > 0) {
            float currentScale = scale / this.scale;
            this.scale(currentScale < 0.0001f ? 0.0001f : currentScale);
        } else {
            Engine.log("Invalid scale!", 0);
        }
    }

    public void buildAuto(boolean singleInstance) {
        this.prepareRender(singleInstance, true);
    }

    public void setAppearance(Appearance appearance) {
        this.appearance = appearance;
    }

    /**
     * Does nothing once polygonRefs exists, so only the first call takes effect. The object
     * becomes renderable when rendering is requested, the mesh has no attached list, and merging
     * is forced, the render mode is at least 2, or the mesh has 1000 polygons or more; otherwise
     * forceRender decides.
     */
    public void prepareRender(boolean forceMerge, boolean render) {
        if (polygonRefs != null) {
            return;
        }
        this.merged = forceMerge;

        boolean renderableValue;
        if ((forceMerge || RenderState.mode >= 2 || this.mesh.polygonCount >= 1000) && render
                && (this.mesh.attachedList == null || this.mesh.attachedList.size() == 0)) {
            renderableValue = true;
        } else {
            renderableValue = forceRender;
        }

        this.renderable = renderableValue;
        this.buildEnabled = render;
        this.sortIndex = -1;
        float b = RenderSettings.defaultScale;

        ensurePolygonList();
    }

    public void setZOffset(float zOffset) {
        this.zOffset = zOffset;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    /**
     * Assigns the texture to every polygon; an unknown name is logged and leaves the textures
     * unchanged.
     */
    public void setTextureByName(String texName) {
        int l = Renderer.getInstance().getTextureID(texName);
        if (l != -1) {
            for (int i = 0, iLength = this.textures.length; i < iLength; i++) {
                this.textures[i] = l;
            }
            return;
        }
        Engine.log("Tried to set an undefined texture: " + texName, 0);
    }

    public void setPositionMatrix(Matrix4 data) {
        // Stores the given instance, so setPositionOffset later modifies the caller's matrix.
        this.positionMatrix = data;
    }
}
