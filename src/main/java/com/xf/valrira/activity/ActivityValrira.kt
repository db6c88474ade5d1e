/*
 * Runs the home screen: a 3D scene of a randomly picked rule sits above buttons that open the
 * other screens, with one purchase card for each paid edition. onCreate inflates the layout, wires
 * the buttons and fills the cards. onStart asks for the privacy agreement until it is given. Each
 * onResume rebuilds the scene through setupScene and then reports any error left in
 * AppPreferences. setupScene overwrites several scene preferences after creating an Illustration
 * snapshot that onPause rolls back, and onRestart replaces this instance by starting again from
 * the intent it was launched with.
 */
package com.xf.valrira.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import com.xf.valrira.R
import com.xf.valrira.ValriraApplication
import com.xf.valrira.activity.quiz.ActivityListColregQuiz
import com.xf.valrira.activity.quiz.ActivityListOtherQuiz
import com.xf.valrira.moteur.source.Illustration
import com.xf.valrira.moteur.source.RegleEnum
import com.xf.valrira.moteur.source.SourceEnum
import com.xf.valrira.renderer.ColorEnum
import com.xf.valrira.util.AutoRotateEnum
import app.ui.binding.BaseDetailBinding as ActivityRipamBinding
import app.ui.binding.CardItemBinding2 as ItemSkuPagerBinding
import app.dialog.MessageDialog as ConfirmDialog
import app.regle.view.Bearing
import app.regle.view.GameEntry
import app.render.SceneRenderer
import app.render.SimulationController
import app.sea.scene.BeaufortScale
import app.sea.scene.SceneConfig
import app.sea.scene.SeaState
import app.sea.scene.Skybox
import app.sea.scene.Visibility
import app.valrira.rules.AppPreferences
import app.valrira.rules.Edition
import app.ui.HullBounds
import app.ui.UiUtils

class ActivityValrira :
    BaseActivity2(), SimulationController {
    /**
     * Null until the first onResume runs setupScene; toggleAutoRotate and the scroll listener
     * dereference it with !!, so they rely on that order.
     */
    private var renderer: SceneRenderer? = null
    /**
     * X of the last touch seen by the scene container, with -1 meaning no finger is down; it is
     * set on ACTION_DOWN and reset on ACTION_UP.
     */
    private var lastTouchX = -1f
    /**
     * Rule shown by the current scene, set by setupScene; launch3dView uses it with !!, so it
     * needs onResume to have run first.
     */
    private var currentGame: GameEntry? = null
    /**
     * Created by setupScene before it writes the scene preferences; onPause calls its rollback.
     */
    private var illustrationSnapShot: Illustration.PreferenceSnapShot? = null
    /**
     * Intent this instance was started with, kept in onCreate so that onRestart can start the same
     * screen again.
     */
    private var launchIntent: Intent? = null

    private lateinit var binding: ActivityRipamBinding

    /**
     * Ouvre la marque.
     */
    private fun openMarque() {
        releaseRenderer()
        startActivity(Intent(this, ActivityMarque::class.java))
    }

    /**
     * Ouvre la page du thème.
     */
    private fun openTheme() {
        releaseRenderer()
        startActivity(Intent(this, ActivityTheme::class.java))
    }

    /**
     * Libère le renderer pour permettre l'ouverture d'une autre activité.
     */
    private fun releaseRenderer() {
        // Marks the renderer as not ready before another activity starts. The renderer itself is
        // kept, and disposed when setupScene replaces it or in onDestroy.
        renderer?.apply {
            setReady(false)
        }
        UiUtils.performHapticFeedback2(this)
    }

    /**
     * Affiche une dialog demandant l'accord sur l'usage des données personnelles.
     */
    private fun showPersonalDataDialog() {
        // Returns at once once agreement is stored, so later calls show nothing.
        if (AppPreferences.privacyPolicyAccepted) return
        val dialog = ConfirmDialog(this, R.string.privacy_policy_title, R.string.error, R.layout.dialog_yes_no)
        dialog.setMessageHtml(getString(R.string.personalData))
        // Agreement is saved before the main activity opens, so the next onStart skips the dialog.
        dialog.setPositiveButton({
            AppPreferences.privacyPolicyAccepted = true
            AppPreferences.savePreferences()
            dialog.dismiss()
            UiUtils.openMainActivity(this)
        }, R.string.i_agree)
        // The negative and neutral buttons get null handlers and resource 0; the positive button
        // is the only one given an action here.
        dialog.setNegativeButton(null, 0)
        dialog.setNeutralButton(null, 0)
        dialog.show()
    }

    /**
     * Show pending error message.
     */
    private fun showPendingError() {
        // Shown once: after the dialog the message is cleared and saved, so the next onResume
        // finds null. Because onResume calls setupScene first, setting sceneEnabled to true here
        // overrides the false that setupScene has just saved.
        val message = AppPreferences.errorMessage
        if (message != null) {
            showErrorDialog(message, true)
            AppPreferences.sceneEnabled = true
            AppPreferences.errorMessage = null
            AppPreferences.savePreferences()
        }
    }

    /**
     * Ouvre le jeu.
     */
    private fun openGame() {
        releaseRenderer()
        startActivity(Intent(this, GameActivity::class.java))
    }

    /**
     * Ouvre la vue 3D.
     */
    private fun launch3dView() {
        releaseRenderer()
        // Posting to the main looper runs the task after the current click handler returns.
        // currentGame!! needs setupScene to have run in onResume.
        Handler(Looper.getMainLooper()).post(ActivityRegleTools.OpenReferenceTask(this, currentGame!!))
    }

    /**
     * Ouvre le quiz.
     */
    private fun openOtherQuiz() {
        releaseRenderer()
        startActivity(Intent(this, ActivityListOtherQuiz::class.java))
    }

    /**
     * Moves to the next `AutoRotateEnum` mode, saves it in `AppPreferences` and applies it
     * to the `renderer` and to the rotation icon.
     */
    private fun toggleAutoRotate() {
        // The new mode is saved before updateRotateIcon is called, because that method reads the
        // mode from AppPreferences, not from newValue. renderer!! assumes onResume has already
        // built the scene.
        val newValue = AppPreferences.getAutoRotate().next()
        AppPreferences.saveAutoRotate(newValue)
        renderer!!.autoRotate = newValue
        updateRotateIcon(binding.content.root)
    }

    /**
     * Builds the 3D scene of a random rule: title, sources, scene preferences, renderer and
     * its touch and scroll listeners.
     */
    private fun setupScene() {
        // Pick a random rule.
        currentGame = pickRandomRule()
        val game = currentGame!!
        // Set the Title.
        binding.content.ruleTitle.text = UiUtils.truncateWords(
            game.rule.getReferencesIds(this) + " - " +
                    game.rule.getTitle(this), 85
        )

        // Set source list
        binding.content.sourceList.removeAllViews()
        // The list was emptied just above, so each onResume rebuilds the rows instead of appending
        // a second copy.
        for (source in game.rule.getSources()) {
            val sourceView = layoutInflater.inflate(R.layout.view_text_checkable, null)
            binding.content.sourceList.addView(sourceView)
            SourceEnum.setSourceSelected(this, sourceView, source, true, 11)
        }

        // Keep illustration preferences snapShot.
        illustrationSnapShot = Illustration.PreferenceSnapShot()
        // Sea state, wind, visibility and skybox are fixed values here, whatever the rule; only
        // rain is switched on afterward.
        val conf = SceneConfig.create(
            false, SeaState.AGITEE, BeaufortScale.CALME,
            Visibility.BONNE, Skybox.NUIT_CLAIR
        )
        conf.rainEnabled = true
        // Observation settings taken from the rule illustration.
        AppPreferences.obsAngleDegrees = game.rule.getIllustration().obsAngleDegrees.toFloat()
        AppPreferences.obsDistanceNm = game.rule.getIllustration().obsDistanceNM
        // The observation height is fixed at 25 for every rule. The switches below and the ambient
        // light are also fixed and saved before the renderer is built.
        AppPreferences.obsHeightMeters = 25f
        AppPreferences.sceneEnabled = false
        AppPreferences.waveEnabled = false
        AppPreferences.glowEnabled = false
        AppPreferences.sectorEnabled = true
        AppPreferences.savePreferences()
        AppPreferences.saveAmbientLight(0f)

        // The width is 60% of the screen, e.g. 1080 px gives 648. The height is 170 dp converted
        // to pixels.
        val sceneWidth = resources.displayMetrics.widthPixels * .6f
        val sceneHeight = dpToPx(170f)
        // Disposes the renderer left by the previous onResume before replacing it, so only one
        // renderer is held at a time.
        renderer?.dispose(true)
        renderer = SceneRenderer(
            this, sceneWidth, sceneHeight.toFloat(), conf, game, this,
            AppPreferences.getLanguage2(), false
        )

        // Configure Renderer.
        val endColor = ContextCompat.getColor(this, R.color.colorAccent3)
        renderer!!.clearColor = ColorEnum.toRgbColor(endColor)

        // Labels start hidden; only the scroll listener below turns them on.
        renderer!!.setLabelsVisible(false)
        renderer!!.autoRotate = AppPreferences.getAutoRotate()

        // Composite rules use a fixed height.
        val illHeight: Float =
            if (game.rule.isComposite)
                // Composite rules pass a fixed 200 to scaleDown; other rules use the renderer's
                // own scene height.
                200f else renderer!!.sceneHeight

        renderer!!.setZoom(SceneRenderer.scaleDown(illHeight))

        // Labels are shown while the scene lies below the action bar and the status bar.
        val headerHeight = UiUtils.getActionBarHeight(this) + UiUtils.getStatusBarHeight(this)
        // Reused by the scroll listener for every getLocationOnScreen call.
        val location = IntArray(2)

        HullBounds.attach(this, binding.content.sceneContainer, renderer!!, sceneHeight)

        // Configure listener for Contact Scene.
        binding.content.sceneContainer
            .setOnTouchListener { view: View, event: MotionEvent ->
                if (!AppPreferences.d3dEnabled || renderer == null) return@setOnTouchListener true
                // Reached only when 3D is enabled and a renderer exists; otherwise the line above
                // consumes the event. Any handled touch stops rotation in the renderer, but only
                // ACTION_MOVE also saves OFF and refreshes the icon.
                renderer!!.autoRotate = AutoRotateEnum.OFF
                if (event.action == MotionEvent.ACTION_DOWN) {
                    lastTouchX = event.x
                    return@setOnTouchListener true
                }
                if (event.action == MotionEvent.ACTION_UP) {
                    lastTouchX = -1f
                    // Lifting the finger sets the text scale to 0.
                    ValriraApplication.setTextScale(0f)
                    return@setOnTouchListener true
                }
                if (event.action == MotionEvent.ACTION_MOVE) {
                    // Worked case: lastTouchX 100 and x 150 give an increment of 50 and a text
                    // scale of -0.05, while dragging left gives a positive value. A move with no
                    // prior ACTION_DOWN starts from the -1 sentinel, so the increment is x + 1.
                    val increment = event.x - lastTouchX
                    lastTouchX = event.x
                    ValriraApplication.setTextScale(increment / -1000f)
                    AppPreferences.saveAutoRotate(AutoRotateEnum.OFF)
                    updateRotateIcon(binding.content.root)
                    return@setOnTouchListener true
                }
                // Actions other than down, up and move reach this point; they are passed to the
                // activity's onTouchEvent after a 15 ms pause.
                try {
                    Thread.sleep(15)
                } catch (exception: Exception) {
                    // Do Nothing.
                }
                super.onTouchEvent(event)
            }

        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
            binding.content.sceneContainer.getLocationOnScreen(location)
            // Labels show only while the container's top lies below the bars. With a header of 104
            // px, a top at 200 shows them and a top at 50 hides them.
            renderer!!.setLabelsVisible(location[1] > headerHeight)
        })

        Log.i(TAG, "Build 3D conf.")
    }

    private fun showRuleIndexDialog() {
        val builder =
            AlertDialog.Builder(this, R.style.AlertDialogCustom)
        builder.setTitle("Rule start index")

        val inflater = LayoutInflater.from(this)
        val dialogView = inflater.inflate(R.layout.dialog_custom2, null)
        val idxEdt =
            dialogView.findViewById<EditText>(R.id.idx_edit)
        val goToEdt =
            dialogView.findViewById<EditText>(R.id.goto_edit)

        builder.setView(dialogView)
        builder.setPositiveButton(android.R.string.ok) { dialog, _ ->
            dialog.dismiss()
            // Both field texts are sent as one String array extra, the start index first and the
            // go-to value second.
            val myIntent =
                Intent(this, CaptureActivity::class.java)
            myIntent.putExtra(
                "com.xf.valrira.CaptureActivity.MESSAGE",
                arrayOf(idxEdt.text.toString(), goToEdt.text.toString())
            )
            startActivity(myIntent)
        }
        builder.setNegativeButton(android.R.string.cancel) { dialog, which ->
            onRuleIndexCancelled(
                dialog,
                which
            )
        }
        builder.show()
    }


    private fun onRuleIndexCancelled(dialog: DialogInterface, which: Int) {
        // Cancelling only closes the dialog; no activity is started.
        dialog.cancel()
    }

    /**
     * Opens the debug activity.
     */
    private fun openDebug() {
        startActivity(Intent(this, DebugActivity::class.java))
    }

    // The home scene plays no simulation: the controller callbacks do nothing.
    override fun reset() {
    }

    override fun start() {
    }

    override fun setSpeed(speed: Float) {
    }

    override fun seek(position: Float) {
    }

    override fun getElapsed(): Float {
        return 0f
    }

    override fun getSpeed(): Float {
        return 0f
    }

    override fun bindScene(vue: Bearing) {
    }

    override fun onError(throwable: Throwable) {
    }

    /**
     * Wires the click listeners of the home screen.
     */
    private fun setupViews() {
        binding.aboutButton.setOnClickListener {
            openAbout()
        }
        // Consumes clicks without any action.
        binding.header.root.setOnClickListener { }
        binding.content.themeButton.setOnClickListener { v: View -> openTheme() }
        binding.content.marqueButton.setOnClickListener { v: View -> openMarque() }
        binding.content.feuButton.setOnClickListener { v: View -> openFeu() }
        binding.content.ruleTitle.setOnClickListener { v: View -> launch3dView() }
        binding.content.autoRotateButton.setOnClickListener { v: View -> toggleAutoRotate() }
        binding.content.reglesButton.setOnClickListener { v: View -> openRegles() }
        binding.content.illustratedButton.setOnClickListener { v: View -> openIllustrated() }
        binding.content.purchaseButton.setOnClickListener { v: View -> openPurchase() }
        binding.content.otherQuizButton.setOnClickListener { v: View -> openOtherQuiz() }
        binding.content.colregQuizButton.setOnClickListener { v: View -> openColregQuiz() }
        binding.content.gameButton.setOnClickListener { v: View -> openGame() }
        binding.content.cardButton.setOnClickListener { v: View -> openCard() }
        binding.content.ruleIndexButton.setOnClickListener { v: View -> showRuleIndexDialog() }
        binding.content.debugButton.setOnClickListener { v: View -> openDebug() }
        binding.content.aboutLink.setOnClickListener { v: View -> openAbout() }
    }

    /**
     * Initialise les cartes pour la vente d'ensembles.
     */
    fun populateSkuList() {
        // Cleared first, so each call leaves one card for each paid edition.
        binding.content.skuContainer.removeAllViewsInLayout()
        // One card per edition that is not free.
        for (edition in Edition.entries) {
            if (edition.isFree) continue
            val cardView = DataBindingUtil.inflate<ItemSkuPagerBinding>(
                layoutInflater, R.layout.item_sku_pager,
                null, false
            )
            cardView.card.setOnClickListener { v: View -> openPurchase() }
            cardView.title.setText(edition.titleResId)
            // Section names are joined with " · ", so sections A, B and C give "A · B · C".
            var editionTitle = ""
            for (section in edition.sections) {
                if (editionTitle.isNotEmpty()) editionTitle += " · "
                editionTitle += getString(section.resourceId)
            }
            val purchased = isPurchased(edition)
            // Purchased editions pass a limit of 60 to truncateWords, the others 80.
            val maxWords = if (purchased) 60 else 80
            cardView.features.text = UiUtils.truncateWords(editionTitle, maxWords)
            // Shows the purchased marker for owned editions.
            cardView.purchasedBadge.visibility = if (purchased) View.VISIBLE else View.GONE
            binding.content.skuContainer.addView(cardView.root)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val start = System.currentTimeMillis()
        Log.i(TAG, "ValriraActivity onCreate call")
        // The binding must exist before every call below, since each of them reaches views through
        // it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_valrira)
        setupTransitions()
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        supportActionBar!!.setSubtitle(getString(R.string.view_name_contact))
        val collapsingToolbar = binding.collapsingToolbar
        collapsingToolbar.title = getString(R.string.view_name_contact)
        collapsingToolbar.setExpandedTitleTextAppearance(R.style.ExpandedAppBar_Transparent_UnderLine)
        collapsingToolbar.setCollapsedTitleTextAppearance(R.style.CollapsingToolbar_Transparent_UnderLine)
        setHomeIcon(R.drawable.icon)
        initViews()
        populateSkuList()

        launchIntent = intent
        title = ""
        // The debug and rule-index entries are visible only when ValriraApplication.DEBUG is set.
        binding.content.debugButton.visibility = if (ValriraApplication.DEBUG) View.VISIBLE else View.GONE
        binding.content.ruleIndexButton.visibility = if (ValriraApplication.DEBUG) View.VISIBLE else View.GONE
        // Show the icon depending of the current associated preference.
        updateRotateIcon(binding.content.root)
        setupViews()

        Log.i(
            TAG,
            "@onCreate (" + (System.currentTimeMillis() - start) + "ms)"
        )
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Disposes the renderer built by the last onResume.
        if (renderer != null) renderer!!.dispose(true)
    }

    public override fun onPause() {
        // The snapshot is rolled back before super.onPause; the ?. skips this when no scene has
        // been built.
        illustrationSnapShot?.rollback()
        super.onPause()
    }

    public override fun onRestart() {
        // Returning to a stopped home screen starts a new instance from the saved intent and
        // finishes this one.
        startActivity(launchIntent)
        finish()
        Log.i(TAG, "onRestart")
        super.onRestart()
    }

    public override fun onResume() {
        super.onResume()
        // setupScene runs on every resume, so each return to this screen picks a new rule.
        // showPendingError must come after it to keep sceneEnabled true when an error is pending.
        setupScene()
        // Notify the user of a pending error.
        showPendingError()
    }

    override fun onStart() {
        // Checked before super.onStart; showPersonalDataDialog repeats the same check.
        if (!AppPreferences.privacyPolicyAccepted) {
            showPersonalDataDialog()
        }
        super.onStart()
    }

    /**
     * Ouvre les listes.
     */
    private fun openRegles() {
        releaseRenderer()
        startActivity(Intent(this, ActivityRegles::class.java))
    }

    /**
     * Ouvre la liste des indicateurs de feux.
     */
    private fun openFeu() {
        releaseRenderer()
        startActivity(Intent(this, ActivityFeu::class.java))
    }

    /**
     * Ouvre la dialog des contacts.
     */
    private fun openIllustrated() {
        releaseRenderer()
        startActivity(Intent(this, IllustratedActivity::class.java))
    }

    /**
     * Ouvre la dialog des cartes.
     */
    private fun openCard() {
        releaseRenderer()
        startActivity(Intent(this, CardActivity::class.java))
    }

    /**
     * Ouvre le quiz COLREG.
     */
    private fun openColregQuiz() {
        releaseRenderer()
        startActivity(Intent(this, ActivityListColregQuiz::class.java))
    }

    fun showErrorDialog(message: String, restartActivity: Boolean) {
        val dialog = ConfirmDialog(this, R.string.error, R.string.error, R.layout.dialog_yes_no)
        dialog.setTitle("Error")
        // The message is formatted into the errorDialog string resource.
        dialog.setMessageHtml(getString(R.string.errorDialog, message))
        dialog.setPositiveButton({
            dialog.dismiss()
            if (restartActivity) {
                val intent = Intent(
                    applicationContext,
                    ActivityValrira::class.java
                )
                // FLAG_ACTIVITY_CLEAR_TOP brings back an existing ActivityValrira and removes the
                // activities above it, rather than stacking a second home screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
            }
        }, R.string.back)
        dialog.setNegativeButton(null, 0)
        // The neutral button only dismisses, with no restart even when restartActivity is true.
        dialog.setNeutralButton({ dialog.dismiss() }, R.string.snackbar_cancel)
        dialog.show()
    }

    companion object {
        private val TAG = ActivityValrira::class.java.simpleName

        /**
         * Chose randomly a rule.
         */
        private fun pickRandomRule(): GameEntry {
            // Copied into an ArrayList so it can be indexed. Up to 39 draws are tried, and a rule
            // is kept only if it is neither restricted nor isJour.
            val linkedList = ArrayList(SourceEnum.getRegles())
            for (i in 1..39) {
                // Get pseudo random rule.
                var dummyRule: RegleEnum = RegleEnum.R23_A
                try {
                    // The index is floor(random × size), so 10 rules and a random value of 0.37
                    // give index 3. An empty list gives index 0, which throws and returns R23_A at
                    // once.
                    dummyRule = linkedList[(Math.random() * linkedList.size).toInt()] as RegleEnum
                } catch (e: IndexOutOfBoundsException) {
                    return GameEntry(dummyRule, Bearing.FACE)
                }
                if (!dummyRule.isRestricted && !dummyRule.isJour) {
                    return GameEntry(dummyRule, Bearing.FACE)
                }
            }
            Log.i(TAG, "Unable to get a random rule. Defaulting to R23.")
            // After 39 rejected draws, the fixed R23_A rule is used.
            return GameEntry(RegleEnum.R23_A, Bearing.FACE)
        }


        /**
         * Shows the icon of the current auto-rotation preference in the given view. When the
         * rotation is not `OFF`, the icon is mirrored according to the rotation step.
         *
         * @param b the root view containing the `ImageView` to update.
         */
        fun updateRotateIcon(b: View) {
            // scaleX becomes -step, so step 1 gives -1 (mirrored) and step -1 gives 1. For OFF,
            // scaleX is left as it was.
            val autoRotateBearing = AppPreferences.getAutoRotate()
            val rotateIcon = b.findViewById<ImageView>(R.id.sc_action_autorotate)
            rotateIcon.setImageResource(autoRotateBearing.iconRes)
            if (autoRotateBearing != AutoRotateEnum.OFF) {
                rotateIcon.scaleX = -1 * autoRotateBearing.step.toFloat()
            }
        }
    }
}
