/*
 * Shows a nautical regulation text as HTML in a WebView, with optional illustrations, and a small
 * 3D scene that previews whichever rule the page reports as active. onCreate picks the saved rule
 * source, sets up the WebView, search bar and renderer, then loadIllustrationPage turns that
 * source's XML into HTML through an XSLT stylesheet. JavaScript in the page calls back through
 * JsBridge on a non-UI thread, and those calls reconfigure the shared sceneRenderer. The renderer
 * in turn calls the SimulationController methods, where start() makes the scene visible. Menu
 * actions toggle illustrations, open a filter dialog to jump to a section, or print the page to
 * PDF.
 */
package com.xf.valrira.activity;

import app.dialog.FilterDialog;

import app.regle.view.Bearing;
import app.regle.view.GameEntry;

import app.render.CornerPosition;
import app.render.SceneRenderer;
import app.render.SimulationController;

import app.valrira.rules.AppPreferences;
import app.valrira.rules.AppVersion;
import app.valrira.rules.Edition;
import app.valrira.rules.Feature;
import app.valrira.rules.LinkType;
import app.valrira.rules.SourceXmlCache;

import app.sea.scene.BeaufortScale;
import app.sea.scene.SceneConfig;
import app.sea.scene.SeaState;
import app.sea.scene.Skybox;
import app.sea.scene.Visibility;

import app.ui.DisplayInfo;
import app.ui.HullBounds;
import app.ui.UiUtils;

import app.ui.binding.HomeScreenBinding;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.mancj.materialsearchbar.MaterialSearchBar;
import com.xf.valrira.R;
import com.xf.valrira.ValriraApplication;
import com.xf.valrira.moteur.filter.FilterEnum;
import com.xf.valrira.moteur.source.Reference;
import com.xf.valrira.moteur.source.RegleEnum;
import com.xf.valrira.moteur.source.SourceEnum;
import com.xf.valrira.util.AutoRotateEnum;

import pdf.PdfPrinter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the renderer's SimulationController, but only start() does real work; the playback
 * callbacks below are no-ops or return 0.
 */
public class IllustratedActivity extends BaseActivity2 implements SimulationController {
	public static final String TAG = "IllustratedActivity";
	private HomeScreenBinding binding;
	private SceneRenderer sceneRenderer;
	/**
	 * Last x position seen in a drag on the scene view, or -1 when no finger is down.
	 */
	private float touchX = -1;

	/**
	 * Each source needs its own feature: CANADA needs CA_REGULATION_ILLUSTRATIONS, US_INLAND needs
	 * US_REGULATION_ILLUSTRATIONS, COLREGS needs COLREGS_REGULATION_ILLUSTRATIONS. Any other
	 * source gives false. It is static and takes the activity so it can check unlocks on any
	 * ValriraBaseActivity.
	 */
	public static boolean ownsIllustrations(final ValriraBaseActivity activity) {
		return AppPreferences.getFulltextRuleSource() == SourceEnum.CANADA && activity.isFeatureUnlocked(Feature.CA_REGULATION_ILLUSTRATIONS) || AppPreferences.getFulltextRuleSource() == SourceEnum.US_INLAND && activity.isFeatureUnlocked(Feature.US_REGULATION_ILLUSTRATIONS) || AppPreferences.getFulltextRuleSource() == SourceEnum.COLREGS && activity.isFeatureUnlocked(Feature.COLREGS_REGULATION_ILLUSTRATIONS);
	}

	/**
	 * Same per-source check as ownsIllustrations, but against the plain regulation features.
	 */
	private boolean ownsRegulations() {
		return AppPreferences.getFulltextRuleSource() == SourceEnum.CANADA && isFeatureUnlocked(Feature.CA_REGULATION) || AppPreferences.getFulltextRuleSource() == SourceEnum.US_INLAND && isFeatureUnlocked(Feature.US_REGULATION) || AppPreferences.getFulltextRuleSource() == SourceEnum.COLREGS && isFeatureUnlocked(Feature.COLREGS_REGULATION);
	}

	/**
	 * The file name joins the lower-cased source name and today's date in ddMMyyyy form, for
	 * example regulations_us_inland_<ddMMyyyy>.pdf. It is written to the public Documents folder
	 * as A4 at 600 dpi with no margins. f is built only so the snackbar can show the path and
	 * offer to open it as a PDF.
	 */
	private void printRegulations() {
		final SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy");
		final File directory = new File(Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_DOCUMENTS);
		final String fileName = "regulations_" + AppPreferences.getFulltextRuleSource().name().toLowerCase() + "_" + sdf.format(new Date()) + ".pdf";
		final File f = new File(directory.getPath() + "/" + fileName);
		final PrintAttributes printAttributes = new PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4).setResolution(new PrintAttributes.Resolution("pdf", "pdf", 600, 600)).setMinMargins(PrintAttributes.Margins.NO_MARGINS).build();
		final PrintDocumentAdapter printAdapter = binding.webView.createPrintDocumentAdapter("Valrira Document");
		new PdfPrinter(printAttributes).print(printAdapter, directory, fileName);
		UiUtils.showSnackbarWithAction(this, getString(R.string.regulation_printed) + " ? " + f, f, "application/pdf");
	}

	@Override
	public void updateMenuItems() {
		super.updateMenuItems();
		final MenuItem itemPrint = optionsMenu.findItem(R.id.nav_print);
		final MenuItem itemVisible = optionsMenu.findItem(R.id.item_illustration_visible);
		final MenuItem itemSearch = optionsMenu.findItem(R.id.nav_search);
		itemSearch.setVisible(true);
		Log.i(TAG, "User owns regulations? " + ownsRegulations());
		Log.i(TAG, "User owns illustrations? " + ownsIllustrations(this));
		// Printing is offered only for an owned regulation while illustrations are hidden, so the
		// printed page is text only.
		itemPrint.setVisible(ownsRegulations() && !AppPreferences.showIllustrations);
		itemVisible.setVisible(true);
		// The icon shows the current illustration state, and tapping it flips that state in
		// onOptionsItemSelected.
		itemVisible.setIcon(AppPreferences.showIllustrations ? R.drawable.ic_image_black_24dp : R.drawable.ic_image_hidden_black_24dp);
	}

	// Callbacks invoked from the JavaScript of the illustrated page.
	public class JsBridge {
		JsBridge() {
		}

		@JavascriptInterface
		public void log(final String message) {
			Log.i(TAG, "log " + message);
		}

		@JavascriptInterface
		public void openRuleIndex() {
		}

		/**
		 * The WebView calls JavascriptInterface methods on its own background thread, not the UI
		 * thread. That is why view changes here go through runOnUiThread while the renderer is set
		 * up directly. Returns at once when illustrations are turned off, so the scene stays
		 * hidden.
		 */
		@JavascriptInterface
		public void onActiveImageChanged(final String ruleId) {
			if (AppPreferences.showIllustrations == false) {
				return;
			}
			// Marks the renderer not ready and hides the container before rebuilding. The old
			// scene is not shown while the new one loads, and start() reveals the container again
			// later.
			sceneRenderer.setReady(false);
			runOnUiThread(this::hideScene);
			// ruleId must be a deep-link id that RegleEnum.fromDeepLinkId understands;
			// game.getRule() is dereferenced below with no check.
			final GameEntry game = new GameEntry(RegleEnum.fromDeepLinkId(ruleId), Bearing.FACE);
			final int width = dipToPx(250);
			final int height = dipToPx(180);
			// Saves sceneEnabled as true on every active-image change, before the renderer is
			// rebuilt.
			AppPreferences.sceneEnabled = true;
			AppPreferences.savePreferences();
			sceneRenderer.setReady(false);
			// Tears down the previous world before configure and createWorld build one for the new
			// rule. The order dispose, configure, setRegle, createWorld must stay as is.
			sceneRenderer.dispose(false);
			sceneRenderer.configure(IllustratedActivity.this, width, height, game.getRule().getIllustration().getSceneConfig(game.getRule()), IllustratedActivity.this, AppPreferences.getLanguage2(), false);
			sceneRenderer.setRegle(game);
			sceneRenderer.createWorld();
			sceneRenderer.setAutoRotate(AutoRotateEnum.CLOCKWISE);
			// Composite rules get a fixed zoom of 200; other rules use the scene's own height.
			// Either value passes through SceneRenderer.scaleDown.
			final float preferredZoom = game.getRule().isComposite() ? 200 : sceneRenderer.getSceneHeight();
			sceneRenderer.setZoom(SceneRenderer.scaleDown(preferredZoom));
			runOnUiThread(() -> {
				binding.searchInclude.referencesText.setText(game.getRule().getReferencesIds(IllustratedActivity.this));
				// Long titles are cut down with truncateWords using the limit 140.
				binding.searchInclude.titleText.setText(UiUtils.truncateWords(game.getRule().getTitle(IllustratedActivity.this), 140));
			});
		}

		private void hideScene() {
			binding.searchInclude.sceneContainer.setVisibility(View.GONE);
		}

		@JavascriptInterface
		public void onGoPremiumClicked() {
			final Intent intent = new Intent(IllustratedActivity.this, ActivityPurchase.class);
			startActivity(intent);
		}
	}

	/**
	 * Playback position and speed are not used on this screen, so the timing queries report 0 and
	 * the seek and speed calls do nothing.
	 */
	@Override
	public float getElapsed() {
		return 0;
	}

	@Override
	public void onError(final Throwable t) {
	}

	/**
	 * Called from the renderer side, possibly off the UI thread, so showing the scene is posted to
	 * the UI thread.
	 */
	@Override
	public void start() {
		runOnUiThread(this::showScene);
	}

	@Override
	public float getSpeed() {
		return 0;
	}

	@Override
	public void bindScene(final Bearing bearing) {
	}

	@Override
	public void setSpeed(final float speed) {
	}

	@Override
	public void seek(final float percent) {
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public void reset() {
	}

	/**
	 * Setting ready to true lets the renderer draw again after onActiveImageChanged set it to
	 * false.
	 */
	private void showScene() {
		sceneRenderer.setReady(true);
		binding.searchInclude.sceneContainer.setVisibility(View.VISIBLE);
	}

	private void showFilterDialog() {
		final FilterDialog dialog = new FilterDialog(this, this::scrollToFilter);
		dialog.show();
	}

	/**
	 * Jumps to the element whose DOM id the chosen filter gives for this context.
	 */
	private void scrollToFilter(final FilterEnum filter) {
		scrollToElement(filter.getId(this));
	}

	/**
	 * Cycles the saved auto-rotate mode, keeps the preference and the renderer in step, then
	 * refreshes the rotate icon.
	 */
	public void onAutorotateClicked(final View view) {
		final AutoRotateEnum next = AppPreferences.getAutoRotate().next();
		AppPreferences.saveAutoRotate(next);
		sceneRenderer.setAutoRotate(next);
		ActivityValrira.Companion.updateRotateIcon(binding.searchInclude.sceneContainer);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_illustrated);
		setupToolbar();
		setupTransitions();
		setTitle(getString(ownsIllustrations(this) ? R.string.regulation_illustrations : R.string.regulation_no_illustrations));
		// The anchor reference is read from a JSON intent extra. If present, its source becomes
		// the saved full-text source, and after the page loads the view scrolls to the matching
		// section.
		final Reference anchor = Reference.fromJson(getIntent().getStringExtra("com.xf.valrira.activity.IllustratedActivity.anchor.reference"));
		if (anchor != null) {
			Log.i(TAG, "Anchor reference found " + anchor + ". Changing full text source to " + anchor.getSource());
			AppPreferences.saveFulltextRuleSource(anchor.getSource());
		}
		// This check runs after the anchor is applied, so without the full US_CA_JP edition the
		// source is forced to COLREGS even when an anchor named another source. Both steps must
		// stay before bindMonoSourceSelector and loadIllustrationPage, which read the saved
		// source.
		if (!isPurchaseFullyUnlocked(Edition.US_CA_JP)) {
			Log.i(TAG, "Setting full text rule source to COLREGS.");
			AppPreferences.saveFulltextRuleSource(SourceEnum.COLREGS);
		}
		SourceEnum.bindMonoSourceSelector(this);
		binding.fabMain.setOnClickListener(this::onNextClicked);
		binding.fabSecondary.setOnClickListener(this::onPreviousClicked);
		binding.webView.getSettings().setDomStorageEnabled(false);
		binding.webView.getSettings().setJavaScriptEnabled(true);
		// Caching is turned off, and the page is built fresh by loadIllustrationPage each time.
		binding.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		binding.webView.setOnLongClickListener(IllustratedActivity::onWebLongClick);
		binding.webView.setLongClickable(false);
		// The page reaches JsBridge through the JavaScript global named Android.
		binding.webView.addJavascriptInterface(new JsBridge(), "Android");
		binding.webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(final WebView webview, final String url) {
				Log.i(TAG, "Web view click " + url);
				// Links under the rule base URL are parsed into an AppVersion, and the referenced
				// rule is opened by a task posted to a Handler. Returning true stops the WebView
				// from navigating to such links. Any other URL gets the default handling.
				if (url.startsWith(LinkType.RULE.getBaseUrl())) {
					final AppVersion v = AppVersion.parse(url);
					UiUtils.showSnackbarWithColor(IllustratedActivity.this, getString(R.string.loading_rule), 10000);
					final Handler h = new Handler();
					h.post(new ActivityRegleTools.OpenReferenceTask(IllustratedActivity.this, v.getRule()));
					return true;
				}
				return super.shouldOverrideUrlLoading(webview, url);
			}

			private void openReference(final Reference anchor) {
				if (anchor != null) {
					scrollToElement(FilterEnum.get(anchor).getId(IllustratedActivity.this));
				}
			}

			@Override
			public void onPageFinished(final WebView webview, final String url) {
				// Posting delays the scroll until the WebView's queue runs, after the finished
				// page is attached. openReference ignores a null anchor.
				binding.webView.post(() -> openReference(anchor));
			}
		});
		loadIllustrationPage();
		binding.searchBar.addTextChangeListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
			}

			@Override
			public void afterTextChanged(final Editable s) {
				onSearchCleared(s.toString());
			}

			@Override
			public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
				// Each keystroke starts a fresh find over the page. An empty query instead hides
				// both arrow buttons and clears the highlights.
				onSearchCleared(s);
				findAllMatches(s);
			}
		});

		final int textColor = ContextCompat.getColor(this, R.color.bottom_sheet_header_text);
		binding.searchBar.setSuggestionsEnabled(false);
		binding.searchBar.setClearIconTint(textColor);
		binding.searchBar.setSearchIconTint(textColor);
		binding.searchBar.setTextColor(textColor);
		binding.searchBar.setArrowIconTint(textColor);
		binding.searchBar.setTextHintColor(textColor);
		binding.searchBar.setPlaceHolderColor(textColor);
		binding.searchBar.setPlaceHolder(getString(R.string.illustrations_search_hint));
		binding.searchBar.setOnSearchActionListener(new MaterialSearchBar.OnSearchActionListener() {
			@Override
			public void onButtonClicked(final int buttonCode) {

			}

			@Override
			public void onSearchConfirmed(final CharSequence s) {
				findAllMatches(s);
			}

			@Override
			public void onSearchStateChanged(final boolean b) {

			}
		});
		binding.searchInclude.sceneContainer.setVisibility(View.GONE);
		// The renderer is created once, with rule R21_A and a fixed calm, clear night scene.
		// onActiveImageChanged later reconfigures it for each rule the page reports. The container
		// starts hidden.
		final GameEntry game = new GameEntry(RegleEnum.R21_A, Bearing.FACE);
		final SceneConfig config = SceneConfig.create(false, SeaState.AGITEE, BeaufortScale.CALME, Visibility.BONNE, Skybox.NUIT_CLAIR);
		final int width = dipToPx(250);
		final int height = dipToPx(180);
		sceneRenderer = new SceneRenderer(this, width, height, config, game, this, AppPreferences.getLanguage2(), false);
		sceneRenderer.setAutoRotate(AutoRotateEnum.CLOCKWISE);
		// Labels are drawn at every CornerPosition, with the xsmall font size and the
		// running-water color.
		sceneRenderer.setLabelItems(Arrays.asList(CornerPosition.values()), getResources().getDimensionPixelSize(R.dimen.text_font_size_xsmall), R.color.bottom_sheet_running_water);
		final float preferredZoom = game.getRule().isComposite() ? 200 : sceneRenderer.getSceneHeight();
		sceneRenderer.setZoom(SceneRenderer.scaleDown(preferredZoom));
		HullBounds.attach(this, binding.searchInclude.sceneView, sceneRenderer, height);
		binding.searchInclude.sceneView.setOnTouchListener(this::onSceneTouch);
		ActivityValrira.Companion.updateRotateIcon(binding.searchInclude.sceneContainer);
	}

	/**
	 * Acts only when the query is empty, whether from the clear icon or from deleting text.
	 * Non-empty text is ignored here.
	 */
	private void onSearchCleared(final CharSequence s) {
		if (s.toString().length() <= 0) {
			binding.fabMain.setVisibility(View.INVISIBLE);
			binding.fabSecondary.setVisibility(View.INVISIBLE);
			binding.webView.clearMatches();
		}
	}

	/**
	 * Scrolls by loading a javascript: URL that calls scrollIntoView on the element with the given
	 * id. The id is placed between single quotes, so an id containing a quote would break the
	 * script. Any exception is ignored.
	 */
	private void scrollToElement(final String element) {
		try {
			final String javascript = "javascript:document.getElementById('" + element + "').scrollIntoView()";
			binding.webView.loadUrl(javascript);
		} catch (Exception e) {
		}
	}

	// Horizontal drags rotate the scene by hand and stop the automatic rotation.
	private boolean onSceneTouch(final View view, final MotionEvent motionEvent) {
		// ACTION_DOWN records the start x and ACTION_UP resets both touchX and the text scale to
		// 0. Each ACTION_MOVE turns auto-rotate off, saves that, and refreshes the icon. It also
		// sets the text scale from the x change divided by -1000: a 50 px move to the right gives
		// -0.05.
		if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
			touchX = motionEvent.getX();
			return true;
		} else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
			touchX = -1;
			ValriraApplication.setTextScale(0);
			return true;
		} else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
			sceneRenderer.setAutoRotate(AutoRotateEnum.OFF);
			float sum = motionEvent.getX() - touchX;
			touchX = motionEvent.getX();
			float textScale = sum / -1000f;
			ValriraApplication.setTextScale(textScale);
			AppPreferences.saveAutoRotate(AutoRotateEnum.OFF);
			ActivityValrira.Companion.updateRotateIcon(binding.searchInclude.sceneContainer);
			return true;
		}
		// Other actions pause the thread for 15 ms and return false, leaving the event unconsumed.
		try {
			Thread.sleep(15);
		} catch (Exception e) {
		}
		return false;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		updateMenuItems();
		return true;
	}

	/**
	 * Disposes with true here, unlike the dispose(false) used when rebuilding for a new rule.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (sceneRenderer != null) {
			sceneRenderer.dispose(true);
		}
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		final int itemId = item.getItemId();
		switch (itemId) {
			case R.id.nav_print: {
				printRegulations();
				return true;
			}
			case R.id.item_illustration_visible: {
				// Saves the flipped flag and recreates the activity. The page then reloads with
				// the new illustrate parameter and the menu icons update.
				AppPreferences.showIllustrations = !AppPreferences.showIllustrations;
				AppPreferences.savePreferences();
				UiUtils.recreateActivity(this);
				return true;
			}
			case R.id.nav_search: {
				showFilterDialog();
				return true;
			}
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Returning true consumes every long press on the WebView.
	 */
	private static boolean onWebLongClick(final View v) {
		return true;
	}

	/**
	 * The first argument is the WebView's 0-based index of the current match. With 3 matches,
	 * index 0 hides the previous button and index 2 (2 >= 3-1) hides the next button. With no
	 * matches, both buttons stay visible.
	 */
	private void onFindResult(final int leftMatches, final int allMatches, final boolean done) {
		binding.fabMain.setVisibility(View.VISIBLE);
		binding.fabSecondary.setVisibility(View.VISIBLE);
		if (allMatches > 0) {
			if (leftMatches <= 0) {
				binding.fabSecondary.setVisibility(View.INVISIBLE);
			}
			if (leftMatches >= allMatches - 1) {
				binding.fabMain.setVisibility(View.INVISIBLE);
			}
		}
	}

	private void findAllMatches(final CharSequence s) {
		// The listener is set again on every search before findAllAsync, so results go to
		// onFindResult.
		binding.webView.setFindListener((leftMatches, allMatches, done) -> IllustratedActivity.this.onFindResult(leftMatches, allMatches, done));
		binding.webView.findAllAsync(s.toString());
	}

	private void findNextMatch() {
		// The arrow buttons step through matches from the last findAllAsync, forward for true and
		// backward for false.
		binding.webView.findNext(true);
	}

	private void findPreviousMatch() {
		binding.webView.findNext(false);
	}

	private void onNextClicked(final View v) {
		findNextMatch();
	}

	private void onPreviousClicked(final View v) {
		findPreviousMatch();
	}

	public void onPipClicked(final View v) {
		binding.searchInclude.sceneContainer.setVisibility(View.GONE);
	}

	/**
	 * Image size is 95% of the screen width, with height at 0.748 of that width. A 1080 px wide
	 * screen gives 1026 by 767. The illustrate parameter is true only when illustrations are owned
	 * and switched on. Colors are passed to the stylesheet as hex strings.
	 */
	public void loadIllustrationPage() {
		Log.i(TAG, "Owns " + AppPreferences.getFulltextRuleSource() + " regulation? " + ownsRegulations());
		Log.i(TAG, "Owns " + AppPreferences.getFulltextRuleSource() + " illustrations? " + ownsIllustrations(this));
		final DisplayInfo display = new DisplayInfo(this);
		final int width = (int) (0.95f * display.getScreenWidth());
		final int height = (int) (0.748f * width);
		final Map<String, String> params = new HashMap<>();
		params.put("sourceColor", UiUtils.colorToHex(this, AppPreferences.getFulltextRuleSource().getColorId()));
		params.put("illustrate", Boolean.valueOf(ownsIllustrations(this) && AppPreferences.showIllustrations).toString());
		params.put("hexValriraColor", UiUtils.colorToHex(this, R.color.colorPrimary));
		params.put("lightsAndShapes", getString(R.string.help_lights_and_shapes));
		params.put("disclaimer", getString(R.string.disclaimer_title));
		params.put("help", getString(R.string.help_title));
		params.put("upgrade", getString(R.string.purchase_get_premium));
		params.put("backgroundColor", UiUtils.colorToHex(this, R.color.css_table_background));
		params.put("titleColor", UiUtils.colorToHex(this, R.color.css_text_title));
		params.put("cornerRadius", String.valueOf(6));
		params.put("imageWidth", String.valueOf(width));
		params.put("imageHeight", String.valueOf(height));
		for (final String k : params.keySet()) {
			Log.i(TAG, "Param " + k + ":" + params.get(k));
		}
		// Loads the current source's XML through SourceXmlCache and turns its root element into
		// HTML with colregs_illustrated.xsl, using params.
		final String html = SourceXmlCache.applyXslt("xsl/colregs_illustrated.xsl", SourceXmlCache.getInstance().loadDocument(this, AppPreferences.getFulltextRuleSource(), true).getDocumentElement(), params);
		if (ValriraApplication.DEBUG) {
			Log.i(TAG, "HTML:" + html);
		}
		binding.webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html; charset=utf-8", "UTF-8", null);
	}
}
