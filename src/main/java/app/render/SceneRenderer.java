package app.render;

import app.ui.UiUtils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.xf.valrira.ValriraApplication;
import com.xf.valrira.moteur.input.SecteurEnum;
import com.xf.valrira.moteur.source.PorteeFeuEnum;
import com.xf.valrira.moteur.source.PositionEnum;
import com.xf.valrira.moteur.source.RegleEnum;
import com.xf.valrira.moteur.source.SignalEnum;
import com.xf.valrira.renderer.ColorEnum;
import com.xf.valrira.util.AutoRotateEnum;
import com.xf.valrira.util.LanguageEnum;
import com.xf.valrira.activity.ValriraBaseActivity;

import app.ui.FontCache;
import app.ui.HullBounds;
import app.ui.Stopwatch;
import app.ui.TextureCleaner;
import app.boat.BoatType;
import app.boat.VesselLightRenderer;
import app.sea.scene.SceneConfig;
import app.valrira.rules.AppPreferences;
import image.ImageCache;
import engine.object3d.Object3D;
import engine.object3d.RgbColor;
import engine.object3d.LightPlacement;
import engine.object3d.Texture;
import engine.object3d.World;
import engine.object3d.Renderer3D;
import engine.object3d.RenderSettings;
import app.sea.SeaHelperFactory;
import mathutil.FloatMath;
import app.sea.SeaState;
import waves.WaveTrain;
import sky.TexturedSkybox;
import app.capture.BoardState;

import java.io.EOFException;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipException;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import app.regle.view.Bearing;
import app.regle.view.GameEntry;

/**
 * Rendu Opengl de la scène.
 */
public class SceneRenderer implements GLSurfaceView.Renderer {

    /**
     * Tag rapide
     */
    private static final String logTag = "m";
    /**
     * Règle courante.
     */
    private RegleEnum mainRule;
    private RegleEnum barge1Rule;
    private RegleEnum barge2Rule;
    public int surfaceWidth;
    public int surfaceHeight;
    /**
     * Camera elevation bounds.
     */
    public static float minElevation;
    public static float maxElevation = 200f;
    /**
     * Vue courante.
     */
    public Bearing view;
    /**
     * Cache des polices de la scène.
     */
    private static FontCache fontCache;
    /**
     * Taille du texte à utiliser dans les scènes.
     */
    private static final int textSize = UiUtils.dpToPx(2, 20f);
    /**
     * Couleur de la scène.
     */
    private RgbColor clearColor = new RgbColor(224, 224, 224);
    /**
     * Rendu 3D.
     */
    private Renderer3D renderTarget = null;
    /**
     * Règle associée à la scène.
     */
    private GameEntry scene;
    /**
     * Activité parente.
     */
    protected ValriraBaseActivity activity;
    /**
     * Paramètres de la scène.
     */
    private SceneConfig settings;
    /**
     * Flag de capture de la scène.
     */
    public static boolean capturePending = false;
    /**
     * Indicates if we are in capture mode.
     */
    private boolean captureMode;
    /**
     * Etat de surlignage de la scène.
     */
    private BoardState captureState;
    /**
     * Overlay logo visibility.
     */
    private boolean overlayVisibleFlag = true;
    /**
     * Overlay scale.
     */
    private float overlayScale = 5;
    /**
     * (Dernière) distance de la caméra.
     */
    private float cameraDistance;
    /**
     * Distance de la caméra cible.
     */
    private float targetDistance;
    /**
     * Zoom.
     */
    private float zoom;
    /**
     * A true si la caméra a changer de distance.
     */
    private boolean distanceChanged;
    /**
     * Rendu du monde de la scène.
     */
    private World world;
    /**
     * Rendu du monde de la scène avec un effet de brouillard.
     */
    protected Scene3dView fogWorld;
    /**
     * Rendu du monde de la scène avec un effet de lumière.
     */
    protected World lightWorld;
    /**
     * Skybox de la scène.
     */
    private TexturedSkybox skybox;
    /**
     * Modèle 3d du (premier) bateau de la scène.
     */
    private Object3D vesselModel;
    /**
     * Modèle 3d de la (première) barge de la scène.
     */
    private Object3D barge1Model;
    /**
     * Modèle 3d de la seconde barge de la scène.
     */
    private Object3D barge2Model;
    /**
     * Rendu du (premier) bateau de la scène.
     */
    private VesselLightRenderer vesselRenderer;
    /**
     * Rendu de la (première) barge de la scène.
     */
    private VesselLightRenderer barge1Renderer;
    /**
     * Rendu de la deuxième barge de la scène.
     */
    private VesselLightRenderer barge2Renderer;
    /**
     * Règle actuellement rendue.
     */
    private GameEntry regle;
    /**
     * Auto rotate mode.
     */
    private AutoRotateEnum autoRotate = AutoRotateEnum.OFF;
    private int frameCount = 0;
    private int fps = 0;
    private long frameTime;
    /**
     * Time start.
     */
    private long startMillis = UiUtils.nowMillis();
    /**
     * Position utilisé comme cible de la caméra.
     */
    private final LightPlacement cameraTarget = LightPlacement.create();
    /**
     * Must be set to true whenever rendering pre-requisites are present.
     */
    private boolean ready = false;
    /**
     * Rotation orbitale de la caméra (-1000 : pas de rotation orbitale).
     */
    private float orbitAngle = -1000.0F;
    /**
     * Overlay logo.
     */
    private Texture logoTexture;
    /**
     * List of items to be drawn by the overlay renderer.
     */
    private List labelItems = new ArrayList<>();
    /**
     * List item's color.
     */
    private RgbColor labelColor;
    /**
     * Should labels be visible.
     */
    private boolean labelsVisible = false;
    /**
     * Label size in pixels.
     */
    private int labelSize = 0;
    /**
     * Overlay logo bounds.
     */
    private Rect overlayRect = null;
    /**
     * Overlay renderer instance.
     */
    private MarkerRenderer overlay;
    /**
     * Should the capture bitmap be saved to a file.
     */
    private boolean saveBitmap = false;
    private boolean saveAsScene = false;
    /**
     * Bitmap to save after a capture pass.
     */
    private Bitmap captureBitmap;
    /**
     * Set when the scene resources failed to load.
     */
    private boolean loadFailed;
    /**
     * Should the renderer actually renders the scene or not.
     */
    private boolean renderEnabled = true;
    /**
     * Étape dans le process de sauvegarde.
     */
    private int captureStep = -1;
    /**
     * Listener déclenché lors du drawFrame.
     */
    private SimulationController listener;
    /**
     * Derniere variation de roulis.
     */
    private float lastRoll = 0.0F;
    /**
     * Derniere variation de tangage.
     */
    private float lastHeading = 0.0F;
    /**
     * Derniere variation de pilonnement.
     */
    private float lastHeave = 0.0F;
    /**
     * Dernière vue en cours.
     */
    private Bearing lastView;

    /**
     * Privé.
     */
    private SceneRenderer() {
    }

    /**
     * For composite rules the camera target is the midpoint of the vessel and the first barge
     * centers, e.g. x values of 0 and -15 give -7.5. Both worlds receive the same light position,
     * so this must run after the worlds exist.
     */
    private void updateCameraTarget() {
        if (vesselModel != null) {
            if (regle.getRule().isComposite() && barge1Model != null) {
                LightPlacement pos = vesselModel.getCenterCopy();
                LightPlacement pos2 = barge1Model.getCenterCopy();
                cameraTarget.set(0.5f * (pos.x + pos2.x), 0.5f * (pos.y + pos2.y), 0.5f * (pos.z + pos2.z));
            } else {
                LightPlacement pos = vesselModel.getCenterCopy();
                cameraTarget.copyFrom(pos);
            }
        }
        world.getSettings().setLightPosition(cameraTarget);
        lightWorld.getSettings().setLightPosition(cameraTarget);
    }

    private void applyWorldParam(int index, float value) {
        world.getSettings().setParam(index, value);
        lightWorld.getSettings().setParam(index, value);
    }

    /**
     * Réduit l'échelle.
     *
     * @param value à réduire.
     * @return la valeur ajustée.
     */
    public static float scaleDown(float value) {
        return value / 1000;
    }

    /**
     * Ajuste l'échelle.
     *
     * @param value à ajuster.
     * @return la valeur ajustée.
     */
    public static float scaleUp(float value) {
        return value * 1000;
    }

    /**
     * Définit le décalage entre la caméra et la scène.
     *
     * @param x décalage sur l'axe x.
     * @param y décalage sur l'axe y.
     * @param z décalage sur l'axe z.
     */
    private void setViewOffset(float x, float y, float z) {
        world.getSettings().setOffset(x, y, z);
        lightWorld.getSettings().setOffset(x, y, z);
    }

    public static void initFontCache(LanguageEnum lang) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        paint.setAlpha(0);
        paint.setColor(Color.BLACK);
        paint.setFakeBoldText(true);
        paint.setSubpixelText(true);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setColor(Color.GREEN);
        paint.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));

        if (fontCache == null || fontCache.getLanguage() != lang) {
            fontCache = new FontCache(paint, lang.getCode(), lang);
        }
    }

    /**
     * Initialise le rendu.
     *
     * @param act     Activité parente.
     * @param width   Largeur en densité déterminée pour l'écran.
     * @param height  Hauteur en densité déterminée pour l'écran.
     * @param tweaks  Paramètres scène.
     * @param regle   Règle à afficher.
     * @param glView  Instance OpenGL.
     * @param texts   Textes à utiliser dans la scène.
     * @param capture A true si mode capture.
     */
    public void initialize(final ValriraBaseActivity act, final float width, final float height, final SceneConfig tweaks,
                           final GameEntry regle, final SimulationController glView, final LanguageEnum texts, final boolean capture) {

        configure(act, width, height, tweaks, glView, texts, capture);
        setRegle(regle);
    }

    /**
     * Nettoie les ressources utilisées.
     */
    public void releaseResources() {
        world = null;
        lightWorld = null;
        fogWorld = null;
        vesselRenderer = null;
        barge1Renderer = null;
        barge2Renderer = null;
        skybox = null;
        vesselModel = null;
        barge1Model = null;
        barge2Model = null;
        // The image cache is cleared on about one release in five, chosen at random, to spread out
        // the cost of compaction.
        if (Math.random() >= 0.8f) {
            Stopwatch s = new Stopwatch();
            ImageCache.clear();
            Log.i(logTag, "Memory compacted in " + s.toString());
        }
    }

    /**
     * Définit la règle à afficher.
     *
     * @param regle à afficher.
     */
    public void setRegle(final GameEntry regle) {
        // On interdit le rendu.
        Log.i(logTag, "Setting regle vue " + regle + " (obsAngleDegrees=" + AppPreferences.obsAngleDegrees + ")");
        ready = false;

        // On nettoie.
        if (this.world != null) {
            Log.i(logTag, "Removing all objects from world");
            this.world.clear();
        }

        // On nettoie.
        if (this.fogWorld != null) {
            this.fogWorld.clear();
        }

        // On nettoie.
        if (this.lightWorld != null) {
            this.lightWorld.clear();
        }

        long start = System.currentTimeMillis();

        this.regle = regle;
        if (regle == null) {
            return;
        }

        // On construit le bateau.
        if (world == null) {
            // Particles are set up only before the first world is created, but they are refreshed
            // on every rule change.
            SeaState.getInstance().setParticles(settings.wavetrains);
        }
        SeaState.getInstance().update();
        if (this.regle.getRule().isComposite()) {

            // The composite list holds the main rule at index 0 and the barge rule at index 1,
            // plus index 2 for the multi-couple rule. A null renderer falls back to a default
            // barge or vessel.
            List rules = ValriraApplication.getInstance().getRuleComposite().get(regle.getRule());
            mainRule = (RegleEnum) rules.get(0);
            barge1Rule = (RegleEnum) rules.get(1);

            if (settings.fogEnabled) {
                vesselRenderer = VesselLightRenderer.create(settings, mainRule.getIllustration().vesselRenderer, activity, captureMode);
                barge1Renderer = VesselLightRenderer.create(settings, barge1Rule.getIllustration().vesselRenderer, activity, captureMode);
            } else {
                vesselRenderer = VesselLightRenderer.createForVessel(settings, mainRule.getNavire(), activity, captureMode);
                barge1Renderer = VesselLightRenderer.createForVessel(settings, barge1Rule.getNavire(), activity, captureMode);
            }
            if (this.barge1Renderer == null) {
                Log.w(logTag, "Barge1 renderer was not correctly loaded. Defaulting renderer.");
                barge1Renderer = VesselLightRenderer.create(settings, BoatType.DEFAULT_BARGE, activity, captureMode);
            }
            if (this.regle.getRule() == RegleEnum.R501_A_TRAIN_MULTICOUPLE_US) {
                barge2Rule = (RegleEnum) rules.get(2);
                barge2Renderer = settings.fogEnabled ? VesselLightRenderer.create(settings, barge2Rule.getIllustration().vesselRenderer, activity, captureMode) : VesselLightRenderer.createForVessel(settings, barge2Rule.getNavire(), activity, captureMode);
                if (this.barge2Renderer == null) {
                    Log.w(logTag, "Barge2 renderer was not correctly loaded. Defaulting renderer.");
                    barge2Renderer = VesselLightRenderer.create(settings, BoatType.DEFAULT_BARGE, activity, captureMode);
                }
            }
        } else {
            vesselRenderer = settings.fogEnabled ? VesselLightRenderer.create(settings, this.regle.getRule().getIllustration().vesselRenderer, activity, captureMode) : VesselLightRenderer.createForVessel(settings, this.regle.getRule().getNavire(), activity, captureMode);
            this.barge1Renderer = null;
            this.barge2Renderer = null;
        }
        if (vesselRenderer == null) {
            Log.w(logTag, "Vessel renderer was not correctly loaded. Defaulting renderer.");
            vesselRenderer = VesselLightRenderer.create(settings, BoatType.DEFAULT_NAVIRE_PLUS_50M, activity, captureMode);
        }
        // Needs vesselRenderer already resolved, because getSceneHeight reads its renderer.
        this.cameraDistance = getSceneHeight();

        Log.i(logTag, "Instanced renderer in " + (System.currentTimeMillis() - start) + "ms");
    }

    public void updateWorldScale() {
        if (world == null) {
            return;
        }
        float amb_ = AppPreferences.getAmbientLight();
        // World size grows with the ambient light: by day it is light*120+100, by night
        // light*80+20. The second setSize overrides the first with the average of that size and
        // the sky color components.
        int maxSize = (int) (amb_ * (settings.day ? 120 : 80)) + (settings.day ? 100 : 20);
        world.setSize(maxSize, maxSize, maxSize);
        world.setSize((int) (0.5f * (settings.skyColor.getX() + maxSize)), (int) (0.5f * (settings.skyColor.getY() + maxSize)), (int) (0.5f * (settings.skyColor.getZ() + maxSize)));
    }

    /**
     * Active/désactive le rendu des effets.
     *
     * @param value A true pour activer le rendu.
     */
    public void setRenderEnabled(boolean value) {
        this.renderEnabled = value;
    }

    /**
     * Définit le mode de rotation automatique.
     *
     * @param value mode de rotation.
     */
    public void setAutoRotate(AutoRotateEnum value) {
        this.autoRotate = value;
    }

    public AutoRotateEnum getAutoRotate() {
        return autoRotate;
    }

    /**
     * Définit la distance de la caméra.
     *
     * @param distance distance de la caméra à regler.
     */
    public void resetDistance(float distance) {
        this.cameraDistance = distance;
        this.targetDistance = cameraDistance;
    }

    /**
     * Définit le zoom.
     *
     * @param zoom à appliquer.
     */
    public void setZoom(float zoom) {
        this.zoom = zoom;
        // Target distance is zoom*1000/4, e.g. a zoom of 2 gives 500. It is applied gradually by
        // drawFrame through distanceChanged.
        this.targetDistance = ((scaleUp(zoom)) / 4f);
        this.distanceChanged = true;
    }

    /**
     * Ajuste le monde en fonction du jour/nuit.
     */
    public void applyDayNightScale() {
        int extent = (scene.getRule().isJour() ? 180 : 30);
        world.setSize(extent, extent, extent);
    }

    public void setCaptureMode(boolean value) {
        this.captureMode = value;
    }

    /**
     * Each item's drawable replaces any cached texture under its name. The label color is the same
     * for all items, and an empty list leaves visibility unchanged.
     */
    public void setLabelItems(List items, int size, int color) {
        this.labelItems = items;
        this.labelSize = size;
        labelItems = new ArrayList<>(items);
        if (items.size() > 0) {
            Iterator<CornerPosition> ite = items.iterator();
            while (ite.hasNext()) {
                CornerPosition pos = ite.next();
                if (TextureCleaner.contains(pos.name())) {
                    TextureCleaner.remove(pos.name());
                }
                Bitmap bitmap = ((BitmapDrawable) activity.getDrawable(pos.getResId())).getBitmap();
                TextureCleaner.put(pos.name(), bitmap, false, false, false, true);
                labelColor = ColorEnum.toRgbColor(ContextCompat.getColor(activity, color));
            }
            setLabelsVisible(true);
        }
    }

    public void setLabelsVisible(boolean vis) {
        this.labelsVisible = vis;
    }

    public void setCaptureOptions(boolean capture, boolean bitmap, boolean scene) {
        capturePending = capture;
        captureBitmap = null;
        saveBitmap = bitmap;
        saveAsScene = scene;
    }

    public void setScene(GameEntry scene) {
        this.scene = scene;
        setView(scene.getOrientation());
        this.captureStep = 0;
    }

    /**
     * Définit la couleur de fond.
     *
     * @param rgbColor à utiliser.
     */
    public void setClearColor(RgbColor rgbColor) {
        this.clearColor = rgbColor;
    }

    public RgbColor getClearColor() {
        return clearColor;
    }

    /**
     * Définit la taille de l'overlay.
     *
     * @param value échelle à donner au logo de l'overlay.
     */
    public void setOverlayScale(float value) {
        overlayScale = value;
    }

    /**
     * Enable/disable scene rendering.
     *
     * @param value A true ti enable rendering.
     */
    public void setReady(boolean value) {
        this.ready = value;
    }

    public void setSurfaceSize(int width, int height) {
        Log.i(logTag, "Setting size to " + width + "x" + height);
        this.surfaceWidth = width;
        this.surfaceHeight = height;
    }

    public void drawLabels() {
        if (labelsVisible) {
            for (int i = 0; i < labelItems.size(); i++) {
                CornerPosition pos = (CornerPosition) labelItems.get(i);
                Texture tex = TextureCleaner.get(pos.name());
                renderTarget.drawTexture(tex, 0, 0, pos.offsetX(surfaceWidth, labelSize), pos.offsetY(surfaceHeight, labelSize), tex.getWidth(), tex.getHeight(), labelSize, labelSize, 0xFF, false, labelColor);
            }
        }
    }

    public void setOrbitAngle(float angle) {
        orbitAngle = angle;
    }

    public void setView(Bearing view) {
        Log.i(logTag, "Setting vue " + view);
        this.view = view;
        AppPreferences.obsAngleDegrees = view.getAngle();
        AppPreferences.savePreferences();
    }

    public void setOverlayVisible(boolean value) {
        this.overlayVisibleFlag = value;
    }

    public void updateCamera() {

        // The angle is shifted by 90 degrees, so at 0 degrees the camera sits on the +z axis at
        // cameraDistance. Height is negated, which makes a larger observer height give a more
        // negative y offset. vesselModel must not be null here.
        float angleRadian = (float) Math.toRadians(AppPreferences.obsAngleDegrees + 90.0F);
        LightPlacement place = new LightPlacement(vesselModel.getCenterCopy());

        // Valeurs courantes.
        place.x = (float) Math.cos(angleRadian) * cameraDistance;
        place.z = (float) Math.sin(angleRadian) * cameraDistance;
        place.y = -AppPreferences.obsHeightMeters;

        setViewOffset(place.x, place.y, place.z);
        updateCameraTarget();
    }

    /**
     * Instantiates a new world model.
     */
    public void createWorld() {

        Stopwatch watch = new Stopwatch();
        Stopwatch subWatch = new Stopwatch();

        // Asserts.
        if (regle == null) {
            Log.i(logTag, "Main regle vue is null.");
            return;
        }
        listener.reset();

        // Create scene items.
        try {

            // Clean.
            if (this.world != null) {
                this.world.clear();
                this.world = null;
                Log.i(logTag, "World has bee cleaned and set to null.");
            }
            if (this.fogWorld != null) {
                this.fogWorld.clear();
                this.fogWorld = null;
                Log.i(logTag, "Fog world has bee cleaned and set to null.");
            }
            if (this.lightWorld != null) {
                this.lightWorld.clear();
                this.lightWorld = null;
                Log.i(logTag, "Light world has bee cleaned and set to null.");
            }

            // Initialises le monde.
            if (this.world == null) {
                subWatch.mark();
                this.world = new World();
                this.world.setLevelCount(1);
                this.world.setBounds(settings.fogDistance, settings.skyColor.getX(), settings.skyColor.getY(), settings.skyColor.getZ());
                this.world.getSettings().setScale(1f);
                this.fogWorld = new Scene3dView(settings);
                this.lightWorld = new World();
                this.lightWorld.getSettings().setScale(this.world.getSettings().getScale());
                updateWorldScale();
                Log.i(logTag, "@@@Created world instance in " + subWatch.toString());

            }

            boolean stackRules = regle.getRule() == RegleEnum.R501_A_TRAIN_MULTICOUPLE_US;
            Log.i(logTag, "World instance is : " + this.world);

            // Defines the 3d model rendered.
            subWatch.mark();
            String modelName = "VESSEL" + subWatch.elapsed();
            if (regle.getRule().isComposite()) {
                // Barges are offset from the vessel so that their sea-level heights match: -15 on
                // x for couple rules, -40 on z behind a pusher, -12 and +12 on x for the two
                // barges of the multi-couple rule, and otherwise +60 on z.
                this.vesselModel = vesselRenderer.build(this, mainRule);
                this.vesselModel.setName(modelName);
                this.barge1Model = barge1Renderer.build(this, barge1Rule);
                this.barge1Model.setName("BARGE_1");
                if (regle.getRule() == RegleEnum.R501_A_TRAIN_COUPLE || regle.getRule() == RegleEnum.R501_A_TRAIN_COUPLE_DEUX_FEUX_TETE_DE_MAT
                        || regle.getRule() == RegleEnum.R501_A_TRAIN_COUPLE_US || regle.getRule() == RegleEnum.R501_A_TRAIN_COUPLE_DEUX_FEUX_TETE_DE_MAT_US) {
                    // Décale la barge sur l'axe x.
                    barge1Model.setPositionOffset(-15, vesselRenderer.positionOf(PositionEnum.SEA_LEVEL).y - barge1Renderer.positionOf(PositionEnum.SEA_LEVEL).y, 0);
                } else if (!stackRules && mainRule.getNavire().isPousseur()) {
                    // Décale la barge sur l'axe z.
                    barge1Model.setPositionOffset(0, vesselRenderer.positionOf(PositionEnum.SEA_LEVEL).y - barge1Renderer.positionOf(PositionEnum.SEA_LEVEL).y, -40);
                } else {
                    if (stackRules) {
                        barge1Model.setPositionOffset(-12, vesselRenderer.positionOf(PositionEnum.SEA_LEVEL).y - barge1Renderer.positionOf(PositionEnum.SEA_LEVEL).y, 0);
                        barge2Model = barge2Renderer.build(this, barge2Rule);
                        barge2Model.setName("BARGE_2");
                        barge2Model.setPositionOffset(12, vesselRenderer.positionOf(PositionEnum.SEA_LEVEL).y - barge2Renderer.positionOf(PositionEnum.SEA_LEVEL).y, 0);
                    } else {
                        // Décale la barge sur l'axe z.
                        barge1Model.setPositionOffset(0, vesselRenderer.positionOf(PositionEnum.SEA_LEVEL).y - barge1Renderer.positionOf(PositionEnum.SEA_LEVEL).y, 60);
                    }
                }
            } else {
                this.vesselModel = vesselRenderer.build(this, regle.getRule());
                this.vesselModel.setName(modelName);
                this.barge1Model = null;
                this.barge2Model = null;
            }
            Log.i(logTag, "@@@Created model instance(s) in " + subWatch.toString());

            SeaHelperFactory.obtain(this, this.activity, settings, vesselRenderer.positionOf(PositionEnum.SEA_LEVEL));

            // Creates skybox
            subWatch.mark();
            if (this.skybox == null) {

                // Cache skybox textures.
                if (!TextureCleaner.contains(settings.skybox.getBackName())) {
                    TextureCleaner.put(settings.skybox.getBackName(), UiUtils.loadBitmapAsset(activity, settings.skybox.getBackName()), false, false, false, false);
                }
                if (!TextureCleaner.contains(settings.skybox.getFrontName())) {
                    TextureCleaner.put(settings.skybox.getFrontName(), UiUtils.loadBitmapAsset(activity, settings.skybox.getFrontName()), false, false, false, true);
                }
                if (!TextureCleaner.contains(settings.skybox.getBottomName())) {
                    TextureCleaner.put(settings.skybox.getBottomName(), UiUtils.loadBitmapAsset(activity, settings.skybox.getBottomName()), false, false, false, true);
                }
                if (!TextureCleaner.contains(settings.skybox.getLeftName())) {
                    TextureCleaner.put(settings.skybox.getLeftName(), UiUtils.loadBitmapAsset(activity, settings.skybox.getLeftName()), false, false, false, true);
                }
                if (!TextureCleaner.contains(settings.skybox.getRightName())) {
                    TextureCleaner.put(settings.skybox.getRightName(), UiUtils.loadBitmapAsset(activity, settings.skybox.getRightName()), false, false, false, true);
                }
                if (!TextureCleaner.contains(settings.skybox.getTopName())) {
                    TextureCleaner.put(settings.skybox.getTopName(), UiUtils.loadBitmapAsset(activity, settings.skybox.getTopName()), false, false, false, true);
                }

                // Instantiate and load skybox.
                skybox = new TexturedSkybox(settings.skybox.getLeftName(), settings.skybox.getBackName(), settings.skybox.getRightName(), settings.skybox.getTopName(), settings.skybox.getBottomName(), settings.skybox.getFrontName(), RenderSettings.DEFAULT);
                skybox.load();
            }
            Log.i(logTag, "@@@Created skybox instance in " + subWatch.toString());

            applyWorldParam(2, cameraDistance);
            updateCameraTarget();

        } catch (IOException e) {
            Log.e(logTag, "Oups IO exception : " + e.getMessage());
        }
        subWatch.mark();
        listener.start();

        // On permet le rendu.
        ready = true;
        Log.i(logTag, "Created world in " + watch.toString());
    }

    /**
     * Resets the vessel renderer.
     */
    public void resetVessel() {
        if (vesselRenderer != null) {
            vesselRenderer.scaleMarks();
        }
    }

    /**
     * Nettoie le monde.
     *
     * @param clearRenderer A true pour vider le rendu.
     */
    public void dispose(boolean clearRenderer) {
        ready = false;
        if (SeaHelperFactory.getInstance() != null) {
            SeaHelperFactory.getInstance().destroy();
        }
        if (world != null) {
            world.clear();
            world.release();
            world = null;
        }
        if (fogWorld != null) {
            fogWorld.clear();
            fogWorld.release();
            fogWorld = null;
        }
        if (lightWorld != null) {
            lightWorld.clear();
            lightWorld.release();
            lightWorld = null;
        }
        if (skybox != null) {
            skybox.release();
            skybox = null;
        }
        if (clearRenderer && renderTarget != null) {
            renderTarget.dispose();
            renderTarget = null;
        }
        releaseResources();
    }

    /**
     * Définit la position des effets de vagues.
     *
     * @param value d'offset des effets.
     */
    public void shiftLabels(int value) {
        // Particles are paused while the wave positions are shifted, e.g. a value of 10 moves x
        // and z by 2 and y by 1.
        SeaState.getInstance().setEnabled(false);
        Iterator<WaveTrain> ite = settings.wavetrains.iterator();
        while (ite.hasNext()) {
            WaveTrain train = ite.next();
            train.x += (float) value / 5f;
            train.y += (float) value / 10f;
            train.z += (float) value / 5f;
        }
        SeaState.getInstance().setEnabled(true);
    }

    /**
     * Dessine l'écran.
     */
    public synchronized void drawFrame() {

        try {

            // On attend que le monde soit initialisé.
            if (!ready || loadFailed || vesselModel == null || regle == null || renderTarget == null) {
                try {
                    Thread.sleep(0x28);
                } catch (InterruptedException e) {
                    Log.w(logTag, "Cannot sleep.");
                }
                if (renderTarget != null) {
                    renderTarget.clear(clearColor);
                }
                return;
            }

            // On auto update la lumière.
            if (vesselRenderer.flashCountdown >= 0) {
                if (vesselRenderer.flashCountdown == 0) {
                    vesselRenderer.selectType(-1);
                } else {
                    vesselRenderer.flashCountdown--;
                }
            }

            // Update helper renderer visibility.
            SeaHelperFactory.getInstance().getSea().setVisible(!settings.rainEnabled);

            // Update rendering.
            vesselModel.setVisible(AppPreferences.sceneEnabled || settings.rainEnabled);
            if (barge1Model != null) {
                barge1Model.setVisible(AppPreferences.sceneEnabled || settings.rainEnabled);
            }
            if (barge2Model != null) {
                barge2Model.setVisible(AppPreferences.sceneEnabled || settings.rainEnabled);
            }

            // On adapte la distance de la caméra.
            if (distanceChanged && cameraDistance != targetDistance) {
                distanceChanged = false;
                applyWorldParam(1, cameraDistance);
                applyWorldParam(2, targetDistance);
                cameraDistance = targetDistance;
                SeaHelperFactory.getInstance().getSea().scaleTo(cameraDistance / 25f);
            }

            // Cumulate rotation for actual animation.
            if (ValriraApplication.getTextScale() != 0) {
                // The rotation step scales with the last frameTime over 40, so a full 40 ms budget
                // applies the step unchanged and a shorter sleep applies proportionally less. The
                // pending value is reset to zero right after so it is applied only once.
                AppPreferences.obsAngleDegrees = UiUtils.normalizeAngle(AppPreferences.obsAngleDegrees + (500f * ValriraApplication.getTextScale() * ((float) frameTime / 40f)));
                ValriraApplication.setTextScale(0);
            }
            if (ValriraApplication.getIconScale() != 0) {
                // Height is clamped between minElevation and maxElevation (200 by default) before
                // it reaches the listener.
                AppPreferences.obsHeightMeters = FloatMath.clamp(AppPreferences.obsHeightMeters + (500f * ValriraApplication.getIconScale() * ((float) frameTime / 40f)), minElevation, maxElevation);
                listener.seek(AppPreferences.obsHeightMeters);
                ValriraApplication.setIconScale(0);
            }
            if (ValriraApplication.getSpacingScale() != 0) {
                // Distance is clamped between the listener's speed and elapsed values, then
                // written back as the new speed.
                AppPreferences.obsDistanceNm = FloatMath.clamp(AppPreferences.obsDistanceNm + (1.2f * ValriraApplication.getSpacingScale() * (frameTime / 40f)), listener.getSpeed(), listener.getElapsed());
                listener.setSpeed(AppPreferences.obsDistanceNm);
                ValriraApplication.setSpacingScale(0);
            }

            updateCamera();
            // The auto-rotate step is queued here and consumed on the next frame by the block
            // above, so rotation always lags one frame behind the mode change.
            ValriraApplication.setTextScale(0.001f * autoRotate.getStep());
            updateOrbit();
            checkViewChanged();

            // Update directives.
            if (!capturePending && AppPreferences.waveEnabled) {
                if (!regle.getRule().isNavireEchoue()) {
                    float heave = vesselRenderer.fastFlashLevel();
                    // Offsets and rotations here are relative, so only the change since the last
                    // frame is applied, e.g. a heave going from 1.2 to 1.5 moves the models by
                    // 0.3. The last* fields must stay in step with what has already been applied,
                    // or the models drift.
                    vesselModel.setPositionOffset(0, heave - lastHeave, 0);
                    if (barge1Model != null) {
                        barge1Model.setPositionOffset(0, heave - lastHeave, 0);
                    }
                    if (barge2Model != null) {
                        barge2Model.setPositionOffset(0, heave - lastHeave, 0);
                    }
                    lastHeave = heave;

                    float heading = vesselRenderer.mainFlashLevel();
                    vesselModel.rotateX((float) Math.toRadians(heading - lastHeading));
                    if (barge1Model != null) {
                        barge1Model.rotateX((float) Math.toRadians(heading - lastHeading));
                        // barge2Model is only rotated when barge1Model exists. Every composite
                        // scene builds barge1 first, so barge2 never exists without it.
                        if (barge2Model != null) {
                            barge2Model.rotateX((float) Math.toRadians(heading - lastHeading));
                        }
                    }
                    lastHeading = heading;

                    float roll = vesselRenderer.slowFlashLevel();
                    vesselModel.rotateZ((float) Math.toRadians(roll - lastRoll));
                    if (barge1Model != null) {
                        barge1Model.rotateZ((float) Math.toRadians(roll - lastRoll));
                        if (barge2Model != null) {
                            barge2Model.rotateZ((float) Math.toRadians(roll - lastRoll));
                        }
                    }
                    lastRoll = roll;
                }
            }

            // On maintient l'eclairage.
            this.vesselRenderer.updateAll();
            if (barge1Renderer != null) {
                this.barge1Renderer.updateAll();
            }
            if (barge2Renderer != null) {
                this.barge2Renderer.updateAll();
            }

            long ticks = UiUtils.nowMillis();
            SeaHelperFactory.getInstance().update(renderEnabled);
            if (renderTarget != null) {
                // Rain mode clears the whole color buffer. Otherwise only depth is cleared,
                // because the skybox draw that follows repaints the background.
                if (settings.rainEnabled) {
                    renderTarget.clear(clearColor);
                } else {
                    renderTarget.clearDepth();
                }
            }
            if (skybox != null && AppPreferences.sceneEnabled) {
                skybox.draw(world, renderTarget);
            }
            // The main and fog worlds are prepared and drawn only when the scene is enabled or it
            // is raining. The light world is always drawn, so lights stay visible without the
            // scene.
            if (AppPreferences.sceneEnabled || settings.rainEnabled) {
                world.prepare(renderTarget);
                fogWorld.prepare(renderTarget);
            }
            lightWorld.prepare(renderTarget);
            if (AppPreferences.sceneEnabled || settings.rainEnabled) {
                world.draw(renderTarget);
                fogWorld.draw(renderTarget);
            }
            lightWorld.draw(renderTarget);
            // Markers are drawn only in the frame that captureFrame will read back, so they appear
            // in captures and not in normal frames.
            if (capturePending) {
                overlay.drawMarkers(renderTarget, world, vesselRenderer.marks, vesselRenderer, view, overlayScale);
                overlay.drawMarkers(renderTarget, world, vesselRenderer.spheres, vesselRenderer, view, overlayScale);
                if (barge1Renderer != null) {
                    overlay.drawMarkers(renderTarget, world, barge1Renderer.marks, barge1Renderer, view, overlayScale);
                    overlay.drawMarkers(renderTarget, world, barge1Renderer.spheres, barge1Renderer, view, overlayScale);
                }
                if (barge2Renderer != null) {
                    overlay.drawMarkers(renderTarget, world, barge2Renderer.marks, barge2Renderer, view, overlayScale);
                    overlay.drawMarkers(renderTarget, world, barge2Renderer.spheres, barge2Renderer, view, overlayScale);
                }
            }

            long ticker2 = UiUtils.nowMillis() - ticks;
            if (ticker2 > 0) {
                // Frame pacing targets 40 ms per frame: the sleep is whatever remains of 40 ms
                // after the world update and draw, e.g. 12 ms of work gives a 28 ms sleep. When
                // the work already took 40 ms or more, frameTime becomes zero and no
                // sleep happens. The value is kept and reused next frame to scale the accumulated
                // rotation, height and distance steps.
                frameTime = Math.max(0L, (long) (40f - ticker2));
                if (frameTime > 0) {
                    Thread.sleep(frameTime);
                }
            }

            drawOverlay();
            drawLabels();
            renderTarget.flush();

        } catch (final Exception ex) {

            // A shader compile failure is reported through SeaHelperFactory. A ZipException or
            // EOFException as the cause marks the load as failed, which stops further rendering
            // attempts through the guard above. Every exception is logged and followed by a 40 ms
            // sleep so that a persistent error does not spin the render loop.
            if (ex.getMessage() != null && ex.getMessage().indexOf("Failed to load and compile fragment shaders!") >= 0) {

                SeaHelperFactory.onShaderError(activity);

            } else if (ex.getCause() != null && (ex.getCause() instanceof ZipException || ex.getCause() instanceof EOFException)) {
                ready = false;
                loadFailed = true;
                listener.onError(ex.getCause());
            }

            StringWriter writer = new StringWriter();
            ex.printStackTrace(new PrintWriter(writer));
            Log.e(logTag, "Unexpected : " + writer.toString());
            try {
                // On ralentit la boucle la boucle de rendu pour économiser le CPU.
                Thread.sleep(0x28);
            } catch (InterruptedException e) {
                Log.w(logTag, "Cannot sleep.");
            }
        }
    }

    /**
     * Draw the modle overlay (logo).
     */
    private void drawOverlay() {
        if (!overlayVisibleFlag || saveAsScene) {
            return;
        }
        if (logoTexture != null) {
            renderTarget.drawTexture(logoTexture, 0, 0, overlayRect.left - 60, overlayRect.top + 30, logoTexture.getWidth(), logoTexture.getHeight(), overlayRect.right - overlayRect.left, overlayRect.bottom - overlayRect.top, 0xFF, false, null);
        }
    }

    private void checkViewChanged() {
        Bearing view = Bearing.currentSide();
        if (this.lastView != view) {
            Log.i(logTag, "Vue has changed from " + this.lastView + " to " + view);
            listener.bindScene(view);
            this.lastView = view;
        }
    }

    /**
     * -1000 is the sentinel for no orbit. When an orbit is set, the angle is in radians and
     * overrides the x and z offsets that updateCamera just set, while y is kept. Only the main
     * world is updated here, not lightWorld.
     */
    private void updateOrbit() {
        if (orbitAngle == -1000.0F) {
            return;
        }
        float cx = (float) -(cameraDistance * Math.cos(orbitAngle));
        float cz = (float) (cameraDistance * Math.sin(orbitAngle));
        float cy = world.getSettings().getOffset().y;
        setViewOffset(cx, cy, cz);
        world.getSettings().setLightPosition(vesselModel.getCenterCopy());
        world.getSettings().setParam(1, cameraDistance);
        HullBounds.setOrientation(0, (float) (-orbitAngle - (Math.PI / 2f) + Math.PI), (float) (orbitAngle + (Math.PI / 2f)), world.getSettings());
        world.getSettings().setParam(2, cameraDistance);
    }

    /**
     * Returns the height to use for the scene.
     *
     * @return la hauteur à utiliser.
     */
    public float getSceneHeight() {
        // Base height is 525, or 210 when the renderer height does not exceed its pivot or when
        // the rule shows a downward cone. Composite rules triple it, e.g. 525 becomes 1575.
        // Requires vesselRenderer and regle to be set.
        float height = 525.0f;
        if (!(vesselRenderer.getRenderer().getHeight() > vesselRenderer.getRenderer().getPivot()) || regle.getRule().getAllSignals().contains(SignalEnum.CONE_POINTE_VERS_LE_BAS)) {
            height = 210.0f;
        }
        if (regle.getRule().isComposite()) {
            height = height * 3f;
        }
        return height;
    }

    /**
     * @return offset of the camera
     */
    public float getCameraOffset() {
        return getSceneHeight() * 0.25f;
    }

    /**
     * Returns the current camera distance (mostly for gui sub views).
     */
    public float getCameraDistance() {
        return cameraDistance;
    }

    /**
     * Returns the current zoom (mostly for gui sub views).
     */
    public float getZoom() {
        return zoom;
    }

    /**
     * Returns app storage folder.
     */
    public String getStoragePath() {
        return ValriraApplication.getExternalDirPath();
    }

    /**
     * Est-ce qu'un feu de portée indiquée est visible ?
     *
     * @param range position visible de la portée
     * @return A true lorsque un feu indiqué est visible.
     */
    public boolean isLightRangeShown(PorteeFeuEnum range) {
        return (vesselRenderer == null ? false : vesselRenderer.isInRange(range));
    }

    public boolean isCapturePending() {
        return capturePending;
    }

    /**
     * Est-ce qu'un secteur indiqué est visible ?
     *
     * @param zone position visible de la zone
     * @return A true lorsque le secteur indiqué est visible.
     */
    public boolean isSectorShown(SecteurEnum zone) {
        return vesselRenderer == null ? false : vesselRenderer.isSectorVisible(zone);
    }

    /**
     * Draws a frame, then handles the pending capture steps.
     *
     * @param gl
     */
    @Override
    public void onDrawFrame(GL10 gl) {
        // The order matters here. The frame is drawn first, then the pixels are read back while
        // the buffer still holds it, and only after that does the capture step machine advance.
        drawFrame();
        captureFrame();
        advanceCaptureStep();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    /**
     * Called if the geometry of the view changes, for example when the device's
     * screen orientation changes.
     *
     * @param gl
     * @param width
     * @param height
     */
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        Log.i(logTag, "onSurfaceChanged " + width + "x" + height);
        this.setSurfaceSize(width, height);

        // The render target is rebuilt at each size change and the world is recreated, so all
        // size-dependent state follows the new surface.
        if (renderTarget != null) {
            renderTarget.dispose();
            renderTarget = null;
        }
        if (HullBounds.isGlSupported(activity)) {
            renderTarget = new Renderer3D(width, height);
        } else {
            renderTarget = new Renderer3D(gl, width, height);
        }
        createWorld();
    }

    /**
     * Initialise le rendu.
     *
     * @param act        Activité parente.
     * @param width      Largeur de l'écran.
     * @param height     Hauteur de l'écran.
     * @param tweaks     Paramètres scène.
     * @param controller Listener du rendu.
     * @param language   Langue des textes.
     * @param capture    A true si mode capture.
     */
    public void configure(ValriraBaseActivity act, float width, float height, SceneConfig tweaks, SimulationController controller, LanguageEnum language, boolean capture) {
        initFontCache(language);
        this.activity = act;
        this.settings = tweaks;
        this.captureMode = capture;
        this.listener = controller;
        this.overlay = new MarkerRenderer(act);
        this.logoTexture = loadLogoTexture();
        // In landscape the logo box is 20% of the width, keeps the screen's aspect ratio and sits
        // in the bottom-right corner, e.g. 1000x500 gives 200x100. In portrait the box is empty.
        if (width > height) {
            float iconWidth = width * 0.20f;
            float iconHeight = ((float) height / (float) width) * iconWidth;
            this.overlayRect = new Rect((int) (width - iconWidth), (int) (height - iconHeight), (int) (width - iconWidth) + (int) iconWidth, (int) (height - iconHeight) + (int) iconHeight);
        } else {
            this.overlayRect = new Rect(0, 0, 0, 0);
        }
    }

    public boolean isCaptureMode() {
        return this.captureMode;
    }

    public SceneRenderer(ValriraBaseActivity activity, float width, float height, SceneConfig settings, GameEntry regle, SimulationController listener, LanguageEnum language, boolean captureMode) {
        this();
        initialize(activity, width, height, settings, regle, listener, language, captureMode);
    }

    public String getCaptureFileName() {
        return this.regle.getRule().getDeepLinkId() + ".png";
    }

    public MarkerRenderer getOverlay() {
        return overlay;
    }

    public World getLightWorld() {
        return this.lightWorld;
    }

    public Texture loadLogoTexture() {
        Texture texture = null;
        String key = "TEXTURE_LOGO_MOB";
        if (!TextureCleaner.contains(key)) {
            try {
                // If scaling the logo to 352x256 fails, the logo is decoded at its natural size
                // instead. When the key is already cached the cached texture is returned.
                Bitmap bitmap = UiUtils.createBitmapFromResource(activity.getResources(), 2131165525, (int) (256 * 1.375), 256, true);
                texture = TextureCleaner.put(key, bitmap, true, true, true, true);
                bitmap.recycle();
            } catch (Exception e) {
                e.printStackTrace(System.err);
                TextureCleaner.remove(key);
                texture = TextureCleaner.put(key, BitmapFactory.decodeResource(activity.getResources(), 2131165525), true, true, true, true);
            }
            Log.i(logTag, "Loaded LOGO image.");
        } else {
            texture = TextureCleaner.get(key);
        }
        return texture;
    }

    public String getSceneFileName() {
        return this.regle.getRule().getDeepLinkId() + "_scene.png";
    }

    public World getWorld() {
        return this.world;
    }

    public void setRendererState(int type) {
        if (vesselRenderer != null) {
            vesselRenderer.selectType(type);
        }
    }

    private static Bitmap createIconBitmap(Bitmap input, final int size) {

        // Prepare images.
        Bitmap icon = toCircularBitmap(input);
        Bitmap thumbnail = UiUtils.scaleBitmapToFit(icon, size, size);
        icon.recycle();
        return thumbnail;
    }

    /**
     * The capture sequence runs one step per frame: 0 prepares the preferences, 1 requests a
     * capture on the next frame, 2 saves that frame's bitmap, and the step then jumps straight to
     * 5, which builds the thumbnail. Step 6 resets to -1, which means idle; steps 3 and 4 are
     * never used. setScene starts the sequence at 0.
     */
    private void advanceCaptureStep() {
        switch (captureStep) {

            // Prepare.
            case 0:
                setRenderEnabled(false);
                applyDayNightScale();
                AppPreferences.sectorEnabled = false;
                AppPreferences.waveEnabled = false;
                AppPreferences.sceneEnabled = true;
                captureStep++;
                break;

            // Do the render.
            case 1:
                setCaptureOptions(true, false, false);
                overlay.setStopAtFirst(this.scene.getRule().isJour());
                overlay.setSelectionActive(true);
                setCaptureMode(true);
                captureStep++;
                break;

            // Do the capture.
            case 2:
                // The selection is read before selection mode is turned off, because captureFrame
                // ran during this frame with selection active.
                captureState = overlay.getSelection();
                overlay.setSelectionActive(false);
                overlay.setStopAtFirst(false);
                try {
                    UiUtils.saveBitmapToFile(captureBitmap, ValriraApplication.getExternalDirPath(), this.scene.toString() + "_card.png");
                    Log.i(logTag, "Saved capture to " + ValriraApplication.getExternalDirPath() + "/" + this.scene.toString() + "_card.png");
                } catch (Exception e) {
                    Log.e(logTag, "Cannot save (1) : " + e.getMessage(), e);
                }
                setCaptureMode(false);
                captureStep = 5;
                break;

            // Do the thumbnail.
            case 5: {
                try {

                    // Basic paint.
                    Paint paint = new Paint();
                    paint.setAntiAlias(true);

                    // Draw a square.
                    Rect localBounds = computeBounds(captureState.getPoints(), captureBitmap.getWidth());
                    captureState.setVisibleRect(localBounds);
                    BoardState.saveCapture(getStoragePath(), scene.getCapFileName(), captureState);
                    // The crop is a square that is at least 700 px on a side, centred on the
                    // selected points, e.g. bounds of 200x400 become a 700x700 square.
                    int sideSize = Math.max(localBounds.width(), localBounds.height());
                    if (sideSize < 700) {
                        sideSize = 700;
                    }
                    Rect srcRect = new Rect(localBounds.centerX() - sideSize / 2, localBounds.centerY() - sideSize / 2, localBounds.centerX() + sideSize / 2, localBounds.centerY() + sideSize / 2);

                    // Fit rect inside bitmap bounds.
                    if (srcRect.top < 0) {
                        int offsetY = Math.abs(srcRect.top);
                        srcRect.top += offsetY;
                        srcRect.bottom += offsetY;
                    }
                    if (srcRect.left < 0) {
                        int offsetX = Math.abs(srcRect.left);
                        srcRect.left += offsetX;
                        srcRect.right += offsetX;
                    }
                    if (srcRect.right > captureBitmap.getWidth()) {
                        int offsetX = captureBitmap.getWidth() - srcRect.right;
                        srcRect.left += offsetX;
                        srcRect.right += offsetX;
                    }

                    // Add a margin, clamped to the bitmap bounds.
                    srcRect.left = srcRect.left - 50;
                    srcRect.top = srcRect.top - 50;
                    srcRect.right = srcRect.right + 50;
                    srcRect.bottom = srcRect.bottom + 50;
                    if (srcRect.left < 0) {
                        srcRect.left = 0;
                    }
                    if (srcRect.top < 0) {
                        srcRect.top = 0;
                    }
                    if (srcRect.right > captureBitmap.getWidth()) {
                        srcRect.right = captureBitmap.getWidth();
                    }
                    if (srcRect.bottom > captureBitmap.getHeight()) {
                        srcRect.bottom = captureBitmap.getHeight();
                    }
                    Bitmap alphaMap = captureBitmap;

                    // Replace the background colors.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        int border = captureBitmap.getColor(0, 0).toArgb();
                        int otherColor = this.scene.getRule().isJour() ? Color.rgb(222, 237, 245) : Color.rgb(12, 34, 52);
                        Bitmap intermediate = UiUtils.replaceColor(captureBitmap, border, otherColor);
                        int otherBorder = intermediate.getColor(intermediate.getWidth() - 1, intermediate.getHeight() - 1).toArgb();
                        int endColor = this.scene.getRule().isJour() ? Color.rgb(32, 56, 96) : Color.rgb(6, 10, 17);
                        alphaMap = UiUtils.replaceColor(intermediate, otherBorder, endColor);
                    }

                    // Draw over
                    Rect dstRect = new Rect(0, 0, sideSize, sideSize);
                    Bitmap rawCapture = Bitmap.createBitmap(dstRect.right, dstRect.bottom, Bitmap.Config.ARGB_8888);
                    Canvas iconCanvas = new Canvas(rawCapture);
                    iconCanvas.drawBitmap(alphaMap, srcRect, dstRect, paint);
                    // The thumbnail is cropped to 300x300 and then masked to a circle of the same
                    // size.
                    Bitmap thumbnail300 = ThumbnailUtils.extractThumbnail(rawCapture, 300, 300);

                    thumbnail300 = createIconBitmap(thumbnail300, 300);
                    UiUtils.saveBitmapToFile(thumbnail300, ValriraApplication.getExternalDirPath(), scene.toString() + "_icon.png");

                } catch (Exception e) {
                    Log.e(logTag, "Cannot save(2) : " + e.getMessage(), e);
                }
                captureStep++;
                break;
            }

            // Final.
            case 6:
                captureStep = -1;
                break;
        }
    }

    private void captureFrame() {

        // Perform capture.
        if (!capturePending) {
            return;
        }
        // The flag is cleared before reading, so exactly one frame is captured per request, even
        // when the read or save throws.
        capturePending = false;

        // Capture.
        try {

            // The read happens after drawFrame in the same onDrawFrame call, so it returns the
            // frame just drawn. The bitmap is kept for the capture steps even when it is not saved
            // here.
            captureBitmap = HullBounds.readPixels(renderTarget);
            if (saveBitmap) {
                String fileName = (saveAsScene ? getSceneFileName() : getCaptureFileName());
                Log.i(logTag, "Saving capture bitmap (2) to " + ValriraApplication.getExternalDirPath() + "/" + fileName);
                UiUtils.saveBitmapToFile(captureBitmap, ValriraApplication.getExternalDirPath(), fileName);
            }

        } catch (Exception e) {

            Log.e(logTag, "Oups capture failed ", e);
        }
    }

    private static Bitmap toCircularBitmap(Bitmap bitmap) {

        if (bitmap == null) {
            return null;
        }

        // Preparing the canvas and paint
        Paint paint = new Paint();
        // The output is a square whose side is the input width, so a non-square input has its
        // height stretched or cropped to match.
        Bitmap rawCircularBitmap = Bitmap.createBitmap(Math.round(bitmap.getWidth()), Math.round(bitmap.getWidth()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(rawCircularBitmap);
        Rect rawBounds = new Rect(0, 0, Math.round(bitmap.getWidth()), Math.round(bitmap.getWidth()));
        RectF rawOval = new RectF(0, 0, Math.round(bitmap.getWidth()), Math.round(bitmap.getWidth()));

        // Get the actual drawing area
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawBitmap(bitmap, rawBounds, rawOval, paint);

        // Composing the final bitmap
        Bitmap outputBitmap = Bitmap.createBitmap(Math.round(bitmap.getWidth()), Math.round(bitmap.getWidth()), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(outputBitmap);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(Color.RED);

        // Draw the circle without border
        canvas.drawOval(rawOval, paint);
        // SRC_IN keeps the bitmap pixels only where the red oval was drawn, so everything outside
        // the circle becomes transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(rawCircularBitmap, 0, 0, paint);

        // Return the composed bitmap
        return outputBitmap;
    }

    private Rect computeBounds(List points, final int size) {

        // Asserts.
        if (points == null || points.size() == 0) {
            return new Rect(0, 0, size, size);
        }

        // Compute local bounds.
        Rect localBounds = new Rect(10000, 10000, 0, 0);
        Iterator<Point> ite = points.iterator();
        while (ite.hasNext()) {
            Point p = ite.next();
            if (p.x < localBounds.left) {
                localBounds.left = p.x;
            }
            if (p.x > localBounds.right) {
                localBounds.right = p.x;
            }
            if (p.y < localBounds.top) {
                localBounds.top = p.y;
            }
            if (p.y > localBounds.bottom) {
                localBounds.bottom = p.y;
            }
        }
        return localBounds;
    }

}
