/*
 * Sets up the whole app at startup and provides the static helpers that fill one rule's screens.
 * On startup it records the package version and install time, configures rendering and the memory
 * manager, resolves the language, compiles the rule composites and runs data migration. updateRule
 * drives each rule screen: it lists the signal-type views, fills headers through updateRuleHeader,
 * and builds the reference rows through fillRuleView, buildRuleGroup and fillReferenceRow. It then
 * shows or hides each signal from the scene's sectors and light ranges, or from a bearing fallback
 * when there is no scene. Shared state sits in static fields plus currentActivity, which the
 * lifecycle callbacks keep current; getInstance and getExternalDirPath only work after onCreate.
 */
package com.xf.valrira;

import app.ui.MemoryManager;
import app.ui.ObjectCache;
import app.ui.TextureCleaner;
import app.ui.UiUtils;

import animation.ViewAnimator;

import menu.MainMenu;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xf.valrira.activity.ActivityPurchase;
import com.xf.valrira.activity.ActivityRegles;
import com.xf.valrira.activity.ActivityThemeDetail;
import com.xf.valrira.activity.IllustratedActivity;
import com.xf.valrira.activity.ValriraBaseActivity;
import com.xf.valrira.moteur.input.SecteurEnum;
import com.xf.valrira.moteur.source.LongueurEnum;
import com.xf.valrira.moteur.source.PorteeFeuEnum;
import com.xf.valrira.moteur.source.Reference;
import com.xf.valrira.moteur.source.RegleComposite;
import com.xf.valrira.moteur.source.RegleEnum;
import com.xf.valrira.moteur.source.SignalEnum;
import com.xf.valrira.moteur.source.SourceEnum;
import com.xf.valrira.util.LanguageEnum;

import engine.object3d.Engine;
import engine.object3d.RenderSettings;
import engine.object3d.Renderer;

import image.ImageCache;

import store.StoreType;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import data.DataStore;
import data.Migration;
import data.Repository;

import app.regle.view.Bearing;
import app.regle.view.GameEntry;
import app.regle.view.LightType;
import app.regle.view.ReferenceViews;

import app.render.SceneRenderer;

import app.valrira.rules.AppPreferences;
import app.valrira.rules.Feature;
import app.valrira.rules.RuleClickListener;
import app.valrira.rules.SourceXmlCache;
import app.valrira.rules.StringKeys;

public class ValriraApplication extends Application {

	/**
	 * Simple class name, used as the log tag by every Log call here.
	 */
	public static final String TAG = ValriraApplication.class.getSimpleName();
	/**
	 * When true, it turns on the logcat dump in onCreate, the language statistics and the debug
	 * rule id text in fillRuleView; appPrefix reads it once at class initialisation, so a later
	 * change does not alter appPrefix.
	 */
	public static boolean DEBUG = false;
	/** A demo build caps the quizzes at their smallest size. */
	public static boolean demoMode = false;
	/**
	 * Milliseconds since the epoch, taken from PackageInfo in onCreate; if that lookup fails it
	 * stays 0, which is before every cutoff, so both window checks then return true.
	 */
	public static long firstInstallTime = 0;
	/**
	 * Assigned only in onCreate, so getExternalDirPath throws NullPointerException if called
	 * earlier.
	 */
	private static File externalFilesDir;
	private static ValriraApplication instance;
	public static final int targetFps = 20;
	/**
	 * These defaults of -1 and "?" remain if the package lookup in onCreate fails.
	 */
	public static int versionCode = -1;
	public static String versionName = "?";
	private static final int cacheSize = 10;
	/**
	 * Both caches are created at class load with capacity 10 and are only emptied by clearMemory
	 * when memory is low.
	 */
	public static ObjectCache objectCache = new ObjectCache(cacheSize);
	public static ObjectCache bitmapCache = new ObjectCache(cacheSize);
	/**
	 * The three scales stay 0 until their setters are called; the getters return the raw stored
	 * value.
	 */
	private static float textScale = 0;
	private static float iconScale = 0;
	private static float spacingScale = 0;
	/**
	 * onCreate fills only the GOOGLE entry, so getStoreName returns null for any other store type.
	 */
	private static final Map<StoreType, String> storeNames = new HashMap<>();
	/**
	 * Points at the most recently created, started or resumed activity and is null from a pause
	 * until the next resume; initMenu reads it.
	 */
	private Activity currentActivity;
	/**
	 * With DEBUG false at class initialisation this yields "valrira"; a true value at that moment
	 * would prefix "z".
	 */
	public static final String appPrefix = "" + ((DEBUG) ? "z" : "") + "valrira";
	/**
	 * Each Calendar starts as the current time in the default zone; the static block resets year
	 * through seconds but not milliseconds, so the cutoffs keep the milliseconds from class load.
	 */
	private static final Calendar dateMar2017 = Calendar.getInstance();
	private static final Calendar dateApr2017 = Calendar.getInstance();
	private static final Calendar dateMay2017 = Calendar.getInstance();
	private static final Calendar dateJun2017 = Calendar.getInstance();
	private static final Calendar dateOct2017 = Calendar.getInstance();
	private static final Calendar dateSep2018 = Calendar.getInstance();
	private static final Calendar dateNov2021 = Calendar.getInstance();

	private MainMenu mainMenu;
	private RegleComposite ruleComposite;
	public DataStore dataStore;
	public Repository repository;

	static {
		// Calendar months are zero-based, so each second argument is one less than the calendar
		// month; times are in the device's default time zone.
		dateMar2017.set(2017, 2, 24, 0, 0, 0);
		dateApr2017.set(2017, 3, 11, 5, 0, 0);
		dateMay2017.set(2017, 4, 4, 10, 0, 0);
		dateJun2017.set(2017, 5, 12, 10, 0, 0);
		dateOct2017.set(2017, 9, 31, 10, 0, 0);
		dateSep2018.set(2018, 8, 30, 0, 0, 0);
		dateNov2021.set(2021, 10, 1, 0, 0, 0);
	}

	/**
	 * Compares the first install instant against the dateOct2017 cutoff; an install strictly
	 * before it returns true.
	 */
	public static boolean isPurchaseWindowOpen () {
		Date installDate = new Date(firstInstallTime);
		return (installDate.before(dateOct2017.getTime()));
	}

    /**
     * Shows a full snackbar with the pro-required text and an "OK" button in the snoopy colour for
     * 7500 ms; pressing the button starts ActivityPurchase through openPurchase.
     */
    public static void showPurchaseMessage(final ValriraBaseActivity activity) {
        final Activity a = activity;
        String message = activity.getString(R.string.new_source_pro_required);
        String buttonLabel = "OK";
        int buttonColorId = R.color.snoopy;
        int durationMillis = 7500;
        UiUtils.OnChangeListener buttonListener = new UiUtils.OnChangeListener() {
            @Override
            public void onChange(View view) {
                openPurchase(activity, view);
            }
        };
        UiUtils.showSnackbarFull(a, message, buttonLabel, buttonColorId, buttonListener, durationMillis);
    }

	/**
	 * Same test as isPurchaseWindowOpen, but against the earlier dateApr2017 cutoff.
	 */
	public static boolean isUpdateWindowOpen () {
		Date installDate = new Date(firstInstallTime);
		return (installDate.before(dateApr2017.getTime()));
	}

	/**
	 * A missing view is ignored; hiding uses GONE, so the view also gives up its layout space.
	 */
	private static void setViewVisible(Activity activity, int viewId, boolean visible) {
		View view = activity.findViewById(viewId);
		if (view != null) {
			view.setVisibility((visible) ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Only describable signals own a view, whose id comes from the signal's type; null or
	 * non-describable signals are skipped.
	 */
	private static void setSignalVisible(Activity activity, SignalEnum signal, boolean visible) {
		if ((signal != null) && signal.isDescribable()) {
			setViewVisible(activity, signal.getType().getViewId(), visible);
		}
	}

	public static boolean isRangeVisible(SceneRenderer scene, PorteeFeuEnum range) {
		// Without a scene, every light range counts as visible.
		return (scene != null) ? scene.isLightRangeShown(range) : true;
	}

	/**
	 * With a scene, the scene alone decides and the bearing is ignored. Without one, POUPE shows
	 * only from ARRIERE, LATERAL_GAUCHE from BABORD or FACE, LATERAL_DROIT from TRIBORD or FACE,
	 * and MINESWEEPING_US from any bearing but FACE. Every other sector shows only from FACE. For
	 * example, bearing BABORD with LATERAL_DROIT gives false, and FACE with TETE_DE_MAT gives
	 * true.
	 */
	public static boolean isSectorVisible(SceneRenderer scene, Bearing bearing, SecteurEnum secteur) {
		if (scene != null) {
			return scene.isSectorShown(secteur);
		} else {
			switch (secteur) {
				case POUPE:
					return ((bearing == Bearing.ARRIERE));
				case LATERAL_GAUCHE:
					return ((bearing == Bearing.BABORD) || (bearing == Bearing.FACE));
				case LATERAL_DROIT:
					return ((bearing == Bearing.TRIBORD) || (bearing == Bearing.FACE));
				case MINESWEEPING_US:
					return ((bearing != Bearing.FACE));
				default:
					return ((bearing == Bearing.FACE));
			}
		}
	}

	private static void onReferenceClick(Reference reference, ValriraBaseActivity activity, View textView) {
		Log.i(TAG, "Click on text reference: " + reference);
		// Opens IllustratedActivity with the reference serialised to JSON under the anchor extra;
		// the clicked view is not used.
		Intent intent = new Intent(activity, IllustratedActivity.class);
		intent.putExtra("com.xf.valrira.activity.IllustratedActivity.anchor.reference", UiUtils.toJson2(reference));
		activity.startActivity(intent);
	}

	/**
	 * Restyles the reference chips after a selection. Every chip in the map is first reset to the
	 * unselected tag style, its source-colour drawable tint and a normal typeface. The selected
	 * label then gets bold and an amber tint, the header gets a click listener and colour for the
	 * reference, and the diff text is updated. The reset must run first, or it would undo the
	 * selected styling whenever the selected label is one of the map's keys.
	 */
	private static void applyReferenceStyles(Map<TextView, Reference> viewReferences, ValriraBaseActivity activity, TextView referenceLabel, TextView referenceHeader,
			Reference reference, TextView diffFrom, TextView diffTo, Reference diff, View parent) {

		// Step 1. Reset all references style
		for (TextView textView : viewReferences.keySet()) {
			Reference iterateReference = viewReferences.get(textView);
			ReferenceViews.styleTag(activity, textView, iterateReference, false);
			ReferenceViews.tintRightDrawable(activity, textView, iterateReference.getSource().getColorId());
			textView.setTypeface(null, Typeface.NORMAL);
		}

		// Step 2. Bold reference text in rule source list
		referenceLabel.setTypeface(null, Typeface.BOLD);

		// Step 3. Set onClick action onto the title
        referenceHeader.setOnClickListener(createReferenceClickListener(activity, reference));

		// Step 4. Set current reference color
		ReferenceViews.setTagColor(activity, referenceHeader, reference);

        // Step 5. Set reference color
        ReferenceViews.styleTag(activity, referenceLabel, reference, true);
        // Amber marks the selected chip, unlike the per-source colour used in the reset loop.
        ReferenceViews.tintRightDrawable(activity, referenceLabel, R.color.amber_500);

		// Step 6. Update diff text if available
		ReferenceViews.updateDiffText(activity, diffFrom, diffTo, diff, reference);
	}

    /**
     * Performs a click on the first key. fillReferenceRow passes a LinkedHashMap, so that is the
     * first reference added that matched the selected sources; an empty map only logs a warning.
     */
    private static void clickFirstReference(Map<TextView, Reference> viewReferences) {
        Iterator<TextView> iterator = viewReferences.keySet().iterator();
        if (iterator.hasNext()) {
            TextView firstReferenceView = iterator.next();
            firstReferenceView.performClick();
        } else {
            Log.w(TAG, "Reference map is empty.");
        }
    }

	/**
	 * The view argument is unused; this simply starts the purchase screen.
	 */
	private static void openPurchase(ValriraBaseActivity activity, View view) {
		Intent intent = new Intent(activity, ActivityPurchase.class);
		activity.startActivity(intent);
	}

	/**
	 * Only runs from onCreate in DEBUG. It deletes any old valrira.log in the external directory
	 * and creates an empty one, then runs logcat with -d (dump and exit), time-formatted lines and
	 * -f pointing at that file. Any IOException is printed and swallowed.
	 */
	private static void dumpLogcat() {
		try {
			// Get logcat
			File outputFile = new File(ValriraApplication.getExternalDirPath());
			// The mkdirs result is ignored; if the directory cannot be made, createNewFile fails
			// and surfaces as the IOException below.
			outputFile.mkdirs();  // Ensure directory exists
			outputFile = new File(outputFile.getAbsolutePath() + File.separator + "valrira.log");

			if (outputFile.exists()) {
				outputFile.delete();
			}
			if (!outputFile.createNewFile()) {
				throw new IOException("Could not create log activity :(");
			}

			String logcatCmd = "logcat -d -v time"
					+ " -f " + outputFile.getAbsolutePath();

			// The returned Process is not waited on, so onCreate continues while logcat may still
			// be writing.
			Runtime.getRuntime().exec(logcatCmd);

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Registers callbacks that keep currentActivity on the foreground activity: set on create,
	 * start and resume, and cleared on pause.
	 */
	private void registerLifecycleCallbacks() {
		ActivityLifecycleCallbacks callbacks = new ActivityLifecycleCallbacks() {

			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
				Log.i(TAG, "onActivityCreated callback");
				currentActivity = activity;
			}

			@Override
			public void onActivityDestroyed(Activity activity) {
			}

			@Override
			public void onActivityPaused(Activity activity) {
				// From here until the next resume, initMenu would build its menu with a null
				// activity.
				currentActivity = null;
			}

			@Override
			public void onActivityResumed(Activity activity) {
				currentActivity = activity;
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}

			@Override
			public void onActivityStarted(Activity activity) {
				currentActivity = activity;
			}

			@Override
			public void onActivityStopped(Activity activity) {
			}

		};
		registerActivityLifecycleCallbacks(callbacks);
	}

	public static void setTextScale(float s) {
		textScale = s;
	}

	public static void setIconScale(float s) {
		iconScale = s;
	}

	public static void setSpacingScale(float s) {
		spacingScale = s;
	}

	/**
	 * Debug-only translation check. It collects the English string for each public field name of
	 * StringKeys. Then, for every LanguageEnum, it counts total characters and the labels equal to
	 * English ignoring case, skipping English itself. Example: 200 fields with 30 matches logs
	 * 15%.
	 */
	private void logLanguageStrings() {
		if(!DEBUG){
			return;
		}
		Resources res = getResources();
		AssetManager assets = res.getAssets();
		DisplayMetrics metrics = res.getDisplayMetrics();
		// Copying the current configuration and overriding only the locale keeps density and other
		// qualifiers unchanged for the extra Resources objects.
		Configuration config = new Configuration(res.getConfiguration());
		config.locale = LanguageEnum.EN.getLocale();
		Resources englishRes = new Resources(assets, metrics, config);

		Field[] fields = StringKeys.class.getFields();
		Map<String, String> englishLabelsMap = new HashMap();
		for (Field field : fields) {
			String name = field.getName();
			String string = englishRes.getString(UiUtils.getStringResourceId(englishRes, name, getPackageName()));
			englishLabelsMap.put(name, string);
		}
		for (LanguageEnum language : LanguageEnum.values()) {
			Configuration tmpConfig = new Configuration(res.getConfiguration());
			tmpConfig.locale = language.getLocale();
			Resources tmpRes = new Resources(assets, metrics, tmpConfig);
			int totalCharNumber = 0;
			int sameLabelsAsEnglishCount = 0;
			for (Field field : fields) {
				String name = field.getName();
				String englishLabel = englishLabelsMap.get(name);
				String string = tmpRes.getString(UiUtils.getStringResourceId(tmpRes, name, getPackageName()));
				// A value starting with "@" is a resource reference rather than text, so it is
				// logged as an error.
				if (string.startsWith("@")) {
					Log.e(TAG, "Invalid string resource place holder " + name + ":" + string);
				}
				if (string.equalsIgnoreCase(englishLabel) && (language != LanguageEnum.EN)) {
					sameLabelsAsEnglishCount += 1;
				}
				totalCharNumber += string.length();
			}
			// Float division before multiplying avoids integer truncation: 30 of 200 gives 0.15 ×
			// 100 = 15; zero fields would give NaN, which Math.round turns into 0.
			Log.i(TAG, language.name() + " has " + fields.length + " labels (" + totalCharNumber + " characters - " + sameLabelsAsEnglishCount + " same as english labels " + Math.round((float) sameLabelsAsEnglishCount / fields.length * 100f) + "%)");
		}
	}

	// UI utilities
	public static int togglePanel(View parentView) {
		// Uses the standard item backgrounds: plain when closed, the "down" variant when open.
		return togglePanelWithBackground(parentView, R.drawable.rounded_rectangle_item, R.drawable.rounded_rectangle_item_down);
	}

	/**
	 * Returns the panel's new visibility. A missing panel returns GONE. A visible panel collapses
	 * and takes offResId; otherwise it expands, is set VISIBLE and takes onResId. parentView must
	 * hold a SignalContainer whenever it holds the panel.
	 */
	public static int togglePanelWithBackground(View parentView, int offResId, int onResId) {
		View panel = findPanel(parentView);
		if (panel == null) {
			return View.GONE;
		}
		if (panel.getVisibility() == View.VISIBLE) {
			ViewAnimator.instance.collapse(panel);
			parentView.findViewById(R.id.SignalContainer).setBackgroundResource(offResId);
			return View.GONE;
		} else {
			ViewAnimator.instance.expand(panel);
			panel.setVisibility(View.VISIBLE);
			parentView.findViewById(R.id.SignalContainer).setBackgroundResource(onResId);
			return View.VISIBLE;
		}
	}

	/**
	 * Fills one rule's source label, reference groups and source chips. Every exception is logged
	 * and swallowed, so the view may be left partly filled.
	 */
	public static void fillRuleView(final ValriraBaseActivity activity, final View view, RegleEnum regle, Bearing orientation, boolean showTitle) {
		try {
			if (DEBUG) {
				TextView debugTextView = ((TextView) view.findViewById(R.id.DebugRegleId));
				if (debugTextView != null) {
					debugTextView.setText(regle.getDeepLinkId() + " - " + regle.name() + " - " + regle.getSortKey());
					debugTextView.setVisibility(View.VISIBLE);
				}
			}
			TextView titreDescr = (TextView) view.findViewById(R.id.SourceLabel);
			if (titreDescr != null) {
				// When showTitle is true the existing label text is kept.
				if (!showTitle) {
					titreDescr.setText(getSourceLabel(activity, regle));
				}

			}
			// This container is looked up on the activity, while the other lookups use the passed
			// view.
			ViewGroup container = (ViewGroup) activity.findViewById(R.id.ReferencesContainer);
			if (container != null) {
				container.removeAllViews();
				// A copy of the rule's sources is filtered to the user's selection; the copy keeps
				// the rule's order and leaves the rule's own list untouched.
				List<SourceEnum> regleSources = new ArrayList<>(regle.getSources());
				regleSources.retainAll(AppPreferences.getRuleSources());

				if (regle.isComposite()) {
					for (RegleEnum subRegle : getInstance().getRuleComposite().get(regle)) {
						// Adds a separator before every group except the first, since the child
						// count is still 0 before the first add.
						if (container.getChildCount() > 0) {
							container.addView(UiUtils.inflateListLayout(activity));
						}
						View subRegleContainer = buildRuleGroup(activity, subRegle, regleSources);
						container.addView(subRegleContainer);
					}
				} else {
					View subRegleContainer = buildRuleGroup(activity, regle, regleSources);
					container.addView(subRegleContainer);
				}
			}

			container = (ViewGroup) view.findViewById(R.id.SourcesContainer);
			if (container != null) {
				// Chips are rebuilt everywhere except ActivityThemeDetail; in ActivityRegles they
				// are rebuilt only when more than one source is selected.
				if ((!(activity instanceof ActivityRegles) || (AppPreferences.getRuleSources().size() > 1)) && !(activity instanceof ActivityThemeDetail)) {
					container.removeAllViews();
					for (SourceEnum source : AppPreferences.getRuleSources()) {
						if (regle.getSources().contains(source)) {
							View sourceLayout = activity.getLayoutInflater().inflate(R.layout.source_horizontal_item, null);
							container.addView(sourceLayout);
							SourceEnum.setSourceSelected(activity, sourceLayout, source, true, 11);
						}
					}
				}
			}

			view.invalidate();
		} catch (Exception e) {
			Log.e(TAG, "Unexpected exception : " + e.getMessage(), e);
		}
	}

	/**
	 * Rebuilds the rule detail screen. It lists the signal-type views, fills the title and
	 * description headers and references, then sets each signal view's visibility. Later special
	 * cases override the general loop for red flashing lights and masthead lights. HTML formatting
	 * is applied last, once all text is in place.
	 */
	public static void updateRule(final ValriraBaseActivity activity, final RegleEnum regle, Bearing orientation, SceneRenderer scene) {
		Log.i(TAG, "Update regle : " + regle.name());
		LinearLayout layout = (LinearLayout) activity.findViewById(R.id.EtapeInformations);
		if (layout != null) {
			layout.removeAllViewsInLayout();

			// Several signals can share one type view, so each view id is added once. Example:
			// three signals where two share a type give separator, view A, separator, view B, then
			// the trailing separator.
			Set<Integer> ids = new HashSet<>();
			for (SignalEnum signal : regle.getAllSignals()) {
				if ((signal.getType() != null) && signal.isDescribable()) {
					// The TreeSet passes a sorted, duplicate-free copy of the rule's sources.
					View signalTypeView = signal.getType().createView(activity, new TreeSet<>(regle.getSources()));
					if (signalTypeView != null) {

						if (!ids.contains(signalTypeView.getId())) {
							layout.addView(UiUtils.inflateOptionLayout(activity));
							ids.add(signalTypeView.getId());
							layout.addView(signalTypeView);
						}
					}
				}
			}
			layout.addView(UiUtils.inflateOptionLayout(activity));
		}

		View view = activity.findViewById(R.id.TitreRegleContainer);
		updateRuleHeader(activity, view, regle, orientation, false);

		view = activity.findViewById(R.id.DescriptionRegleContainer);
		updateRuleHeader(activity, view, regle, orientation, false);

		view = activity.findViewById(R.id.DescriptionRegleContainer);
		fillRuleView(activity, view, regle, orientation, false);


		// The orientation warning is shown only for rules where isJour is false.
		setViewVisible(activity, R.id.CorrectOrientationWarning, regle.isJour() ? false : true);

		// Signals without sectors are skipped and keep their earlier visibility. Others are
		// visible when any sector is visible and the light range is shown; non-light types always
		// pass the range test. Example with no scene and bearing FACE: sectors POUPE and
		// TETE_DE_MAT give false then true, so the signal shows.
		for (SignalEnum signal : regle.getAllSignals()) {
			if (signal.getSecteurs() == null) {
				continue;
			}
			boolean sectorVisible = false;
			for (SecteurEnum secteur : signal.getSecteurs()) {
				sectorVisible = sectorVisible || isSectorVisible(scene, orientation, secteur);
			}
			boolean rangeVisible = (signal.getType() instanceof LightType) ? isRangeVisible(scene, ((LightType) signal.getType()).getRange()) : true;
			boolean visible = sectorVisible && rangeVisible;
			if (scene != null) {
				// With a scene and syncDescriptions off, every sectored signal is shown regardless
				// of the scene.
				visible = visible || !AppPreferences.syncDescriptions;
			}
			setSignalVisible(activity, signal, visible);
			if (visible && signal.isDescribable()) {
				View signalTypeView = activity.findViewById(signal.getType().getViewId());
				if (signalTypeView != null) {
					SourceEnum.addSources(activity, signalTypeView, signal.getType().getSources());
					if (signalTypeView.findViewById(R.id.SourcesContainer) != null && signal.getType() instanceof LightType ) {
						// Light views also get a highlighted row with the minimum range for the
						// rule's vessel, suffixed " M".
						addTextRow(activity, signalTypeView, R.id.SourcesContainer, R.drawable.rounded_rectangle_info_item_selected, ((LightType)signal.getType()).getRange().getMinPorteeNM(regle.getNavire()) + " M", R.style.RangeTextAppearance);
					}
				}
			}
		}

		// Runs after the loop, so it overrides it. If the HORIZON red flashing signal is present,
		// the HORIZON sector decides; otherwise, if the ARRIERE one is present, POUPE decides;
		// otherwise the ARRIERE view is hidden.
		SignalEnum signal = SignalEnum.FEU_ECLAT_ROUGE_VISIBLE_HORIZON;
		if (regle.contains(signal)) {
			boolean isVisible = regle.contains(signal) && isSectorVisible(scene, orientation, SecteurEnum.HORIZON);
			setSignalVisible(activity, signal, isVisible);
		} else {
			signal = SignalEnum.FEU_ECLAT_ROUGE_VISIBLE_ARRIERE;
			if (regle.contains(signal)) {
				boolean isVisible = regle.contains(signal) && isSectorVisible(scene, orientation, SecteurEnum.POUPE);
				setSignalVisible(activity, signal, isVisible);
			} else {
				setSignalVisible(activity, signal, false);
			}
		}

		// SUPERPOSES_TOWING_LAMP_BEARING
		if (regle.contains(SignalEnum.FEUX_SUPERPOSES_BLANC_SUR_BLANC_DE_REMORQUAGE_SUR_PREMIER_MAT)
				|| regle.contains(SignalEnum.FEUX_SUPERPOSES_BLANC_SUR_BLANC_SUR_BLANC_DE_REMORQUAGE_SUR_PREMIER_MAT)) {
			// For these two rules with a towing stack, only the first masthead light follows
			// TETE_DE_MAT and the second is always hidden; all other rules test both lights
			// against TETE_DE_MAT.
			if ((regle == RegleEnum.R24_B_0) || (regle == RegleEnum.R501_A_TRAIN_POUSSE_RIGIDE)) {
				signal = SignalEnum.PREMIER_FEU_BLANC_TETE_DE_MAT;
				boolean isVisible = regle.contains(signal) && isSectorVisible(scene, orientation, SecteurEnum.TETE_DE_MAT);
				setSignalVisible(activity, signal, isVisible);

				signal = SignalEnum.SECOND_FEU_BLANC_TETE_DE_MAT;
				setSignalVisible(activity, signal, false);
			} else {
				signal = SignalEnum.PREMIER_FEU_BLANC_TETE_DE_MAT;
				boolean isVisible = regle.contains(signal) && isSectorVisible(scene, orientation, SecteurEnum.TETE_DE_MAT);
				setSignalVisible(activity, signal, isVisible);

				signal = SignalEnum.SECOND_FEU_BLANC_TETE_DE_MAT;
				boolean isSecondVisible = regle.contains(signal) && isSectorVisible(scene, orientation, SecteurEnum.TETE_DE_MAT);
				setSignalVisible(activity, signal, isSecondVisible);
			}
		} else {
			signal = SignalEnum.PREMIER_FEU_BLANC_TETE_DE_MAT;
			boolean isVisible = regle.contains(signal) && isSectorVisible(scene, orientation, SecteurEnum.TETE_DE_MAT);
			setSignalVisible(activity, signal, isVisible);
			signal = SignalEnum.SECOND_FEU_BLANC_TETE_DE_MAT;
			boolean isSecondVisible = regle.contains(signal) && isSectorVisible(scene, orientation, SecteurEnum.TETE_DE_MAT);
			setSignalVisible(activity, signal, isSecondVisible);
		}

		UiUtils.applyHtmlToTextViews(activity.findViewById(R.id.DescriptionRegleContainer));
	}

	/**
	 * Sets the title from getRuleTitleText unless showTitle is true, the description title, and
	 * the icon for the rule and bearing. If the view has an Image, it must also have RightParent.
	 * Exceptions are logged and swallowed.
	 */
	public static void updateRuleHeader(final ValriraBaseActivity activity, View view, final RegleEnum regle, Bearing orientation, boolean showTitle) {
		try {
			TextView titreRegleView = (TextView) view.findViewById(R.id.TitreRegle);
			if (titreRegleView != null) {
				if (!showTitle) {
					titreRegleView.setText(getRuleTitleText(activity, regle, orientation));
				}
			}
			TextView titreDescr = (TextView) view.findViewById(R.id.TitreDescription);
			if (titreDescr != null) {
				titreDescr.setText(regle.getTitle(activity));
			}

			ImageView imageView = (ImageView) view.findViewById(R.id.Image);
			if (imageView != null) {
				GameEntry entry = new GameEntry(regle, orientation);
				imageView.setImageDrawable(entry.getIconDrawable(activity));

				RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.RightParent);
				LinearLayout container = (LinearLayout) parent.findViewById(R.id.SourceContainer);
				if (container != null) {
					boolean ownSome = activity.hasAnySourceOwned(regle);
					// The source chip and the BuySourceFull button show only when the activity
					// owns none of the rule's sources.
					container.setVisibility(ownSome ? View.GONE : View.VISIBLE);
					view.findViewById(R.id.BuySourceFull).setVisibility(ownSome ? View.GONE : View.VISIBLE);
					// Uses the rule's first source; an empty source list throws, and the catch
					// below logs it.
					SourceEnum.setSourceSelected(activity, container, regle.getSources().get(0), true, 11);
				}
			}

			view.invalidate();
		} catch (Exception e) {
			Log.e(TAG, "Unexpected exception : " + e.getMessage(), e);
		}
	}

	public static void applyReferenceStyle(Map<TextView, Reference> viewReferences, ValriraBaseActivity activity, TextView selectedView, TextView showView,
			Reference showReference, TextView diffOldTextView, TextView diffNewTextView, Reference diffReference, View parentView) {
		// Public pass-through to applyReferenceStyles with the same argument order.
		applyReferenceStyles(viewReferences, activity, selectedView, showView, showReference, diffOldTextView, diffNewTextView, diffReference, parentView);
	}

	/**
	 * Inflates a chip row with a rounded background from bgColor, a 90-pixel minimum height and
	 * the given text style. It appends the row to the parentId view inside container, which must
	 * exist. The label is returned so callers can attach listeners and styles.
	 */
	public static TextView addTextRow(ValriraBaseActivity activity, View container, int parentId, int bgColor, String label, int labelStyle) {
		View rowView = activity.getLayoutInflater().inflate(R.layout.source_horizontal_item, null);
		Drawable selectedBg = UiUtils.createRoundedDrawable(activity, bgColor);
		rowView.setBackground(selectedBg);
		rowView.setMinimumHeight(90);
		TextView labelView = (TextView) rowView.findViewById(R.id.TextView);
		labelView.setTextAppearance(activity, labelStyle);
		labelView.setText(label);
		labelView.setClickable(true);
		rowView.setClickable(true);
		ViewGroup layout = (ViewGroup) container.findViewById(parentId);
		layout.addView(rowView);
		return labelView;
	}

	/**
	 * Does nothing unless memory is low. It then clears the bitmap and object caches and the
	 * textures, logging the renderer memory before and after. Next it releases the memory manager,
	 * clears and flushes the image cache, and requests GC.
	 */
	public static void clearMemory() {
		if (!UiUtils.isMemoryLow()) {
			Log.i(TAG, "App memory is not running low");
			return;
		}
		long start = UiUtils.nowMillis();
		Log.i(TAG, "@@@Low memory, clearing object cache, textures, and bitmap cache...");

		bitmapCache.clear();
		objectCache.clear();

		Log.i(TAG, "@@@Cleaning texture manager memory (" + Renderer.getInstance().getMemorySize() + "bytes)...");
		TextureCleaner.clean();
		Log.i(TAG, "@@@Cleaned texture manager memory (" + Renderer.getInstance().getMemorySize() + "bytes).");
		MemoryManager.getInstance().release();

		ImageCache.clearCache();
		ImageCache.flush();

		// Only a request; the runtime may not collect immediately.
		System.gc();

		Log.i(TAG, "@@@Attempted to cleanup memory");
		// Rechecks memory after cleanup; the result is ignored.
		UiUtils.isMemoryLow();
		Log.i(TAG, "@@@Checked memory in " + (UiUtils.nowMillis() - start) + "ms.");
	}

	public static int getDefaultIconRes() {
		return R.font.icon;
	}

	public static int getAltIconRes() {
		return R.drawable.ic_launcher_valrira;
	}

	public static ValriraApplication getInstance() {
		// Null until onCreate has run.
		return instance;
	}

	public static String getExternalDirPath() {
		return externalFilesDir.getAbsolutePath();
	}

	/**
	 * Builds the part C reference text for article 22. The source is COLREGS unless exactly one
	 * source is selected and it is US_INLAND or CANADA. MOINS_7M and MOINS_12M map to "c",
	 * MOINS_20M and MOINS_50M to "b", and any other length to "a". Example: only CANADA with
	 * MOINS_12M gives CANADA, "22", "c".
	 */
	public static String getSourceLabel(Context context, RegleEnum regle) {
		SourceEnum source = SourceEnum.COLREGS;
		Set<SourceEnum> selectedSources = AppPreferences.getRuleSources();
		if (selectedSources.size() == 1) {
			if (selectedSources.contains(SourceEnum.US_INLAND)) {
				source = SourceEnum.US_INLAND;
			} else if (selectedSources.contains(SourceEnum.CANADA)) {
				source = SourceEnum.CANADA;
			}
		}

		String article = "a";
		switch (LongueurEnum.parse(regle)) {
			case MOINS_7M:
			case MOINS_12M:
				article = "c";
				break;
			case MOINS_20M:
			case MOINS_50M:
				article = "b";
				break;
		}
		return Reference.partC(source, "22", article, false).getText(context);
	}

	/**
	 * Each listener captures its reference and forwards every click to onReferenceClick.
	 */
	public static View.OnClickListener createReferenceClickListener(final ValriraBaseActivity activity, final Reference reference) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ValriraApplication.onReferenceClick(reference, activity, v);
			}
		};
	}

	/**
	 * One inflated group per rule: main references label the RuleIdLabel and additional ones the
	 * DeepLinkIdLabel; a null array leaves its row untouched.
	 */
	private static View buildRuleGroup(final ValriraBaseActivity activity, RegleEnum regle, List<SourceEnum> selectedSources) {
		ViewGroup subRegleContainer = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.source_group_item, null);

		fillReferenceRow(activity, subRegleContainer, regle.getReferences(), R.id.ReferenceContainer, R.id.ReferenceHeader, R.id.ReferenceHeaderToggle,
				R.id.RuleIdLabel, selectedSources);
		fillReferenceRow(activity, subRegleContainer, regle.getAdditionalReferences(), R.id.AdditionalReferenceContainer, R.id.AdditionalReferenceHeader,
				R.id.AdditionalReferenceHeaderToggle, R.id.DeepLinkIdLabel, selectedSources);

		return subRegleContainer;
	}

	/**
	 * Builds one reference row. The header is always references[0], even if its source is filtered
	 * out. A selected-reference row is added first, then one chip per non-null reference whose
	 * source is selected. The selected row gets an open icon, opens the header reference and is
	 * moved last. After 250 ms the first chip is clicked to set the initial selection.
	 */
	private static void fillReferenceRow(final ValriraBaseActivity activity, ViewGroup regle, Reference[] references, int referenceContainerId,
			int referenceHeaderId, int referenceHeaderToggleId, int ruleIdLabelId, List<SourceEnum> selectedSources) {
		if (references == null) {
			return;
		}
		final TextView referenceTextView = (TextView) regle.findViewById(ruleIdLabelId);

		final TextView referenceHeaderView = (TextView) regle.findViewById(referenceHeaderId);
		final TextView referenceHeaderToggleView = (TextView) regle.findViewById(referenceHeaderToggleId);
		final Map<TextView, Reference> viewReferences = new LinkedHashMap<>();
		// A non-null but empty array throws here, so callers must pass at least one element.
		Reference headerReference = references[0];

		ViewGroup referenceContainer = (ViewGroup) regle.findViewById(referenceContainerId);
		// Show text referenceHeaderView anyway
		TextView selectedReferenceView = addTextRow(activity, regle, referenceContainerId, R.drawable.rounded_rectangle_selected_item, "",
				R.style.DefaultTextAppearance);
		referenceHeaderView.setVisibility(View.VISIBLE);
		referenceContainer.setVisibility(View.VISIBLE);

		for (int i = 0; i < references.length; i++) {
			final Reference reference = references[i];
			if ((reference != null) && selectedSources.contains(reference.getSource())) {
				String sRefId = reference.getId(activity) + " ";
				TextView referenceView = addTextRow(activity, referenceContainer, referenceContainerId, reference.getSource().getColorId(), sRefId,
						R.style.DefaultTextAppearance);
				// A blank id hides the chip, but it is still put in the map below.
				referenceView.setVisibility(sRefId.trim().isEmpty() ? View.GONE : View.VISIBLE);
				referenceView.setOnClickListener(new RuleClickListener(viewReferences, activity, referenceView, selectedReferenceView, reference, referenceHeaderView,
 referenceHeaderToggleView, headerReference));
				// The test uses the array index, so only the chip for references[0] keeps its
				// inflated style and gets no diff arrow.
				if (i != 0) {
					ReferenceViews.styleTag(activity, referenceView, reference, false);
					referenceView.setTypeface(null, Typeface.NORMAL);
					// The diff arrow needs the diff preference, the unlocked DIFF_TOOL feature and
					// a cached second language for that source; it appears only when the text
					// differs from the header.
					if (AppPreferences.isTextDiff() && activity.isFeatureUnlocked(Feature.DIFF_TOOL) && SourceXmlCache.getInstance().hasLanguage(reference.getSource(), AppPreferences.getLanguage2())) {
						if (ReferenceViews.diffColors(activity, headerReference, reference).hasDifferences()) {
							int drawableId = R.drawable.ic_valrira_v2_arrow_forward_black;
							ReferenceViews.setRightIcon(activity, referenceView, drawableId, reference.getSource().getColorId());
						}
					}
				}
				// Insertion order in the LinkedHashMap sets which chip clickFirstReference picks.
				viewReferences.put(referenceView, reference);
			}
		}

		selectedReferenceView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_open_in_new_white_24dp, 0, 0, 0);
		selectedReferenceView.setOnClickListener(createReferenceClickListener(activity, headerReference));
		// Places the selected-reference row after all the chips in the container.
		ReferenceViews.moveToEnd((LinearLayout) regle, selectedReferenceView, referenceContainerId);
		try {
			referenceTextView.setText(headerReference.getTitle(activity));
			referenceTextView.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			Log.e(TAG, "Oups", e);
		}
		// The no-argument Handler binds to the calling thread's Looper, so this must run on a
		// looper thread; the click happens after the map and views are complete.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				clickFirstReference(viewReferences);
			}

		}, 250);
	}

	/**
	 * Appends the localised orientation label to the reference ids. Blank ids give the label
	 * alone, capitalised; otherwise the label follows a space. Example: ids "" with label
	 * "starboard" gives "Starboard".
	 */
	public static String getRuleTitleText(Activity activity, RegleEnum regle, Bearing orientation) {
		String id = regle.getReferencesIds(activity);

		if (orientation != null) {
			String orientationLabel = UiUtils.getStringByName(activity.getResources(), orientation.name(), activity.getPackageName());
			id += (id.trim().length() == 0) ? UiUtils.capitalize(orientationLabel) : " " + orientationLabel;
		}
		return id;
	}

	public static String getStoreName(StoreType store) {
		// Null for any store without an entry.
		return storeNames.get(store);
	}

	public static View findPanel(View parentView) {
		return findViewByIdCompat(parentView, R.id.FeuxPanel);
	}

	public static View findViewByIdCompat(View v, int id) {
		return v.findViewById(id);
	}

	/**
	 * Returns the text scale, 0 by default.
	 */
	public static float getTextScale() {
		return textScale;
	}

	public static float getIconScale() {
		return iconScale;
	}

	public static float getSpacingScale() {
		return spacingScale;
	}

	// Instance methods
	public int getScreenWidth() {
		// Read from current resources, so the value follows configuration changes such as
		// rotation.
		return getDisplayMetrics2().widthPixels;
	}

	public void reloadRules() {
		AppPreferences.resetPreferences();
	}

	public void refreshData() {
		// The repository syncs before the data store flushes.
		repository.sync();
		dataStore.flush();
	}

	public void initMenu() {
		// Any non-ValriraBaseActivity here throws ClassCastException; a null activity casts
		// without error.
		mainMenu = new MainMenu((ValriraBaseActivity) currentActivity);
	}

	public DisplayMetrics getDisplayMetrics2() {
		return getResources().getDisplayMetrics();
	}

	public int getScreenHeight() {
		return getDisplayMetrics2().heightPixels;
	}

	public MainMenu getMenu() {
		return mainMenu;
	}

	public RegleComposite getRuleComposite() {
		return ruleComposite;
	}

	// Lifecycle
	@Override
	public void onCreate() {
		// The order matters here. instance is set first so getInstance works, and callbacks are
		// registered before any activity exists. Preferences are loaded before the language is
		// resolved and saved afterwards. The rule composites are compiled before screens call
		// fillRuleView. A migration failure is only logged, so startup still finishes.
		super.onCreate();

		long start = System.currentTimeMillis();
		instance = this;
		registerLifecycleCallbacks();

		externalFilesDir = getExternalFilesDir(null);
		if (externalFilesDir == null) {
			// Falls back to the shared external storage root when the app-specific directory is
			// unavailable.
			externalFilesDir = Environment.getExternalStorageDirectory();
		}

		PackageManager packageManager = getPackageManager();
		try {
			PackageInfo p = packageManager.getPackageInfo(getPackageName(), 0);
			versionCode = p.versionCode;
			versionName = p.versionName;
			firstInstallTime = p.firstInstallTime;
		} catch (PackageManager.NameNotFoundException e) {
			Log.w(TAG, "Cannot retrieve manifest infos ! : " + e.getMessage(), e);
		}

		if (DEBUG) {
			dumpLogcat();
		}

		Engine.setMode(0);

		RenderSettings.minStepX = 0.0039f;
		RenderSettings.minStepY = 0.0039f;
		RenderSettings.cullingEnabled = true;
		RenderSettings.maxDistance = 30000;
		RenderSettings.depthTest = true;

		MemoryManager.init(this, 512);

		// Apply preferences
		AppPreferences.loadPreferences();

		storeNames.put(StoreType.GOOGLE, getString(R.string.google_play_name));

		// Takes the first locale of the configuration; fromCode resolves the saved language code
		// against it.
		Locale locale = androidx.core.os.ConfigurationCompat.getLocales(getResources().getConfiguration()).get(0);
		LanguageEnum languageEnum = LanguageEnum.fromCode(AppPreferences.appLanguageCode, locale);

		AppPreferences.savePreferences();

		UiUtils.createLocalizedContext(this, languageEnum);
		SourceXmlCache.getInstance().clearSources();
		// initMenu() casts currentActivity to ValriraBaseActivity; at this point it is normally
		// still null because no activity has been created yet, so the menu is built with a null
		// activity.
		initMenu();

		ruleComposite = new RegleComposite();
		ruleComposite.compile();

		logLanguageStrings();
		dataStore = DataStore.getInstance();
		repository = Repository.getInstance();
		AppPreferences.getFilters();

		try {
			// Any migration exception is logged, and startup continues.
			Migration.instance.get().migrate();
		} catch (Exception e) {
			Log.e(TAG, "Unexpected migration exception", e);
		}

		Log.i(TAG, "@onCreate in " + (System.currentTimeMillis() - start) + "ms");
	}

	@Override
	public void onLowMemory() {
		// clearMemory still checks isMemoryLow, so this may clear nothing.
		clearMemory();
		super.onLowMemory();
	}

	@Override
	public void onTerminate() {
		// Guarded because release is only safe to call when a manager instance exists.
		if (MemoryManager.getInstance() != null) {
			MemoryManager.getInstance().release();
		}
		super.onTerminate();

	}

}
