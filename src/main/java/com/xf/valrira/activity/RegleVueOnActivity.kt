/*
 * Shows a rule entry as a 3D rendered scene or, with 3D off, as a static bitmap, and builds a
 * panel of selectors and toggles that read and write AppPreferences. onCreate resolves the entry
 * from the intent, picks or reuses the shared SceneConfig, creates the SceneRenderer and then
 * builds the controls, which read the renderer's scene height. The activity also implements
 * SimulationController: start() hides the loading views and applies camera and zoom, after which
 * bindScene is allowed to act, while seek and setSpeed refresh the height and distance labels.
 * Accelerometer readings shift the renderer's labels, and touch drags adjust text, icon and
 * spacing scales. Some toggles recreate or restart the activity, and the companion's sceneConfig
 * carries the scene across a restart.
 */
package com.xf.valrira.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Paint
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import animation.ViewAnimator
import app.ui.binding.BaseSettingsBinding
import app.boat.BoatType
import com.xf.valrira.R
import com.xf.valrira.ValriraApplication
import app.dialog.LightDialog as AmbientLightDialog
import app.dialog.DistanceDialog
import app.dialog.HeightDialog
import app.dialog.MessageDialog as HintDialog
import app.dialog.ShapeSizeDialog
import picker.CielDialog
import picker.MerDialog
import picker.VesselDialog
import picker.VisibiliteDialog
import app.regle.view.Bearing
import app.regle.view.GameEntry
import app.render.CornerPosition
import app.render.SceneRenderer
import app.render.SimulationController
import app.valrira.rules.AppPreferences
import app.valrira.rules.AppVersion
import app.valrira.rules.Feature
import app.sea.scene.BeaufortScale
import app.sea.scene.SceneConfig
import app.sea.scene.SeaState
import app.sea.scene.Skybox
import app.sea.scene.TimeOfDay
import app.sea.scene.Visibility
import selector.VueSelectorBase
import app.ui.tags.TagManagerDialog
import ui.AccelerometerListener
import app.ui.HullBounds
import app.ui.UiUtils
import selector.VueSelectorDialog
import java.io.File
import java.lang.ref.WeakReference

/**
 * The SceneRenderer built in setupRenderer is handed this activity, which implements
 * SimulationController through the overrides further down.
 */
class RegleVueOnActivity : ActivityRegleTools(), SimulationController {

    /**
     * Set in onCreate; start() logs the time from this point to GL context creation.
     */
    private var startTime: Long = 0

    /**
     * Bearing spinner created in setupSceneControls; bindScene dereferences it with !!, so it has
     * to exist before rendererReady turns true.
     */
    private var vueSelector: VueSelectorBase<*>? = null

    private lateinit var binding: BaseSettingsBinding

    /**
     * Stays null when 3D is off, because setupSceneControls returns before creating it; setSpeed
     * checks for null before using it.
     */
    private var distanceLabel: TextView? = null

    /**
     * Same as distanceLabel: null with 3D off, and seek returns early in that case.
     */
    private var heightLabel: TextView? = null

    /**
     * Lower distance bound for DistanceDialog, in the same units as AppPreferences.obsDistanceNm
     * (scene units divided by 1000).
     */
    private var minRange = 0f

    /**
     * Upper distance bound, always at least one scene unit above the lower one, as
     * setupSceneControls forces max above min.
     */
    private var maxRange = 0f

    private var sensorManager: SensorManager? = null

    private var accelerometer: Sensor? = null

    /**
     * Its callback forwards each angle to setRendererAngle; it is registered in onResume and
     * unregistered in onPause.
     */
    private var sensorListener: AccelerometerListener? = null

    internal var renderer: SceneRenderer? = null

    private var rootView: View? = null

    /**
     * False until the delayed camera setup in start() completes; bindScene ignores every call
     * while it is false.
     */
    private var rendererReady = false

    /**
     * Zoom value handed to renderer.setZoom in start(); setupSceneControls derives it from the
     * stored distance, and forces it to 0.4 for composite rules.
     */
    private var obsAngle = 0f

    /**
     * -1 means no drag is in progress; onTouchEvent turns a move that starts from -1 into a zero
     * delta.
     */
    private var touchX: Float = -1.0f
    private var touchY: Float = -1f

    /**
     * Tapping the spinner opens VueSelectorDialog over the same spinner instance; setup() runs
     * only after the value and listener are set.
     */
    private fun createVueSelector(): VueSelectorBase<*> {
        // The choices come from Bearing.getSideOrder(), so a HORIZON orientation is shown as FACE
        // in the spinner.
        val vue: Bearing = if (regleVue!!.orientation == Bearing.HORIZON) Bearing.FACE else regleVue!!.orientation
        val vueSpinner: VueSelectorBase<*> = ResourceChoiceSpinner(this, vue, Bearing.getSideOrder())
        vueSpinner.set(vue)
        vueSpinner.setListener {
            val vueSelector = VueSelectorDialog(this, vueSpinner)
            vueSelector.show()
        }
        vueSpinner.setup()
        return vueSpinner
    }

    /**
     * Toggle for AppPreferences.impractical, built with the current value as its initial state.
     */
    private fun createLightsToggle(): TextView {
        val regleSetting: TextView = VueSelectorBase.createList(
            this, getString(R.string.settings_toggle_impractical), AppPreferences.impractical, R.drawable.settings, R.drawable.center_divider_vert,
            R.style.SettingsToggleText
        )
        regleSetting.setOnClickListener {
            // The new value is saved before the activity is recreated, so the rebuilt screen reads
            // it.
            AppPreferences.impractical = !AppPreferences.impractical
            AppPreferences.savePreferences()
            UiUtils.showSnackbarWithColor(this, getString(R.string.settings_warning_impractical), 10000)
            // Recreation waits 1500 ms, which leaves the 10 s snackbar visible briefly before the
            // screen is rebuilt.
            Handler(Looper.getMainLooper())
                .postDelayed({
                    UiUtils.recreateActivity(this)
                }, 1500)
        }

        // View is visible only for rules with RAM/CBD lights and several signals
        val regle = regleVue!!.rule
        val visibility: Int
        visibility = if (regle.containsRamCbdLights()) {
            if (regle.allSignals.size > 1) {
                View.VISIBLE
            } else {
                View.GONE
            }
        } else {
            View.GONE
        }
        regleSetting.visibility = visibility
        return regleSetting
    }

    /**
     * Builds the settings column. The order of addView calls is the on-screen order. It reads
     * renderer!!.sceneHeight and regleVue, so onCreate calls it only after setupRenderer.
     */
    private fun setupSceneControls() {
        vueSelector = createVueSelector()
        binding.settingsContainer.addView(vueSelector)

        // Toggle viewer panel
        val settingEnable = AppPreferences.settingsEnabled
        binding.header.lockButton.setBackgroundResource(if (settingEnable) R.drawable.lock_open else R.drawable.lock)

        // With 3D off, the panel holds only the view selector and the lock icon; no distance or
        // height labels are created.
        if (!AppPreferences.d3dEnabled) {
            return
        }
        val sceneHeight = renderer!!.sceneHeight
        val r = regleVue!!.rule
        // Example: a non-composite rule with sceneHeight 300 gets min 300; if scaleUp of the range
        // plus 0.2 returned 250, max would become 301, keeping max above min.
        val min: Float = if (r.isComposite) 200.0f else sceneHeight
        val max: Float = SceneRenderer.scaleUp(r.porteeNM + 0.2f).let {
            if (it > min) it else min + 1
        }
        val zoom = SceneRenderer.scaleUp(AppPreferences.obsDistanceNm)
        // A stored distance outside [min, max] is replaced by the scene height, so DistanceDialog
        // never opens outside its bounds.
        if (zoom < min || zoom > max) {
            AppPreferences.obsDistanceNm = sceneHeight / 1000.0f
            obsAngle = SceneRenderer.scaleDown(sceneHeight)
        } else {
            AppPreferences.obsDistanceNm = zoom / 1000.0f
            obsAngle = AppPreferences.obsDistanceNm
        }
        // Composite rules always start at 0.4, overriding both branches above.
        if (regleVue!!.rule.isComposite) {
            obsAngle = 0.4f
            AppPreferences.obsDistanceNm = obsAngle
        }
        AppPreferences.savePreferences()
        // Bounds are stored divided by 1000 to match obsDistanceNm, which DistanceDialog and the
        // labels use.
        minRange = min / 1000.0f
        maxRange = max / 1000.0f

        distanceLabel = createDistanceSelector()
        heightLabel = createHeightSelector()
        binding.settingsContainer.addView(distanceLabel)
        binding.settingsContainer.addView(heightLabel)
        // Glow, scene and sector toggles are only added for rules that are not day rules.
        if (!regleVue!!.rule.isJour()) {
            binding.settingsContainer.addView(createGlowSelector())
            binding.settingsContainer.addView(createSceneSelector())
            binding.settingsContainer.addView(createSectorSelector())
        }
        binding.settingsContainer.addView(createWaveSelector())
        binding.settingsContainer.addView(createSyncSelector())
        binding.settingsContainer.addView(createLightsToggle())
        // Everything below needs Feature.VESSEL_SET; without it the panel ends with the lights
        // toggle.
        if (!isFeatureUnlocked(Feature.VESSEL_SET)) {
            Log.i(TAG, "User does not own " + Feature.VESSEL_SET)
            return
        }
        // Labels are loaded into each enum value before the spinners below are built from those
        // values.
        for (e in BoatType.values()) {
            e.loadName(this)
        }
        for (e in Skybox.values()) {
            e.loadLabel(this)
        }
        for (e in Visibility.values()) {
            e.loadLabel(this)
        }
        for (e in SeaState.values()) {
            e.loadLabel(this)
        }
        // The shape size selector appears only for rules that contain a shape.
        if (regleVue!!.rule.containsMarque()) {
            binding.settingsContainer.addView(createShapeSizeSelector())
        }
        binding.settingsContainer.addView(createAmbientLightSelector())

        // A vessel choice is offered only when the rule's navire has more than one renderer.
        if (regleVue!!.rule.navire.renderers.size > 1) {
            binding.settingsContainer.addView(createVesselSelector())
        }
        binding.settingsContainer.addView(createCielSelector())
        binding.settingsContainer.addView(createVisibiliteSelector())
        binding.settingsContainer.addView(createMerSelector())

        // Debug only: button to capture the scene.
        if (ValriraApplication.DEBUG) {
            val captureSetting = TextView(this)
            captureSetting.setTextAppearance(this, R.style.TextTheme)
            captureSetting.setTextColor(ContextCompat.getColor(this, R.color.accent))
            captureSetting.setPadding(30, 0, 30, 0)
            captureSetting.background = UiUtils.createRoundedDrawable(this, R.color.color_strike)
            captureSetting.isClickable = true
            captureSetting.text = "Capture"
            // Turns on the overlay and asks the renderer for a capture with all three options set.
            captureSetting.setOnClickListener {
                renderer!!.setOverlayVisible(true)
                renderer!!.setCaptureOptions(true, true, true)
            }
            binding.settingsContainer.addView(captureSetting)
        }
    }

    private fun createShapeSizeSelector(): TextView {
        val labelView: TextView = createSelectorView(
            R.drawable.ic_full_ball, ShapeSizeDialog.Companion.formatShapeSize(AppPreferences.shapeSize)
        )
        labelView.setOnClickListener {
            // ValueListener receives the label so it can show the value chosen in the dialog.
            val dialog = ShapeSizeDialog(this, ValueListener(this, labelView))
            dialog.show()
        }
        return labelView
    }

    private fun createVisibiliteSelector(): VueSelectorBase<*> {
        // The current visibility preference is both the initial selection and the spinner's text.
        val visibilite = AppPreferences.getRendererVisibilite()
        val spinner: VueSelectorBase<*> = ObjectSpinner(this, visibilite, Visibility.values(), visibilite.toString())
        spinner.set(visibilite)
        spinner.setListener {
            val vueSelector = VisibiliteDialog(this, spinner)
            vueSelector.show()
        }
        spinner.setup()
        return spinner
    }

    private fun createVesselSelector(): VueSelectorBase<*> {
        // Choices are limited to the renderers of this rule's navire; the selection comes from the
        // stored preference for that navire.
        val vessels: Array<BoatType> = regleVue!!.rule.navire.renderers
        val vessel: BoatType = AppPreferences.getRendererVessel(regleVue!!.rule.navire)
        val spinner: VueSelectorBase<*> = StringIdSpinner(
            this,
            vessel,
            vessels,
            getString(vessel.nameResId)
        )
        spinner.set(vessel)
        spinner.setListener {
            val vueSelector = VesselDialog(this, spinner)
            vueSelector.show()
        }
        spinner.setup()
        return spinner
    }

    private fun createCielSelector(): VueSelectorBase<*> {
        // Sky choices are filtered to day or night skyboxes to match the rule, and the stored sky
        // is looked up for that time of day.
        val boolean = if (regleVue!!.rule.isJour()) TimeOfDay.JOUR else TimeOfDay.NUIT
        val ciel = AppPreferences.getRendererCiel(boolean)
        val spinner: VueSelectorBase<*> = JourSpinner(this, ciel, boolean, Skybox.filterByDaylight(regleVue!!.rule.isJour()), ciel.toString())
        spinner.set(ciel)
        spinner.setListener {
            val vueSelector = CielDialog(this, spinner)
            vueSelector.show()
        }
        spinner.setup()
        return spinner
    }

    private fun createMerSelector(): VueSelectorBase<*> {
        val state = AppPreferences.getRendererMer()
        val spinner: VueSelectorBase<*> = ShortTextSpinner(this, state, SeaState.values(), state.toString())
        spinner.set(state)
        spinner.setListener {
            val vueSelector = MerDialog(this, spinner)
            vueSelector.show()
        }
        spinner.setup()
        return spinner
    }

    private fun createGlowSelector(): TextView {
        val labelView: TextView
        labelView = VueSelectorBase.createToggle(this, R.string.settings_toggle_glow, AppPreferences.glowEnabled, R.drawable.glow, R.drawable.center_divider_vert)
        // Each tap flips the preference, saves it, then updates the strike-through and icon tint
        // to match the new value.
        labelView.setOnClickListener {
            AppPreferences.glowEnabled = !AppPreferences.glowEnabled
            AppPreferences.savePreferences()
            // A disabled option is drawn with its text struck through; an enabled one has no paint
            // flags.
            labelView.paintFlags = if (AppPreferences.glowEnabled) 0 else Paint.STRIKE_THRU_TEXT_FLAG
            UiUtils.setCompoundDrawable(this, labelView, R.drawable.glow, AppPreferences.glowEnabled, R.color.on)
        }
        return labelView
    }

    private fun createAmbientLightSelector(): TextView {
        val labelView: TextView = createSelectorView(
            R.drawable.ligth_control, AmbientLightDialog.Companion.formatPercent(AppPreferences.getAmbientLight())
        )
        labelView.setOnClickListener {
            val dialog = AmbientLightDialog(this, SliderTextListener(this, labelView))
            dialog.show()
        }
        return labelView
    }

    private fun createSectorSelector(): TextView {
        val labelView: TextView
        labelView = VueSelectorBase.createToggle(this, R.string.settings_toggle_sectors, AppPreferences.sectorEnabled, R.drawable.round_signal_cellular_4_bar_24, R.drawable.center_divider_vert)
        labelView.setOnClickListener {
            AppPreferences.sectorEnabled = !AppPreferences.sectorEnabled
            AppPreferences.savePreferences()
            labelView.paintFlags = if (AppPreferences.sectorEnabled) 0 else Paint.STRIKE_THRU_TEXT_FLAG
            UiUtils.setCompoundDrawable(this, labelView, R.drawable.round_signal_cellular_4_bar_24, AppPreferences.sectorEnabled, R.color.on)
        }
        return labelView
    }

    private fun createSceneSelector(): TextView {
        val labelView: TextView
        labelView = VueSelectorBase.createToggle(this, R.string.settings_toggle_scene, AppPreferences.sceneEnabled, R.drawable.global, R.drawable.center_divider_vert)
        labelView.setOnClickListener {
            AppPreferences.sceneEnabled = !AppPreferences.sceneEnabled
            AppPreferences.savePreferences()
            labelView.paintFlags = if (AppPreferences.sceneEnabled) 0 else Paint.STRIKE_THRU_TEXT_FLAG
            UiUtils.setCompoundDrawable(this, labelView, R.drawable.global, AppPreferences.sceneEnabled, R.color.on)
        }
        return labelView
    }

    private fun createWaveSelector(): TextView {
        val labelView: TextView
        labelView = VueSelectorBase.createToggle(this, R.string.settings_toggle_waves, AppPreferences.waveEnabled, R.drawable.round_waves_24, R.drawable.center_divider_vert)
        labelView.setOnClickListener {
            AppPreferences.waveEnabled = !AppPreferences.waveEnabled
            AppPreferences.savePreferences()
            labelView.paintFlags = if (AppPreferences.waveEnabled) 0 else Paint.STRIKE_THRU_TEXT_FLAG
            UiUtils.setCompoundDrawable(this, labelView, R.drawable.round_waves_24, AppPreferences.waveEnabled, R.color.on)
        }
        return labelView
    }

    private fun createSyncSelector(): TextView {
        val labelView: TextView
        labelView = VueSelectorBase.createToggle(this, R.string.settings_toggle_sync, AppPreferences.syncDescriptions, R.drawable.sync, R.drawable.center_divider_vert)
        // Besides flipping the preference, this re-applies the rule to the renderer's current view
        // so the descriptions update at once.
        labelView.setOnClickListener {
            AppPreferences.syncDescriptions = !AppPreferences.syncDescriptions
            AppPreferences.savePreferences()
            labelView.paintFlags = if (AppPreferences.syncDescriptions) 0 else Paint.STRIKE_THRU_TEXT_FLAG
            UiUtils.showSnackbarWithColor(this, getString(R.string.sync_description_info), 5000)

            // Update rule
            val re = regleVue!!.rule
            // renderer!!.view keeps the current side, so only the description setting changes.
            ValriraApplication.updateRule(this, re, renderer!!.view, renderer)
            UiUtils.setCompoundDrawable(this, labelView, R.drawable.sync, AppPreferences.syncDescriptions, R.color.on)
        }
        return labelView
    }

    private fun createDistanceSelector(): TextView {
        // obsDistanceNm is stored divided by 1000, so it is multiplied back before formatting; 0.4
        // is shown as 400.
        val labelView: TextView = createSelectorView(
            R.drawable.distance, AppPreferences.obsDistanceNm.let { z ->
                DistanceDialog.companion.formatDistance(this, z * 1000)
            }
        )
        labelView.setOnClickListener {
            // The dialog is limited to the minRange..maxRange bounds computed in
            // setupSceneControls.
            val dialog = DistanceDialog(this, minRange, maxRange, RegleValueListener(this, labelView))
            dialog.show()
        }
        return labelView
    }

    private fun createHeightSelector(): TextView {
        val labelView: TextView = createSelectorView(R.drawable.mountain, HeightDialog.companion.formatHeight(this, AppPreferences.obsHeightMeters))
        labelView.setOnClickListener {
            // The height range comes from the SceneRenderer elevation limits.
            val dialog = HeightDialog(
                this, SceneRenderer.minElevation,
                SceneRenderer.maxElevation, DistanceListener(this)
            )
            dialog.show()
        }
        return labelView
    }

    private fun createSelectorView(iconId: Int, label: String): TextView {
        return VueSelectorBase.createLabel(this, iconId, label, R.drawable.center_divider_vert, R.color.on)
    }

    /**
     * Accelerometer callback target; angles are dropped when no renderer exists.
     */
    private fun setRendererAngle(degrees: Int) {
        if (renderer != null) {
            renderer!!.shiftLabels(degrees)
        }
    }

    /**
     * Applies a side to the rule, then redraws either the 3D frame or a new static bitmap, and
     * updates the header thumbnail for that side.
     */
    private fun selectVue(vue: Bearing) {
        val r = regleVue!!.rule
        ValriraApplication.updateRule(this, r, vue, renderer)

        if (AppPreferences.d3dEnabled && renderer != null) {
            renderer!!.drawFrame()
        } else {
            // The previous bitmap is recycled before it is replaced, so its pixel memory is
            // released instead of waiting for garbage collection.
            if (bitmap != null) {
                bitmap!!.recycle()
                bitmap = null
            }
            bitmap = ActivityRegleTools.createBitmap(this, GameEntry(r, vue))
            binding.sceneImage.setImageBitmap(bitmap)
        }
        binding.header.thumbnail.setImageDrawable(
            GameEntry(r, vue).getIconDrawable(this)
        )
    }

    /**
     * Order matters: regleVue must be set before any other step, sceneConfig must be chosen before
     * setupRenderer, and setupRenderer must run before setupSceneControls.
     */
    override fun onCreate(pSavedInstanceState: Bundle?) {
        super.onCreate(pSavedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_regle_vue_on)
        rootView = binding.root
        setupToolbar()

        // Setup screen animations.
        setupTransitions()

        startTime = UiUtils.nowMillis()
        val intent = intent
        // Every later regleVue!! in this activity relies on this assignment.
        regleVue = regleFromIntent(intent)
        title = regleTitle!!

        // The entry's card drawable fills the view until start() hides sceneImage.
        binding.sceneImage.setImageDrawable(regleVue!!.getCardDrawable(this))
        sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        accelerometer = sensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        // Only created here; it starts receiving readings after onResume registers it.
        sensorListener = AccelerometerListener()
        sensorListener!!.setCallback { degrees: Int -> setRendererAngle(degrees) }

        // Reuse the previous scene config after a restart, otherwise create a new one.
        val reusableCache = !sceneReusable && sceneConfig != null
        // sceneReusable is false only after onRestart, so this branch runs only on the relaunched
        // instance, which then resets the flag to true.
        if (reusableCache) {
            Log.i(TAG, "Reusing scene config $sceneReusable / $sceneConfig")
            sceneReusable = true
        } else {
            val time = if (regleVue!!.rule.isJour()) TimeOfDay.JOUR else TimeOfDay.NUIT
            var ciel = AppPreferences.getRendererCiel(time)
            val visibility = AppPreferences.getRendererVisibilite()
            val mer = AppPreferences.getRendererMer()
            // A configured scene is built only when all three preferences exist and VESSEL_SET is
            // unlocked; otherwise the rule gets a random scene.
            sceneConfig = if (ciel != null && visibility != null && mer != null && isFeatureUnlocked(Feature.VESSEL_SET)
            ) {
                // Random preferences are resolved to a concrete skybox, visibility or sea state
                // here, so the SceneConfig never holds a random placeholder.
                if (ciel.isRandom) {
                    ciel = if (regleVue!!.rule.isJour()) {
                        Skybox.randomDaySkybox()
                    } else {
                        Skybox.randomNightSkybox()
                    }
                }
                val visibilite = if (visibility.isRandom) {
                    Visibility.randomVisibility()
                } else {
                    visibility
                }
                // Day rules always use Visibility.BONNE and every scene uses BeaufortScale.CALME,
                // whatever the stored visibility.
                SceneConfig.create(regleVue!!.rule.isJour(),
                    if (mer.isRandom) SeaState.randomSea() else mer, BeaufortScale.CALME,
                    if (regleVue!!.rule.isJour()) Visibility.BONNE else visibilite,
                    ciel
                )
            } else {
                SceneConfig.createRandom(regleVue!!.rule)
            }
        }
        // Builds the renderer from the sceneConfig chosen above.
        setupRenderer()

        // Scene is always enabled for day rules.
        if (regleVue!!.rule.isJour()) {
            AppPreferences.sceneEnabled = true
            AppPreferences.savePreferences()
        }
        binding.header.thumbnail.setImageDrawable(
            regleVue!!.getIconDrawable(this)
        )
        // The hint shows on each launch until its accept button sets htpsDismissed.
        if (!AppPreferences.htpsDismissed) {
            showHintDialog()
        }
        setupSceneControls()
        binding.header.tagButton.setOnClickListener {
            TagManagerDialog(this, regleVue!!.rule,
                TagManagerDialog.OnChangeListener { }).show()
        }
        binding.header.thumbnail.setOnClickListener {
            TagManagerDialog(this, regleVue!!.rule,
                TagManagerDialog.OnChangeListener { }).show()
        }

        // bindScene does nothing yet because rendererReady is false, so selectVue alone applies
        // the side here. A stored angle is applied by TabSelectTask after a 250 ms delay.
        if (!Bearing.hasAngle(AppPreferences.obsAngleDegrees)) {
            val vue: Bearing = Bearing.currentSide()
            this.bindScene(vue)
            selectVue(vue)
        } else {
            uiHandler.postDelayed(TabSelectTask(this, regleVue!!), 250)
        }
        // Applies the stored panel state once the controls exist.
        setSettingsVisible(AppPreferences.settingsEnabled)
    }

    override fun onCreateOptionsMenu(pMenu: Menu): Boolean {
        val regle = regleVue!!.rule
        // Day rules and night rules inflate different menus; both must contain obs_mode and
        // switch_text_diff, as they are used without null checks.
        val menuId = if (!regle.isJour()) R.menu.menu_regle else R.menu.menu_regle_jour
        menuInflater.inflate(menuId, pMenu)
        pMenu.findItem(R.id.obs_mode).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        pMenu.findItem(R.id.obs_mode).setIcon(if (AppPreferences.d3dEnabled) R.drawable.ic_landscape_08 else R.drawable.ic_landscape_01)
        UiUtils.showOptionalIcons(pMenu)
        val textDiff = pMenu.findItem(R.id.switch_text_diff)
        // With one source or fewer there is nothing to compare, so text diff is also stored as
        // off.
        if (regleVue!!.rule.sources.size <= 1) {
            AppPreferences.saveTextDiff(false)
        }
        // The diff item is shown only with DIFF_TOOL unlocked and more than one source.
        textDiff.setVisible(isFeatureUnlocked(Feature.DIFF_TOOL) && regleVue!!.rule.sources.size > 1)
        textDiff.setIcon(if (AppPreferences.isTextDiff()) R.drawable.ic_diff_24 else R.drawable.ic_diff_off_24)
        return true
    }

    /**
     * Everything is posted to the UI thread. Camera and zoom are applied after 250 ms, and the
     * progress bar and static image are hidden after 700 ms, so the camera is set before the scene
     * is revealed.
     */
    override fun start() {
        runOnUiThread(Runnable {

            Handler(Looper.getMainLooper())
                .postDelayed({
                    // Hiding sceneImage removes the placeholder card set in onCreate.
                    binding.progressBar.isIndeterminate = false
                    binding.progressBar.visibility = View.GONE
                    binding.sceneImage.visibility = View.GONE
                }, 700
                )

            Handler(Looper.getMainLooper())
                .postDelayed({
                    try {
                        Log.i(
                            TAG, "Setting obs angle:" + Math.round(
                                AppPreferences.obsAngleDegrees
                            ) + "°"
                        )
                        renderer!!.updateCamera()
                        renderer!!.setZoom(obsAngle)
                        // Only set after updateCamera and setZoom have run, which allows bindScene
                        // to act from then on.
                        rendererReady = true
                    } catch (e: NullPointerException) {
                    }
                }, 250
                )
            val regle = regleVue!!.rule
            // The rule is re-applied with the entry's own orientation as soon as this runnable
            // runs, before either delayed step.
            ValriraApplication.updateRule(this, regle, regleVue!!.orientation, renderer)
            Log.i(TAG, "RegleActivity and GL Context created in " + (UiUtils.nowMillis() - startTime) + "ms.")
        })
    }

    override fun getElapsed(): Float = maxRange

    override fun getSpeed(): Float = minRange

    /**
     * Shows an elevation on the height label; the text is set through runOnUiThread, so callers on
     * any thread can use it.
     */
    override fun seek(value: Float) {
        if (heightLabel == null) {
            return
        }
        this.runOnUiThread(Runnable { heightLabel!!.text = HeightDialog.companion.formatHeight(this, value) })
    }

    /**
     * Applies a zoom to the renderer first, then shows it on the distance label multiplied by
     * 1000, the same units used by createDistanceSelector.
     */
    override fun setSpeed(value: Float) {
        if (distanceLabel == null) {
            return
        }
        renderer!!.setZoom(value)
        this.runOnUiThread(Runnable {
            distanceLabel!!.text = DistanceDialog.companion.formatDistance(this, value * 1000)
        })
    }

    override fun setSettingsVisible(visible: Boolean) {
        val settings = binding.sceneSettingsLayout
        if (visible) {
            settings.visibility = View.GONE
            ViewAnimator.hide(settings)
            binding.header.lockButton.setBackgroundResource(R.drawable.lock_close)
        } else {
            ViewAnimator.show(settings)
            settings.visibility = View.VISIBLE
            binding.header.lockButton.setBackgroundResource(R.drawable.unlock)
        }
    }

    override fun reset() {
    }

    /**
     * Saves the error message and the current rule in preferences, then returns to the main
     * activity and closes this one.
     */
    override fun onError(t: Throwable) {
        Log.i(TAG, "Unexpected renderer exception, restarting UI.")
        AppPreferences.errorMessage = t.localizedMessage
        AppPreferences.currentRule = regleVue!!.rule
        AppPreferences.savePreferences()
        UiUtils.openMainActivity(this)
        finish()
    }

    /**
     * Disposes the renderer and relaunches the activity with the same intent instead of resuming
     * this instance.
     */
    override fun onRestart() {
        if (renderer != null) {
            renderer!!.dispose(true)
        }

        // Reuse the current scene config on the restarted activity.
        sceneReusable = false
        // The new instance takes the reuse branch in onCreate because sceneReusable is now false
        // and the companion sceneConfig is still set.
        startActivity(intent)
        finish()
        Log.i(TAG, "onRestart")
        super.onRestart()
    }

    /**
     * Ignored until rendererReady; after that it updates the spinner and rule on the UI thread.
     */
    override fun bindScene(vue: Bearing) {
        if (!rendererReady) {
            return
        }
        runOnUiThread {
            vueSelector!!.set(vue)
            vueSelector!!.refresh()
            ValriraApplication.updateRule(this, regleVue!!.rule, vue, renderer)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The renderer is released here as well as in onRestart.
        if (renderer != null) {
            renderer!!.dispose(true)
        }
    }

    override fun onToggleTitleContent(pView: View?) {
        super.onToggleTitleContent(pView)
        if (AppPreferences.d3dEnabled && renderer != null) {
            // The renderer state is keyed by the tapped view's id.
            renderer!!.setRendererState(pView!!.id)
        }
    }

    public override fun onResume() {
        Log.i(TAG, "On resume")
        super.onResume()
        // SENSOR_DELAY_UI sets the rate of angle updates reaching setRendererAngle.
        sensorManager!!.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_UI)
    }

    override fun onPause() {
        UiUtils.hideKeyboard(this, rootView)
        // Unregistering here pairs with the registration in onResume so readings stop while the
        // activity is paused.
        sensorManager?.unregisterListener(sensorListener)
        if (renderer != null) {
            // The distance was already written into AppPreferences by the controls; this persists
            // it.
            Log.i(TAG, "Saving obs distance: " + AppPreferences.obsDistanceNm + "M")
            AppPreferences.savePreferences()
        }
        Log.i(TAG, "onPause")
        super.onPause()
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request codes 0 and 1 push the entry back into the renderer, and only in 3D mode.
        if ((requestCode == 0 || requestCode == 1) && AppPreferences.d3dEnabled && renderer != null) {
            renderer!!.setRegle(regleVue)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The copied link encodes the entry, the current renderer zoom and the stored angle.
            R.id.copy_to_clipboard -> {
                val regleLabel = AppVersion.buildUrl(
                    AppVersion.SharePage.RULE, regleVue,
                    renderer!!.zoom, AppPreferences.obsAngleDegrees
                )
                val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("label", regleLabel)
                clipboard.setPrimaryClip(clip)
                UiUtils.showSnackbar(this, getString(R.string.info_copy) + " " + regleLabel)
            }
            R.id.obs_mode -> {
                // Switching mode rebuilds the view through OpenReferenceTask; the menu icon is
                // updated to the new mode right away.
                toggleObsMode()
                item.setIcon(if (AppPreferences.d3dEnabled) R.drawable.ic_landscape_08 else R.drawable.ic_landscape_01)
                return true
            }
            R.id.switch_text_diff -> {
                // The new diff setting is saved, then the activity is recreated after 1 s so the
                // snackbar can show first.
                AppPreferences.saveTextDiff(!AppPreferences.isTextDiff())
                UiUtils.showSnackbar(this, getString(R.string.rule_diff_toggle) +
                        ": " + getString(if (AppPreferences.isTextDiff()) R.string.on else R.string.off))
                uiHandler
                    .postDelayed({ UiUtils.recreateActivity(this@RegleVueOnActivity) }, 1000)
                return true
            }

            R.id.share -> {
                if (AppPreferences.d3dEnabled && renderer != null) {
                    Log.i(TAG, "Requesting screen capture for sharing.")
                    // Asks the renderer to write a capture; the 1 s delay below gives it time
                    // before the file is read.
                    renderer!!.setCaptureOptions(true, true, false)
                }

                // Do not share immediately
                Handler(Looper.getMainLooper())
                    .postDelayed({
                        // The shared file is the renderer's storage path joined with its capture
                        // file name.
                        val path = renderer!!.storagePath + File.separator + renderer!!.captureFileName
                        val shareFile = File(path)
                        Log.i(TAG, "Prepare to share $shareFile")
                        val shareTitle = String.format(
                            getString(R.string.shareSubject),
                            regleVue!!.rule.getIdAndTitle(this)
                        )
                        val shareMessage = UiUtils.buildShareText(
                            this,
                            regleVue, renderer!!.zoom, AppPreferences.obsAngleDegrees
                        )
                        UiUtils.shareFile(
                            this,
                            getString(R.string.share_dialog_title),
                            shareTitle, shareMessage, shareFile, "image/png"
                        )
                    }, 1000)
                return true
            }

            android.R.id.home -> {
                goBackToMainActivity(null)
                return true
            }

            R.id.help_id -> {
                showHintDialog()
                return true
            }

            else -> {
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Touches are handled only in 3D mode. The centre 80% of the width adjusts text and icon
     * scales, and the outer 10% on each side adjusts spacing. Without 3D every event is consumed.
     */
    override fun onTouchEvent(me: MotionEvent): Boolean {
        if (AppPreferences.d3dEnabled && renderer != null) {
            // Example: on a 1080 px wide screen, x below 108 or above 972 counts as an edge.
            if (!(me.x < ValriraApplication.getInstance().screenWidth * 0.1f) && !(me.x > ValriraApplication.getInstance().screenWidth * 0.9f)) {
                // Center of the screen: drags change text and icon scales.
                ValriraApplication.setSpacingScale(0f)
                when (me.getAction() and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_DOWN -> {
                        touchX = me.x
                        touchY = me.y
                    }

                    MotionEvent.ACTION_MOVE -> {
                        // A move after a reset (-1) starts a new drag instead of jumping
                        val dx = if (touchX == -1f) 0f else me.x - touchX
                        val dy = if (touchY == -1f) 0f else me.y - touchY
                        touchX = me.x
                        touchY = me.y
                        // Deltas are scaled by -1/1000: dragging 50 px right sets the text scale
                        // to -0.05, and 50 px down sets the icon scale to -0.05.
                        ValriraApplication.setTextScale(dx / -1000.0f)
                        ValriraApplication.setIconScale(dy / -1000.0f)
                    }

                    // Lifting the finger, or a second finger touching down, ends the drag and
                    // zeroes both scales.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_DOWN -> {
                        touchX = -1f
                        touchY = -1f
                        ValriraApplication.setTextScale(0f)
                        ValriraApplication.setIconScale(0f)
                    }
                }
            } else {
                // Screen edges: vertical drags change the spacing scale.
                ValriraApplication.setIconScale(0f)
                ValriraApplication.setTextScale(0f)
                when (me.getAction() and MotionEvent.ACTION_MASK) {
                    // Only the vertical start is kept at the edges; touchX is cleared because
                    // horizontal motion is not used there.
                    MotionEvent.ACTION_DOWN -> {
                        touchX = -1f
                        touchY = me.y
                    }
                    MotionEvent.ACTION_UP -> {
                        touchX = -1f
                        touchY = -1f
                        ValriraApplication.setSpacingScale(0f)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val dSpeed = if (touchY == -1f) 0f else me.y - touchY
                        touchY = me.y
                        // Example: dragging 100 px up gives dSpeed -100 and a spacing scale of
                        // 0.1.
                        ValriraApplication.setSpacingScale(dSpeed / -1000.0f)
                    }
                }
            }
            try {
                Thread.sleep(15)
            } catch (e: Exception) {
            }
            // In 3D mode the result comes from the superclass rather than always true.
            return super.onTouchEvent(me)
        }
        return true
    }

    /**
     * Custom-view hint with only an accept button; accepting stores htpsDismissed so onCreate
     * stops showing it.
     */
    private fun showHintDialog() {
        val yesNoDialog = HintDialog(this, R.string.app_name, R.string.hint_settings, R.layout.dialog_yes_no)
        val view = layoutInflater.inflate(R.layout.dialog_hint_pinch_touch, null)
        yesNoDialog.setCustomView(view)
        yesNoDialog.setYesButton({
            AppPreferences.htpsDismissed = true
            AppPreferences.savePreferences()
            yesNoDialog.dismiss()
        }, R.string.dialog_accept)
        yesNoDialog.setNoButton(null, 0)
        yesNoDialog.setNeutralButton(null, 0)
        yesNoDialog.show()
    }

    private fun setupRenderer() {
        // The scene is 75% as tall as it is wide; a 1080 px wide screen gives 810.
        val sceneHeight = (ValriraApplication.getInstance().screenWidth * 0.75f).toInt()
        val sceneWidth = ValriraApplication.getInstance().screenWidth
        val r = regleVue
        renderer = SceneRenderer(
            this, sceneWidth.toFloat(), sceneHeight.toFloat(), sceneConfig, r, this,
            AppPreferences.getLanguage2(), false
        )
        // Two corner labels are drawn with the overlay inset and plasma colour.
        renderer!!.setLabelItems(
            listOf(CornerPosition.TOP_LEFT, CornerPosition.TOP_RIGHT),
            resources.getDimensionPixelSize(R.dimen.scene_overlay_corner_inset),
            R.color.color_plasma
        )
        // Replaces the regleTitle set earlier in onCreate with the rule's reference ids.
        title = regleVue!!.rule.getReferencesIds(this)

        // HullBounds receives the same scene height that was passed to the renderer.
        HullBounds.attach(this, R.id.scene_view, renderer, sceneHeight)
    }

    /**
     * Flips and saves the 3D mode, shows the progress bar when entering 3D, and posts a refreshing
     * OpenReferenceTask to rebuild the view.
     */
    private fun toggleObsMode() {
        AppPreferences.d3dEnabled = !AppPreferences.d3dEnabled
        AppPreferences.savePreferences()
        if (AppPreferences.d3dEnabled) {
            // Show overlay
            binding.progressBar.visibility = View.VISIBLE
        }
        val task = ActivityRegleTools.OpenReferenceTask(this, regleVue!!)
        task.setRefresh(true)
        Handler(Looper.getMainLooper()).post(task)
    }

    /**
     * Delayed task from onCreate that applies the entry's orientation.
     */
    private class TabSelectTask(
        pRegleVueOnActivity: RegleVueOnActivity,
        pRegleVue: GameEntry,
    ) : Runnable {
        /**
         * Both references are weak, so a pending post does not keep a finished activity or its
         * entry reachable.
         */
        private val regleRef: WeakReference<GameEntry> = WeakReference(pRegleVue)

        private val activityRef: WeakReference<RegleVueOnActivity> =
            WeakReference(pRegleVueOnActivity)


        /**
         * Does nothing if either the entry or the activity has been collected before the delay
         * ends.
         */
        override fun run() {
            val regle = regleRef.get()
            val activity = activityRef.get()
            if (regle != null && activity != null) {
                activity.selectTab(regle.orientation)
            }
        }
    }

    /**
     * The renderer view change is posted to the UI thread, while selectVue runs on the calling
     * thread.
     */
    fun selectTab(bearing: Bearing) {
        Log.i(TAG, "Selecting tab $bearing")
        this.runOnUiThread(Runnable {
            if (AppPreferences.d3dEnabled && renderer != null) {
                renderer!!.setView(bearing)
                renderer!!.drawFrame()
            }
        })
        selectVue(bearing)
    }

    companion object {
        private val TAG = RegleVueOnActivity::class.java.simpleName
        /**
         * Held in the companion so it outlives the activity instance; onCreate reuses it after
         * onRestart.
         */
        private var sceneConfig: SceneConfig? = null

        /**
         * Set to false only by onRestart, and set back to true by the next onCreate that reuses
         * the config.
         */
        private var sceneReusable = true
    }
}
