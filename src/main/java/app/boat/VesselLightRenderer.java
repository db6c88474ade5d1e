/*
 * Builds a ship hull model and places navigation lights, sector cylinders, glows, marks and deck
 * or search cones on it inside a SceneRenderer's worlds, then adjusts their scale, visibility and
 * transparency each time updateAll runs. createForVessel picks a BoatType for a
 * GenericVesselRenderer. build() then calls loadInstance, which loads or copies the hull, centres
 * it and calls addAllLights. addAllLights fans out through addSignal into addSector and addMark,
 * which fill the spheres, glows, sectors and marks maps that applyLightState reads. The effects
 * map ties one LightEffect to every object of a light, itemsByType lets selectType highlight a
 * group, and three SineWave fields give wave levels. build must run before updateAll and the level
 * methods, because loadInstance is what sets conditions and rule.
 */
package app.boat;

import app.ui.HullBounds;
import app.ui.TextureCleaner;
import app.ui.UiUtils;

import app.sea.scene.SceneConfig;

import app.valrira.rules.AppPreferences;

import app.regle.view.LightType;

import app.render.IntensityTable;
import app.render.LightHighlight;
import app.render.SectorIconFactory;
import app.render.SineWave;
import app.render.Glyph;
import app.render.SceneRenderer;

import app.boat.effect.AlternatingEffect;
import app.boat.effect.DelayedFlashEffect;
import app.boat.effect.FlashEffect;
import app.boat.effect.LightEffect;
import app.boat.effect.PulseEffect;
import app.boat.effect.SubmarineEffect;

import engine.object3d.LightPlacement;
import engine.object3d.Matrix4;
import engine.object3d.ModelLoader;
import engine.object3d.Object3D;
import engine.object3d.PrimitiveFactory;
import engine.object3d.World;

import com.xf.valrira.ValriraApplication;
import com.xf.valrira.moteur.input.FeuEnum;
import com.xf.valrira.moteur.input.FeuSuperposeEnum;
import com.xf.valrira.moteur.input.InputEnum;
import com.xf.valrira.moteur.input.MarqueEnum;
import com.xf.valrira.moteur.input.MarqueSuperposeeEnum;
import com.xf.valrira.moteur.input.SecteurEnum;
import com.xf.valrira.moteur.source.NavireEnum;
import com.xf.valrira.moteur.source.PorteeFeuEnum;
import com.xf.valrira.moteur.source.PositionEnum;
import com.xf.valrira.moteur.source.RegleEnum;
import com.xf.valrira.moteur.source.SignalEnum;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * VesselLightRenderer
 * <p>
 * Builds the 3D hull, positions all navigation lights/marks+sectors, applies effects, scales, and picks
 * renderer variant from user preference. Also owns the three sine waves that simulate wave motion.
 */
public abstract class VesselLightRenderer {
    /**
     * Tag passed to every Log call in this class.
     */
    private static final String TAG = "a";
    /**
     * Default for targetSize; loadModel divides it by the model's longest bounding extent to get
     * the scale factor, so a longest side of 70 gives 35 / 70 = 0.5.
     */
    private static final float TARGET_SIZE = 35f;
    protected Context context;
    /**
     * Maps a view id to the objects registered for it by registerByType; only describable signals
     * end up here, and selectType reads it.
     */
    private final Map<Integer, List<Object3D>> itemsByType = new HashMap<Integer, List<Object3D>>();

    // flash listener -----------------------------------

    private List<Object3D> activeItems = null;
    protected BoatType renderer;
    /**
     * Set to 30 when toggleEffects highlights at least one item and to -1 when highlighting is
     * cleared or nothing is selected; this class never counts it down.
     */
    public int flashCountdown = 0;

    /**
     * Each coloured light sphere with its signal, sector and range; updateAll scales these by 1.25
     * times the zoom intensity.
     */
    public Map<Object3D, LightSource> spheres = new HashMap<Object3D, LightSource>();
    /**
     * Glow copies of the spheres; updateAll scales these by 2.5 times the zoom intensity, twice
     * the sphere factor.
     */
    public Map<Object3D, LightSource> glows = new HashMap<Object3D, LightSource>();
    /**
     * Sector cylinders with their LightSource; their transparency is driven by the observer angle
     * and range checks in applyLightState.
     */
    public final Map<Object3D, LightSource> sectors = new HashMap<Object3D, LightSource>();
    /**
     * Mark objects, always registered with SecteurEnum.HORIZON and PorteeFeuEnum.TETE_DE_MAT,
     * since applyLightState skips visibility checks for marks.
     */
    public Map<Object3D, LightSource> marks = new HashMap<Object3D, LightSource>();
    /**
     * Scale of each mark when it was created, so scaleMarks scales from that base and repeated
     * calls do not compound.
     */
    public Map<Object3D, Float> markScales = new HashMap<Object3D, Float>();
    /**
     * Effect per object; the sphere, glow and sector of one light share the same LightEffect
     * instance, so they blink together.
     */
    private final Map<Object3D, LightEffect> effects = new HashMap<Object3D, LightEffect>();
    /**
     * Light placements by PositionEnum, filled through setPosition; positionOf returns
     * LightPlacement.NONE for keys that are missing.
     */
    protected Map<PositionEnum, LightPlacement> positions = new TreeMap<PositionEnum, LightPlacement>();

    /**
     * yaw, roll and rotation are applied about Y, Z and X respectively to sector cylinders and
     * cones, in the order X, Y, Z.
     */
    protected float yaw;
    protected float roll;
    public float rotation;
    protected String modelName;
    /**
     * Scene handed to loadInstance; it stays null until build runs, and isInRange returns false
     * while it is null.
     */
    private SceneRenderer conditions;
    /**
     * One record per light whose placement is not NONE, added even when no parent or world is
     * given.
     */
    private final List<LightRecord> lightRecords = new ArrayList<LightRecord>();
    /**
     * Counts lights per placement string; a second light at the same placement logs a conflict
     * warning.
     */
    private final Map<String, Integer> positionCounts = new HashMap<String, Integer>();
    // sea waves ----------------------------------------

    protected SineWave fastFlasher;
    /**
     * Three wave generators with amplitudes scaled from the sea wave height; mainFlashLevel,
     * fastFlashLevel and slowFlashLevel sample them.
     */
    protected SineWave mainFlasher;
    protected SineWave slowFlasher;
    /**
     * Rule from the last loadInstance; isInRange and the three level methods read it, so they need
     * build to have run.
     */
    protected RegleEnum rule;

    // =====================================================================
    /**
     * Force a specific renderer type.
     */
    public static VesselLightRenderer create(SceneConfig config, BoatType boat, Context ctxt, boolean generation) {
        // Uses the given BoatType directly, without consulting the user's renderer preference.
        return new GenericVesselRenderer(ctxt, config, boat);
    }

    /**
     * Picks the BoatType in priority order: the vessel's default when generation is true, a random
     * vessel renderer when the preference is marked random, otherwise the preference itself.
     */
    public static VesselLightRenderer createForVessel(SceneConfig config, NavireEnum navire, Context ctxt, boolean generation) {
        Log.i(TAG, "Instancing vessel renderer " + navire + " " + config);

        // Generation mode ignores preferences, so output does not depend on user settings.
        if (generation) {
            Log.i(TAG, "Loading default renderer.");
            return new GenericVesselRenderer(ctxt, config, navire.getDefaultRenderer());
        }
        // May be null; a null preference skips the random branch and reaches the final return
        // unchanged.
        BoatType renderer = AppPreferences.getRendererVessel(navire);
        if (renderer != null && renderer.isRandom()) {
            Log.i(TAG, "Loading random renderer.");
            return new GenericVesselRenderer(ctxt, config, navire.getRandomVesselRenderer());
        }

        Log.i(TAG, "Loading default renderer " + renderer);

        // Passes the stored preference, or null, straight to the renderer constructor.
        return new GenericVesselRenderer(ctxt, config, renderer);
    }

    /**
     * Subclass hook called by loadInstance only for a freshly loaded or bitmapCache model, not for
     * copies taken from objectCache.
     */
    public abstract void configure(Object3D result);

    /**
     * Wave amplitudes are 0.08, 0.32 and 1.2 times the sea wave height; a wave height of 2 gives
     * 0.16, 0.64 and 2.4.
     */
    public VesselLightRenderer(Context context, SceneConfig config) {
        super();
        this.context = context;
        fastFlasher = new SineWave(6, config.sea.getWaveHeight() * 0.080000006f);
        mainFlasher = new SineWave(7, config.sea.getWaveHeight() * 0.32000002f);
        slowFlasher = new SineWave(8, config.sea.getWaveHeight() * 1.20f);
    }

    // =================================================================

    /**
     * Add a navigation light (colored sphere + sector).
     */
    private void addSector(SignalEnum signal, SecteurEnum secteur, FeuEnum feu, LightPlacement pos, World world, Object3D parent, LightEffect effect) {
        // A NONE placement means the vessel has no such light, so nothing is recorded or drawn.
        if (pos == LightPlacement.NONE) {
            return;
        }

        // The record is kept before the parent/world check, so lights are still listed when no
        // scene is supplied.
        lightRecords.add(new LightRecord(((LightType) signal.getType()).getRange(), feu, LightPlacement.copyOf(pos), secteur));

        // Without a parent or world only the record above is kept.
        if (parent == null || world == null) {
            return;
        }
        // Sector geometry
        String textureName = "SECTOR_" + secteur.name() + "_" + feu.name();
        // One texture per secteur/feu pair is generated and marked to keep; the local bitmap is
        // recycled only after TextureCleaner.put has received it.
        if (!TextureCleaner.contains(textureName)) {
            SectorIconFactory factory = new SectorIconFactory();
            Bitmap texture = factory.createSectorBitmap(secteur, feu, context);
            TextureCleaner.put(textureName, texture, true, false, false, true).setKeep(true);
            texture.recycle();
        }

        // Copy shared by the sector and the sphere, so both sit at the same offset from the parent
        // centre.
        LightPlacement sectorPos = LightPlacement.copyOf(pos);
        Object3D sector = null;
        // If building the sector throws, it is logged and sector stays null; the sphere and glow
        // below are still created.
        try {
            // A 10-segment cylinder of radius 2 scaled by 0.5 forms the sector disc.
            final float xyzSectorShort = 0.5f;
            int resolution = 10;
            float radius = 2;
            sector = PrimitiveFactory.createCylinder(resolution, radius);
            sector.scale(xyzSectorShort);
            sector.setTextureByName(textureName);
            sector.setRenderOrder(0);
            // Initial value only; applyLightState later sets 200, 80 or 0 depending on visibility
            // and the sector preference.
            sector.setTransparency(180);
            sector.setColor(feu.getRgbColor());
            sector.setUsesWorldMesh(0);
            sector.setName(textureName);
            sector.setAutoBounds(false);
            sector.markDirty();
            sector.build2();
            sector.buildNow();
            // Rotation order X, Y, Z matches the cones, so sectors line up with deck and search
            // lights.
            sector.rotateX(rotation);
            sector.rotateY(yaw);
            sector.rotateZ(roll);

            // Placements are compared by toString; the first light at a key stores 1, and a second
            // one stores 2 and logs a warning.
            String key = pos.toString();
            Integer count = positionCounts.get(key);
            if (count == null) {
                positionCounts.put(key, 1);
            } else {
                positionCounts.put(key, count + 1);
                Log.w(TAG, "Light position conflict for " + signal);
            }

            // Placement is relative to the hull centre; with no centre the sector keeps its
            // default position.
            if (parent.getCenter() != null) {
                LightPlacement center = parent.getCenter();
                sector.setPositionVector(LightPlacement.of(sectorPos.x + center.x, sectorPos.y + center.y, sectorPos.z + center.z));
            }
            sector.setVisible(true);
            if (effect != null) {
                effects.put(sector, effect);
            }
            parent.attachTo(sector);

            // Registering here is what lets updateAll adjust the sector's transparency later.
            sectors.put(sector, new LightSource(signal, secteur, ((LightType) signal.getType()).getRange()));
            world.addObject(sector);
        } catch (RuntimeException e) {
            // Failures are only logged; the light remains without a sector.
            Log.e(TAG, "Unable to build sector.", e);
        }

        // Colored sphere
        Object3D sphere = PrimitiveFactory.createSphere(0.1f);
        // Spherical UVs are computed before naming and building, like the mark spheres in addMark.
        sphere.computeSphericalUV();
        // The prefix matters: applyLightState treats names starting with SECTOR, GLOW or MARQUE
        // specially, and SPHERE names fall into the steady or effect branches. The millisecond
        // suffix varies between calls.
        sphere.setName(feu.isFlashingOrAlternating() ? ("SPHERE_FLASHING_" + UiUtils.nowMillis()) : ("SPHERE_PLAIN_" + UiUtils.nowMillis()));
        sphere.setColor(feu.getRgbColor());
        sphere.setTransparency(255);
        // Holds the FeuEnum, but toggleEffects later overwrites user data with a LightHighlight or
        // null.
        sphere.setUserData(feu);
        sphere.setUsesWorldMesh(1);
        sphere.setScaled(true);
        sphere.setRenderFlags(1);
        sphere.markDirty();
        sphere.build2();
        sphere.buildNow();

        // Visible if the sector could not be built, otherwise it follows the sector's visibility.
        sphere.setVisible(sector == null || sector.isVisible());
        // parent is non-null here because of the earlier return.
        if (parent.getCenter() != null) {
            LightPlacement center = parent.getCenter();
            sphere.setPositionVector(LightPlacement.of(sectorPos.x + center.x, sectorPos.y + center.y, sectorPos.z + center.z));
        }

        // Glow
        Object3D glow = sphere.copy();
        // The GLOW prefix puts this copy on the glow branch in applyLightState.
        glow.setName("GLOW" + sphere.getName());
        // Three times the sphere's scale until updateAll rescales it with the 2.5 factor.
        glow.scaleTo(glow.getScale() * 3);
        // Opacity 60 with glow enabled, 0 otherwise; applyLightState repeats this rule on every
        // refresh.
        glow.setTransparency(AppPreferences.glowEnabled ? 60 : 0);
        parent.attachTo(glow);

        // Register
        glows.put(glow, new LightSource(signal, secteur, ((LightType) signal.getType()).getRange()));
        // Glow is added to the world before the sphere.
        world.addObject(glow);
        parent.attachTo(sphere);
        spheres.put(sphere, new LightSource(signal, secteur, ((LightType) signal.getType()).getRange()));
        world.addObject(sphere);

        // Sphere and glow get the same effect object as the sector.
        if (effect != null) {
            effects.put(sphere, effect);
            effects.put(glow, effect);
        }
        // Only describable signals can be highlighted by selectType; sectors are never registered
        // there.
        if (signal.isDescribable()) {
            registerByType(signal.getType().getViewId(), sphere);
            registerByType(signal.getType().getViewId(), glow);
        }
    }

    /**
     * Add a small deck light (cone).
     */
    private void addDeckLight(LightPlacement pos, SceneRenderer scene, Object3D parent, Direction direction) {
        // No cone for a missing placement.
        if (pos == LightPlacement.NONE) {
            return;
        }
        // A 30-segment cone with radius 2 and length 4.5 forms the deck light beam.
        int resolution = 30;
        float radius = 2;
        float length = 4.5f;
        Object3D cone = PrimitiveFactory.createCone(resolution, radius, length);
        cone.setTransparency(110);
        cone.setColor(FeuEnum.W.getRgbColor());
        cone.setUsesWorldMesh(0);
        cone.setAutoBounds(false);
        cone.markDirty();
        cone.build2();
        cone.buildNow();
        // Tilts the beam down by π/20 (9°) from the hull rotation.
        cone.rotateX(rotation - ((float) Math.PI / 20));
        // A FORWARD cone gets an extra half turn about Y to face the bow; a BACKWARD one keeps the
        // hull yaw.
        switch (direction) {
            case FORWARD: {
                cone.rotateY(yaw + (float) Math.PI);
                break;
            }
            case BACKWARD: {
                cone.rotateY(yaw + 0);
                break;
            }
        }
        cone.rotateZ(roll);

        // Bounds come in min/max pairs; cd is the largest extent of the rotated cone and is used
        // to push it out along the hull.
        float[] bounds = HullBounds.getBounds(cone);
        float cd;
        float xL = bounds[1] - bounds[0];

        float zL = bounds[3] - bounds[2];
        float yL = bounds[5] - bounds[4];
        float cd1 = Math.max(xL, zL);

        cd = Math.max(cd1, yL);

        if (parent.getCenter() != null) {
            LightPlacement center = parent.getCenter();
            switch (direction) {
                case FORWARD: {
                    // Forward cone sits 2 below the placement and cd − 4 ahead in z; for cd = 5
                    // that is +1.
                    cone.setPositionVector(LightPlacement.of(pos.x + center.x, pos.y + center.y - 2, pos.z + center.z + cd - 4));
                    break;
                }
                case BACKWARD: {
                    // Mirror of the forward case, so a cd of 5 gives −1 in z.
                    cone.setPositionVector(LightPlacement.of(pos.x + center.x, pos.y + center.y - 2, pos.z + center.z - cd + 4));
                    break;
                }
            }
        }

        cone.setVisible(true);
        parent.attachTo(cone);
        // Cones go into the light world but into no map, so updateAll never changes them.
        scene.getLightWorld().addObject(cone);
    }

    /**
     * Add a search lamp (cone).
     */
    private void addSearchLight(LightPlacement pos, SceneRenderer scene, Object3D parent, Direction direction) {
        if (pos == LightPlacement.NONE) {
            return;
        }
        int resolution = 30;
        float radius = 6;
        // Upward lamps use a shorter length of 2; the radius of 6 is three times the deck light's.
        float length = direction == Direction.UPWARD ? 2 : 4.5f;
        Object3D cone = PrimitiveFactory.createCone(resolution, radius, length);
        cone.setTransparency(110);
        cone.setColor(FeuEnum.W.getRgbColor());
        cone.setUsesWorldMesh(0);
        // Auto bounds are on here, unlike the deck light.
        cone.setAutoBounds(true);
        cone.markDirty();
        cone.build2();
        cone.buildNow();
        switch (direction) {
            case FORWARD: {
                // Forward and backward lamps tilt down by π/10, twice the deck light tilt.
                cone.rotateX(rotation - ((float) Math.PI / 10));
                cone.rotateY(yaw + (float) Math.PI);
                break;
            }
            case BACKWARD: {
                cone.rotateX(rotation - ((float) Math.PI / 10));
                cone.rotateY(yaw + 0);
                break;
            }
            case UPWARD: {
                // The upward lamp tilts by +π/5 instead.
                cone.rotateX(rotation + ((float) Math.PI / 5));
                cone.rotateY(yaw + 0);
                break;
            }
        }
        cone.rotateZ(roll);

        float[] bounds = HullBounds.getBounds(cone);
        float cd;
        float xL = bounds[1] - bounds[0];

        float zL = bounds[3] - bounds[2];
        float yL = bounds[5] - bounds[4];
        float cd1 = Math.max(xL, zL);

        cd = Math.max(cd1, yL);

        if (parent.getCenter() != null) {
            LightPlacement center = parent.getCenter();
            switch (direction) {
                case FORWARD: {
                    // Offsets use 18 instead of the deck light's 4, so for cd = 20 the cone sits
                    // +2 ahead in z.
                    cone.setPositionVector(LightPlacement.of(pos.x + center.x, pos.y + center.y - 2, pos.z + center.z + cd - 18));
                    break;
                }
                case BACKWARD: {
                    cone.setPositionVector(LightPlacement.of(pos.x + center.x, pos.y + center.y - 2, pos.z + center.z - cd + 18));
                    break;
                }
                case UPWARD: {
                    // The upward lamp ignores cd and is shifted 18 down and 18 back.
                    cone.setPositionVector(LightPlacement.of(pos.x + center.x, pos.y + center.y - 18, pos.z + center.z - 18));
                    break;
                }
            }
        }

        cone.setVisible(true);
        parent.attachTo(cone);
        scene.getLightWorld().addObject(cone);
    }


    /**
     * Add a visual mark (ball, cone, cylinder, flag).
     */
    private void addMark(SignalEnum signalEnum, MarqueEnum myMarque, LightPlacement pos, World world, Object3D parent) {
        // Marks are skipped without a parent or world, and no LightRecord is kept for them.
        if (parent == null || world == null) {
            return;
        }
        Object3D object;
        // Balls are spheres of radius 0.75, PAVILLON cases are 10-segment cylinders of radius
        // 0.25, cones use 16 segments, radius 0.75 and length 0.6, and any other value becomes a
        // prism.
        switch (myMarque) {
            case BOULE: {
                object = PrimitiveFactory.createSphere(0.75f);
                object.computeSphericalUV();
                // The Glyph fallback is set as the colour, and the name from Glyph.load becomes
                // the texture.
                object.setColor(Glyph.BLACK.getFallbackImage());
                object.setTextureByName(Glyph.BLACK.load(context).name());
                break;
            }
            case BOULE_ROUGE: {
                object = PrimitiveFactory.createSphere(0.75f);
                object.computeSphericalUV();
                object.setColor(Glyph.RED.getFallbackImage());
                object.setTextureByName(Glyph.RED.load(context).name());
                break;
            }
            case PAVILLON_ALPHA: {
                object = PrimitiveFactory.createCylinder(10, 0.25f);
                object.setScaled(true);
                object.setTextureByName(Glyph.ALPHA.load(context).name());
                break;
            }
            case PAVILLON_BRAVO: {
                object = PrimitiveFactory.createCylinder(10, 0.25f);
                object.setScaled(true);
                object.setTextureByName(Glyph.BRAVO.load(context).name());
                break;
            }
            case PAVILLON_TANGO: {
                Glyph.TANGO.load(context);
                object = PrimitiveFactory.createCylinder(10, 0.25f);
                object.setScaled(true);
                object.setTextureByName(Glyph.TANGO.load(context).name());
                break;
            }
            case PAVILLON_FIRST_SUBSTITUTE: {
                object = PrimitiveFactory.createCylinder(10, 0.25f);
                object.setScaled(true);
                object.setTextureByName(Glyph.FIRST_SUBSTITUTE.load(context).name());
                break;
            }
            case PAVILLON_HOTEL: {
                object = PrimitiveFactory.createCylinder(10, 0.25f);
                object.setScaled(true);
                object.setTextureByName(Glyph.HOTEL.load(context).name());
                break;
            }
            case CONE_POINTE_HAUT: {
                object = PrimitiveFactory.createCone(16, 0.75f, 0.6f);
                object.setColor(Glyph.BLACK.getFallbackImage());
                object.setTextureByName(Glyph.BLACK.load(context).name());
                break;
            }
            case CONE_POINTE_BAS: {
                object = PrimitiveFactory.createCone(16, 0.75f, 0.6f);
                // A half turn about X flips the cone relative to CONE_POINTE_HAUT.
                object.rotateX((float) Math.PI);
                object.setColor(Glyph.BLACK.getFallbackImage());
                object.setTextureByName(Glyph.BLACK.load(context).name());
                break;
            }
            case CONE_POINTE_HAUT_BLANC: {
                object = PrimitiveFactory.createCone(16, 0.75f, 0.6f);
                object.setColor(Glyph.WHITE.getFallbackImage());
                object.setTextureByName(Glyph.WHITE.load(context).name());
                break;
            }
            case CONE_POINTE_HAUT_ROUGE: {
                object = PrimitiveFactory.createCone(16, 0.75f, 0.6f);
                object.setColor(Glyph.RED.getFallbackImage());
                object.setTextureByName(Glyph.RED.load(context).name());
                break;
            }
            case CONE_POINTE_BAS_BLANC: {
                object = PrimitiveFactory.createCone(16, 0.75f, 0.6f);
                object.rotateX((float) Math.PI);
                object.setColor(Glyph.WHITE.getFallbackImage());
                object.setTextureByName(Glyph.WHITE.load(context).name());
                break;
            }
            default: {
                object = PrimitiveFactory.createPrism(16, 0.75f, 2f);
                object.setColor(Glyph.BLACK.getFallbackImage());
                object.setTextureByName(Glyph.BLACK.load(context).name());
                break;
            }
        }
        // Large negative z offset used for marks only.
        object.setZOffset(-1000);
        object.setUserData(myMarque);
        // The MARQUE prefix makes applyLightState skip visibility and transparency for this
        // object.
        object.setName("MARQUE" + myMarque.name());
        object.setTransparency(255);
        object.setUsesWorldMesh(1);
        object.markDirty();
        object.build2();
        object.buildNow();
        if (parent.getCenter() != null) {
            LightPlacement center = parent.getCenter();
            object.setPositionVector(LightPlacement.of(pos.x + center.x, pos.y + center.y, pos.z + center.z));
        }
        // Marks get a fixed LightSource, since their sector and range are never checked.
        marks.put(object, new LightSource(signalEnum, SecteurEnum.HORIZON, PorteeFeuEnum.TETE_DE_MAT));
        // Base scale recorded after building, before scaleMarks applies shapeSize.
        markScales.put(object, object.getScale());
        parent.attachTo(object);
        world.addObject(object);
        // Null-checked because marks can be added without a signal, unlike lights.
        if (signalEnum != null && signalEnum.isDescribable()) {
            registerByType(signalEnum.getType().getViewId(), object);
        }
    }

    /**
     * Get-or-create: the first object for a view id creates the list, later ones append to it.
     */
    private void registerByType(int viewId, Object3D object) {
        List<Object3D> list;
        if (itemsByType.containsKey(viewId)) {
            list = itemsByType.get(viewId);
        } else {
            list = new ArrayList<Object3D>();
        }
        list.add(object);
        itemsByType.put(viewId, list);
    }

    /**
     * Combine inputs from one signal (lights with their sectors, marks).
     */
    private void addSignal(SignalEnum signalEnum, SceneRenderer sc, Object3D parent, RegleEnum rule) {
        // getPositions, getVerticalSpacings and getSecteurs are indexed in parallel with
        // getInputs, so each must be at least as long as the inputs array.
        for (int a = 0; a < signalEnum.getInputs().length; a++) {
            InputEnum input = signalEnum.getInputs()[a];
            if (input instanceof FeuSuperposeEnum) {
                FeuSuperposeEnum bilights = (FeuSuperposeEnum) input;
                // Stacked lights rise by b × spacing, so the first sits at the base and the second
                // one spacing above; with a spacing of 1.5 they sit at y and y + 1.5.
                for (int b = 0; b < bilights.getFeux().length; b++) {
                    LightPlacement pos = positionOf(signalEnum.getPositions()[a]);
                    // The increment is applied to the copy from copyOf, not to the placement held
                    // in positions.
                    pos = LightPlacement.copyOf(pos);
                    pos.y += b * signalEnum.getVerticalSpacings()[a];

                    LightEffect effect = null;
                    switch (bilights) {
                        case y_y: {
                            // Period in milliseconds is 60000 / flashes per minute; at 30 per
                            // minute that is 2000 ms. Light b starts b periods late, so the pair
                            // takes turns. Integer division by a zero rate throws
                            // ArithmeticException.
                            final long intervalAlternating = 60 * 1000 / bilights.getFlashPerMinute();
                            LightEffect alternating = new DelayedFlashEffect(intervalAlternating, intervalAlternating, b * intervalAlternating);
                            alternating.start();
                            effect = alternating;
                            break;
                        }
                        case r_y: {
                            final long intervalAlternating = 60 * 1000 / bilights.getFlashPerMinute();
                            LightEffect alternating = new DelayedFlashEffect(intervalAlternating, intervalAlternating, b * intervalAlternating);
                            alternating.start();
                            effect = alternating;
                            break;
                        }
                        case r_r: {
                            // Both r_r lights share one rate with no offset, so they flash
                            // together.
                            LightEffect alternating = new FlashEffect(bilights.getFlashPerMinute());
                            alternating.start();
                            effect = alternating;
                            break;
                        }
                        case p_p: {
                            // Other FeuSuperposeEnum values leave effect null and stay steady.
                            LightEffect pulse = new PulseEffect();
                            pulse.start();
                            effect = pulse;
                            break;
                        }
                    }
                    // Each stacked light gets its own sector, sphere and glow.
                    addSector(signalEnum, signalEnum.getSecteurs()[a], bilights.getFeux()[b], pos, sc.getLightWorld(), parent, effect);
                }
            } else if (input instanceof FeuEnum) {

                FeuEnum feuEnum = (FeuEnum) input;
                // A single light is raised by one full spacing, unlike stacked lights whose first
                // element is not raised.
                LightPlacement position = LightPlacement.copyOf(positionOf(signalEnum.getPositions()[a]));
                position.y += signalEnum.getVerticalSpacings()[a];
                LightEffect effect = null;
                // Only flashing or alternating lights get an effect; the rule chooses submarine,
                // alternating or plain flash timing.
                if (feuEnum.isFlashingOrAlternating()) {
                    switch (rule) {
                        case R86_SUBMARINE_US: {
                            effect = new SubmarineEffect();
                            break;
                        }
                        case R42_C_CA: {
                            effect = new AlternatingEffect();
                            break;
                        }
                        default: {
                            effect = new FlashEffect(feuEnum.getFlashPerMinute());
                            break;
                        }
                    }

                    // Started before addSector so the light is already cycling when it is first
                    // drawn.
                    effect.start();
                }
                addSector(signalEnum, signalEnum.getSecteurs()[a], feuEnum, position, sc.getLightWorld(), parent, effect);
            } else if (input instanceof MarqueEnum) {
                MarqueEnum myMarque = (MarqueEnum) input;
                // Marks use the main world, while lights use the light world.
                LightPlacement pos = positionOf(signalEnum.getPositions()[a]);

                pos = LightPlacement.copyOf(pos);
                pos.y += signalEnum.getVerticalSpacings()[a];

                addMark(signalEnum, myMarque, pos, sc.getWorld(), parent);
            } else if (input instanceof MarqueSuperposeeEnum) { // marque superposee
                // Stacked marks are placed like stacked lights, b × spacing above the base.
                MarqueSuperposeeEnum bimarques = (MarqueSuperposeeEnum) input;

                for (int b = 0; b < bimarques.getMarques().length; b++) {
                    LightPlacement pos = positionOf(signalEnum.getPositions()[a]);
                    pos = LightPlacement.copyOf(pos);
                    pos.y += b * signalEnum.getVerticalSpacings()[a];

                    addMark(signalEnum, bimarques.getMarques()[b], pos, sc.getWorld(), parent);
                }
            }
        }
    }

    // =====================================================================


    private enum Direction {
        /**
         * Beam orientation for addDeckLight and addSearchLight; only addSearchLight handles
         * UPWARD.
         */
        FORWARD, BACKWARD, UPWARD
    }

    /**
     * Load and configure a ship model, then add and position all lights/marks.
     */
    private Object3D loadInstance(SceneRenderer sc, RegleEnum rule, String name) throws IOException {
        // Stored for updateAll, isInRange and the wave level methods.
        this.conditions = sc;
        this.rule = rule;
        // A vessel matching isNavireEchoue gets zero-amplitude waves in place of the
        // constructor's.
        if (rule.isNavireEchoue()) {
            mainFlasher = new SineWave(0, 0);
            fastFlasher = new SineWave(0, 0);
            slowFlasher = new SineWave(0, 0);
        }

        boolean createMesh = false;
        // An objectCache hit is copied and skips configure. Otherwise the model is taken out of
        // bitmapCache or loaded, and then configured. loadModel is called with false and stores
        // into objectCache, so the next call for the same name hits the cache.
        Object3D instance = (Object3D) ValriraApplication.objectCache.get(name);;
        if (instance != null) {
            instance = instance.copy();
        } else {
            instance = (Object3D) ValriraApplication.bitmapCache.remove(name);

            if (instance == null) {
                instance = loadModel(context, name, false);
            }
            instance = instance.copy();
            createMesh = true;
        }

        // The centre is the midpoint of each min/max pair; an x range of −10 to 30 gives 10.
        float[] bounds1 = HullBounds.getBounds(instance);
        float xL1 = bounds1[1] - bounds1[0];

        float zL1 = bounds1[3] - bounds1[2];
        float yL1 = bounds1[5] - bounds1[4];

        instance.setPosition(LightPlacement.of(bounds1[0] + xL1 / 2, bounds1[2] + zL1 / 2, bounds1[4] + yL1 / 2));
        instance.setCenter(instance.getPosition());
        instance.setDirty(false);
        instance.setUsesWorldMesh(0);

        // configure runs only on fresh meshes, so cached copies are assumed already configured.
        if (createMesh) {
            configure(instance);
        }

        // Reset to origin (center the model).
        instance.setPositionVector(LightPlacement.of(instance.getCenter().x * -1, instance.getCenter().y * -1, instance.getCenter().z * -1));

        // The negated centre from the line above moves the model's middle to the origin before
        // lights are placed relative to getCenter.
        instance.setRenderFlags(1);

        // The hull goes into the main world; lights and cones go into the light world.
        sc.getWorld().addObject(instance);

        // Lights are added after centring, so their placements use the final hull centre.
        addAllLights(rule, sc, instance);

        return instance;
    }

    /**
     * Empty hook for subclasses.
     */
    protected void init() {
    }

    /**
     * Position all lights/marks given the scene and rules.
     */
    public void addAllLights(RegleEnum regleEnum, SceneRenderer sc, Object3D hull) {
        // GenericVesselRenderer derives light placements from the hull before any light is added;
        // other subclasses rely on setPosition.
        if (this instanceof GenericVesselRenderer) {
            ((GenericVesselRenderer) this).computeLightPositions(hull);
            ((GenericVesselRenderer) this).logPositioningErrors();
        }

        // ----

        List<SignalEnum> done = new ArrayList<SignalEnum>();
        // These three signals are drawn as cones below and must be skipped in the generic loop.
        done.add(SignalEnum.FEUX_DE_PONT);
        done.add(SignalEnum.PROJECTEUR_REMORQUE);
        done.add(SignalEnum.PROJECTEUR_VOILE);

        // ----

        if (regleEnum.contains(SignalEnum.FEUX_DE_PONT)) {
            // Bow stern
            addDeckLight(positionOf(PositionEnum.FEU_DE_PONT_ARRIERE), sc, hull, Direction.BACKWARD);
            // Deck lights shine from the stern and bow deck placements.
            addDeckLight(positionOf(PositionEnum.FEU_DE_PONT_AVANT), sc, hull, Direction.FORWARD);
        }

        if (regleEnum.contains(SignalEnum.PROJECTEUR_REMORQUE)) {
            // The PROJECTEUR_REMORQUE lamp reuses the rear deck placement but points forward;
            // PROJECTEUR_VOILE points upward from POUPE.
            addSearchLight(positionOf(PositionEnum.FEU_DE_PONT_ARRIERE), sc, hull, Direction.FORWARD);
        }
        if (regleEnum.contains(SignalEnum.PROJECTEUR_VOILE)) {
            addSearchLight(positionOf(PositionEnum.POUPE), sc, hull, Direction.UPWARD);
        }

        // ----

        for (SignalEnum signalEnum2 : regleEnum.getAllSignals()) {
            // Skips the signals already drawn as cones.
            if (done.contains(signalEnum2)) {
                continue;
            }
            addSignal(signalEnum2, sc, hull, regleEnum);
        }

        // Runs after every mark exists, so all marks receive shapeSize.
        scaleMarks();
    }

    /**
     * Scale marks according to the shape size preference.
     */
    public void scaleMarks() {
        // Base scale times preference; a base of 1.0 with shapeSize 1.5 gives 1.5, whatever the
        // previous scale was.
        for (Object3D mark : marks.keySet()) {
            mark.scaleTo(markScales.get(mark) * AppPreferences.shapeSize);
        }
    }

    // =================================================================


    private void toggleEffects(boolean active) {
        // Clearing removes user data from every active item, including the FeuEnum set at
        // creation. An empty list leaves flashCountdown unchanged.
        if (activeItems != null) {
            for (Object3D activeItem : activeItems) {
                if (!active) {
                    activeItem.setUserData(null);
                    flashCountdown = -1;
                    continue;
                }
                activeItem.setUserData(new LightHighlight());
                flashCountdown = 30;
            }
        } else {
            flashCountdown = -1;
        }
    }

    /**
     * Refresh scale, visibility and transparency of all nav lights & marks.
     */
    public void updateAll() {
        // A factor of 0 gives scale 0, which applyLightState skips, so sectors and marks keep
        // their scale outside capture mode.
        applyLightState(sectors, 0);
        applyLightState(marks, 0);
        applyLightState(spheres, 1.25f);
        applyLightState(glows, 2.5f);
    }

    /**
     * Apply visibility, transparency and scale according to current context.
     */
    private void applyLightState(Map<Object3D, LightSource> items, float effectScale) {
        for (Object3D item : items.keySet()) {
            final float baseScale = 0.01f;
            boolean isMark = item.getName().startsWith("MARQUE");
            // In capture mode non-marks shrink to 0.01; otherwise the factor times the zoom
            // intensity applies, e.g. 1.25 × 0.8 = 1.0 for spheres.
            float scale = (conditions.isCaptureMode() && !isMark) ? baseScale : (effectScale * IntensityTable.getIntensity(conditions.getZoom()));
            // Zero or negative results leave the current scale untouched.
            if (scale > 0) {
                item.scaleTo(scale);
            }

            // Marks only ever have their scale adjusted here.
            if (isMark) {
                continue;
            }

            // Visible needs the observer angle to fall in the light's sector and the zoom to be
            // within range.
            boolean visible = (isSectorVisible(items.get(item).sector) && (isInRange(items.get(item).range)));
            final LightEffect effect = effects.get(item);
            int opacity;
            // Sectors are dimmed rather than hidden: 0 when disabled, 200 in view and 80 out of
            // view.
            if (item.getName().startsWith("SECTOR")) {
                if (!AppPreferences.sectorEnabled) {
                    item.setTransparency(0);
                    continue;
                }
                opacity = visible ? 200 : 80;
                item.setTransparency(opacity);
            } else if (effect == null) {
                if (item.getName().startsWith("GLOW")) {
                    opacity = AppPreferences.glowEnabled ? 60 : 0;
                    item.setTransparency(opacity);
                    if (item.getUserData() instanceof LightHighlight) {
                        item.scaleTo(item.getScale() * 2);
                    }
                }
                item.setVisible(visible);
            } else {
                // Effect lights show only while the effect is in its on phase, or always when a
                // capture is pending; a pulse at intensity 0.5 gets opacity 127.
                item.setVisible(visible && (conditions.isCapturePending() || effect.isActive()));
                if (effect instanceof PulseEffect) {
                    opacity = conditions.isCapturePending() ? 255 : (int) (255 * effect.getIntensity());
                    item.setTransparency(opacity);
                }
            }
        }
    }

    /**
     * Load an OBJ or 3DS model, combine meshes, fit into a target size, & store in cache.
     */
    private Object3D loadModel(Context ctx, String name, boolean bitmapCache) throws IOException {
        // Start time for the load duration logs.
        long start = UiUtils.nowMillis();
        Log.i(TAG, "Loading model '" + name + "'");
        AssetManager assets = ctx.getAssets();
        InputStream modelIS = assets.open(name);

        Object3D[] parts;
        // .3ds and .max files go to the 3ds loader; anything else is read as OBJ with a .mtl named
        // from the text before the first dot, so models/tug.obj uses models/tug.mtl.
        if (name.endsWith(".3ds") || name.endsWith(".max")) {
            parts = ModelLoader.load3ds(modelIS, 1);
        } else {
            int ext = name.indexOf(".");
            String fileMtl = name.substring(0, ext) + ".mtl";
            InputStream mtlIS;
            try {
                mtlIS = assets.open(fileMtl);
            } catch (IOException e) {
                mtlIS = null;
                Log.e(TAG, "Could not load material file : " + e.getMessage());
            }
            parts = ModelLoader.loadObj(modelIS, mtlIS, 1);

            Log.i(TAG, "Loaded model '" + name + "' from file in " + (UiUtils.nowMillis() - start) + "ms");
        }
        // An empty object that every part is merged into.
        Object3D result = new Object3D(0);
        for (Object3D part : parts) {
            // Each part is turned −π/2 about X and has its position baked in before its local
            // matrix is reset, so the combined mesh holds final coordinates.
            part.setCenter(LightPlacement.NONE);
            part.rotateX((float) -Math.PI / 2);
            part.applyPosition();
            part.setLocalMatrix(new Matrix4());

            result = Object3D.combine(result, part);
            // If building the combined mesh throws, loading restarts with the default large-ship
            // model and returns that instead.
            try {
                result.build2();
            } catch (RuntimeException e) {
                return loadModel(ctx, BoatType.DEFAULT_NAVIRE_PLUS_50M.getModelPath(), bitmapCache);
            }

        }
        result.setName(name);
        result.setDirty(false);
        result.setUsesWorldMesh(0);

        float[] bounds = HullBounds.getBounds(result);
        float xL = bounds[1] - bounds[0];
        float zL = bounds[3] - bounds[2];
        float yL = bounds[5] - bounds[4];
        final float xyzScale = 1.0f;

        result.build2();
        // Scale is targetSize divided by the longest extent, so 35 / 70 = 0.5.
        float scale = xyzScale / (Math.max(Math.max(xL, zL), yL) / targetSize);
        HullBounds.applyScale(result, scale);

        // loadInstance passes false, so models loaded from there are stored in objectCache.
        if (bitmapCache) {
            ValriraApplication.bitmapCache.store(name, result);
        } else {
            ValriraApplication.objectCache.store(name, result);
        }
        Log.i(TAG, "Loaded Object3D " + name + " in " + (UiUtils.nowMillis() - start) + "ms");

        return result;
    }

    /**
     * Subclasses fill placements here; a second call for the same key replaces the first.
     */
    protected void setPosition(PositionEnum position, LightPlacement vector3f) {
        positions.put(position, vector3f);

    }

    /**
     * Non-final, so a subclass can change the fitted size before build.
     */
    protected float targetSize = TARGET_SIZE;

    /**
     * modelName must be set by the subclass before this is called.
     */
    public Object3D build(SceneRenderer sc, RegleEnum regle) throws IOException {
        return loadInstance(sc, regle, modelName);
    }

    /**
     * Never returns null; missing keys yield NONE, which the add methods treat as absent.
     */
    public LightPlacement positionOf(PositionEnum position) {
        LightPlacement light = positions.get(position);
        if (light != null) {
            return light;
        }
        return LightPlacement.NONE;
    }

    public BoatType getRenderer() {
        return renderer;
    }

    /**
     * Returns 0 when waves are off or the rule matches isBanquise. rule is read here, so build
     * must run first.
     */
    public float mainFlashLevel() {
        if (!AppPreferences.waveEnabled || mainFlasher == null || rule.isBanquise()) {
            return 0;
        }
        // Sampled at the wall-clock time, so all three levels move together in time.
        return mainFlasher.valueAt(System.currentTimeMillis());
    }

    public float fastFlashLevel() {
        if (!AppPreferences.waveEnabled || fastFlasher == null || rule.isBanquise()) {
            return 0;
        }
        return fastFlasher.valueAt(System.currentTimeMillis());
    }

    public float slowFlashLevel() {
        if (!AppPreferences.waveEnabled || slowFlasher == null || rule.isBanquise()) {
            return 0;
        }
        return slowFlasher.valueAt(System.currentTimeMillis());
    }

    /**
     * The previous group is cleared before the new one is looked up; an unknown view id leaves
     * nothing highlighted.
     */
    public void selectType(int viewId) {
        toggleEffects(false);
        activeItems = itemsByType.get(viewId);
        if (activeItems == null) {
            flashCountdown = -1;
            return;
        }
        toggleEffects(true);
    }

    public boolean isInRange(PorteeFeuEnum porteeFeuEnum) {
        // In range while zoom is below the minimum range plus 0.2; with a minimum of 2, zoom 2.1
        // shows the light and 2.2 does not.
        return conditions == null ? false : conditions.getZoom() < porteeFeuEnum.getMinPorteeNM(rule.getNavire()) + 0.2f;
    }

    public boolean isSectorVisible(SecteurEnum secteurEnum) {
        // Angles are in degrees from preferences. The two LATERAL ranges overlap between 174 and
        // 186, so at 180 both are visible, as is TETE_DE_MAT, while POUPE is not. Other values
        // return false.
        switch (secteurEnum) {
            case HORIZON: {
                return true;
            }
            case POUPE: {
                float angle = AppPreferences.obsAngleDegrees;
                return angle <= 67.5 || angle >= 292.5;
            }
            case LATERAL_GAUCHE: {
                float angle = AppPreferences.obsAngleDegrees;
                return (angle >= 174 && angle <= 292.5);
            }
            case LATERAL_DROIT: {
                float angle = AppPreferences.obsAngleDegrees;
                return (angle >= 67.5 && angle <= 186);
            }
            case TETE_DE_MAT: {
                float angle = AppPreferences.obsAngleDegrees;
                return (angle >= 67.5 && angle <= 292.5);
            }
            case MINESWEEPING_US: {
                float angle = AppPreferences.obsAngleDegrees;
                return angle <= 110 || angle >= 250;
            }
        }

        return false;
    }

    // Types
    public static class LightSource {
        /**
         * signal names the source, sector drives the angle check and range drives the zoom check.
         */
        public SignalEnum signal;
        public SecteurEnum sector;
        public PorteeFeuEnum range;

        public LightSource(SignalEnum signal2, SecteurEnum secteur, PorteeFeuEnum range2) {
            this.signal = signal2;
            this.sector = secteur;
            this.range = range2;
        }
    }

    /**
     * Per-light data collected by addSector: range, input, a copied placement and sector.
     */
    private static class LightRecord {
        public PorteeFeuEnum range;
        public InputEnum input;
        public LightPlacement position;
        public SecteurEnum sector;

        public LightRecord(PorteeFeuEnum range, InputEnum input, LightPlacement position, SecteurEnum sector) {
            this.range = range;
            this.input = input;
            this.position = position;
            this.sector = sector;
        }
    }
}
