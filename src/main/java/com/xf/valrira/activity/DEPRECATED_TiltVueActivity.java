/*
 * Shows a 3D sea scene for a rule and side taken from the launching intent, and lets the user
 * orbit the camera by turning the device. onCreate builds a GameEntry from the intent's
 * string-array extra, picks day or night and ice or calm sea from the rule, and creates a
 * SceneRenderer that gets this activity back as its SimulationController. Accelerometer and
 * magnetometer listeners live between onStart and onStop, and onSensorChanged turns filtered
 * readings into a heading corrected for screen rotation. The heading only moves the camera after
 * start() has run onGlReady, which sets glReady and hides the loading views.
 */
package com.xf.valrira.activity;

import app.regle.view.Bearing;
import app.regle.view.GameEntry;
import app.render.SceneRenderer;
import app.render.SimulationController;
import app.sea.scene.BeaufortScale;
import app.sea.scene.SceneConfig;
import app.sea.scene.SeaState;
import app.sea.scene.Skybox;
import app.sea.scene.Visibility;
import app.valrira.rules.AppPreferences;
import app.ui.HullBounds;
import ui.IntCallbackHelper;
import ui.LowPassFilter;
import app.ui.UiUtils;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.ShareActionProvider;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;

import com.xf.valrira.R;
import com.xf.valrira.ValriraApplication;
import com.xf.valrira.moteur.source.RegleEnum;

import java.io.File;

/**
 * Only start() among the SimulationController methods does real work here; the others are empty or
 * return 0.
 */
public class DEPRECATED_TiltVueActivity extends ValriraBaseActivity implements SimulationController, SensorEventListener {

	private static final String TAG = DEPRECATED_TiltVueActivity.class.getSimpleName();

	private SceneRenderer renderer;
	private ShareActionProvider shareProvider;
	private long startTime;
	private ProgressBar progressBar;
	private GameEntry virtualData;
	private ImageView backgroundView;
	private SensorManager sensorManager;
	private Sensor accelerometer, magnetometer;
	/**
	 * Last filtered readings, passed back into LowPassFilter.apply on each event; they start as
	 * zeros until the first reading of that sensor arrives.
	 */
	private float[] accelerometerValues = new float[3];
	private float[] magneticValues = new float[3];
	// 88888f marque l'angle initial comme non encore mesuré
	private float initialAngle = 88888f;
	private Display display;

	/**
	 * Set only in onGlReady; until then onSensorChanged neither records initialAngle nor touches
	 * the renderer.
	 */
	private boolean glReady = false;

	/**
	 * The null check matters because the callback is registered before the renderer is created in
	 * onCreate, so an early callback is dropped instead of failing.
	 */
	private void sendToRenderer(int i) {
		if (renderer != null) {
			renderer.shiftLabels(i);
		}
	}

	private void relayToRenderer(int i) {
		sendToRenderer(i);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tilt_vue);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		startTime = UiUtils.nowMillis();

		progressBar = (ProgressBar) findViewById(R.id.maj_progress);
		setupTransitions();
		virtualData = buildPageData();
		backgroundView = findViewById(R.id.background);
		// Placeholder image shown while the scene loads, always drawn for the ARRIERE side
		// whatever side the intent asked for; hideLoading removes it.
		backgroundView.setImageDrawable(new GameEntry(virtualData.getRegle(), Bearing.ARRIERE).toDrawable(this));

		// The flag is the optional third element of the intent extra; the title is fetched and
		// discarded, and any exception it throws is swallowed.
		if (hasExtraFlag()) {
			// TODO mettre une bannière quelque chose ?
			try {
				virtualData.getRegle().getTitle(this);
			} catch (Exception e) {
			}
		}

		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

		IntCallbackHelper icb = new IntCallbackHelper();
		icb.register(i -> relayToRenderer(i));

		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// noinspection deprecation
		display = wm.getDefaultDisplay();
		// Only sea state and sky depend on the rule; wind and visibility are fixed.
		SeaState state = virtualData.getRegle().isBanquise() ? SeaState.BANQUISE : SeaState.CALME;
		BeaufortScale wind = BeaufortScale.CALME;
		Visibility visibility = Visibility.MEDIOCRE;
		SceneConfig sc = virtualData.getRegle().isJour() ? SceneConfig.create(true, state, wind, visibility, Skybox.JOUR_PEU_NUAGEUX) : SceneConfig.create(false, state, wind, visibility, Skybox.NUIT_CLAIR);
		int height = ValriraApplication.getInstance().getScreenHeight();
		// The controller argument is this activity, which is how start() and onError can be
		// reached from the renderer.
		renderer = new SceneRenderer(this, ValriraApplication.getInstance().getScreenWidth(), height, sc, virtualData, this, AppPreferences.getLanguage2(), false);
		renderer.setRenderEnabled(false);
		// Halves whatever camera distance the renderer starts with.
		renderer.resetDistance(renderer.getCameraDistance() / 2f);
		renderer.setOverlayScale(5.0f);

		HullBounds.attach(this, R.id.hull_canvas, renderer, height);

		// TODO supprimer ?
		if (virtualData.getRegle().isJour()) {
			// on remet le jour par défaut
			AppPreferences.sceneEnabled = true;
			AppPreferences.savePreferences();
		}
		Toolbar toolbar = findViewById(R.id.miaou_toolbar);
		toolbar.setTitleTextColor(ContextCompat.getColor(this, AppPreferences.nightModeEnabled ? R.color.textWhite : R.color.textBlack));
		setSupportActionBar(toolbar);

		ActionBar bar = getSupportActionBar();
		// Arabic gets its own back-arrow drawable; other languages use the default one.
		bar.setHomeAsUpIndicator(AppPreferences.isArabic() ? R.drawable.ic_material_navigation_arrow_back_ar : R.drawable.ic_material_navigation_arrow_back);
		bar.setDisplayHomeAsUpEnabled(true);
		UiUtils.setTransparentStatusBar(this);

	}

	@Override
	protected void onStart() {
		// Listeners are added here and removed in onStop, so readings arrive only while the
		// activity is visible; a missing sensor is skipped and its value array stays at zeros.
		super.onStart();
		// relistener
		if (accelerometer != null) sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
		if (magnetometer != null) sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_GAME);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.opengl_menu, menu);
		shareProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(menu.findItem(R.id.action_share));
		UiUtils.showOptionalIcons(menu);
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (renderer != null) {
			renderer.dispose(true);
		}
		UiUtils.unbindViews(findViewById(R.id.ccc));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				goBack();
				return true;
			case R.id.action_share: {
				// on genere juste le prochain cliché envoyé pour partage
				renderer.setCaptureOptions(true, true, false);
				new Handler().postDelayed(() -> shareImage(), 1000);
			}
			break;
			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	public void goBack() {
		Log.i(TAG, "Pausing and going back...");
		onBackPressed();
	}

	@Override
	public void onPause() {
		Log.i(TAG, "onPause");
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		Log.i(TAG, "onStop");
		super.onStop();
		// Unregistering the listener removes both sensors in one call.
		sensorManager.unregisterListener(this);
	}

	@Override
	public void onRestart() {
		Log.i(TAG, "onRestart");
		super.onRestart();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Press and release are consumed; release also resets the application text scale to 0.
		// Other actions, such as moves, sleep 15 ms on the UI thread before default handling,
		// which slows how fast they are handled.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			return true;
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			ValriraApplication.setTextScale(0);
			return true;
		}
		try {
			Thread.sleep(15);
		} catch (Exception e) {
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Sets the title to the lb_regle label plus the string resource named after the rule with
	 * "_id", minus its first character: a value "xAbc" gives "<label> Abc". An empty resource
	 * string makes substring(1) throw, and the title becomes the StringIndexOutOfBounds marker; a
	 * NullPointerException leaves the default marker.
	 */
	private GameEntry buildPageData() {
		Intent intent = getIntent();
		RegleEnum regle = IntentExtras.getRegle(intent);
		Bearing eq = IntentExtras.getSide(intent);
		String error = "R{TestActivity.NullPointerException}";
		try {
			String regleTitlePrefix = getString(R.string.lb_regle) + " ";
			String regleTitleSuffix = UiUtils.getStringByName(getResources(), regle.name() + "_id", getPackageName());
			setTitle(regleTitlePrefix + regleTitleSuffix.substring(1));
		} catch (StringIndexOutOfBoundsException sioobe) {
			error = "R{TestActivity.StringIndexOutOfBoundsException}";
			setTitle(error);
		} catch (NullPointerException npe) {
			setTitle(error);
		}
		return new GameEntry(regle, eq);
	}

	private boolean hasExtraFlag() {
		return IntentExtras.hasFlag(getIntent());
	}

	/**
	 * All three readers use the same string-array extra: index 0 is a RegleEnum name, index 1 a
	 * Bearing name, index 2 an optional "true". getRegle and getSide throw if the extra is absent,
	 * too short or holds an unknown name; hasFlag checks only the length.
	 */
	public static abstract class IntentExtras implements Runnable {
		public static RegleEnum getRegle(Intent i) {
			return RegleEnum.valueOf(i.getStringArrayExtra("com.xf.valrira.TiltVueActivity.MESSAGE")[0]);
		}

		public static boolean hasFlag(Intent i) {
			String[] extras = i.getStringArrayExtra("com.xf.valrira.TiltVueActivity.MESSAGE");
			if (extras.length >= 3)
				return extras[2].equalsIgnoreCase("true");
			else
				return false;
		}

		public static Bearing getSide(Intent i) {
			return Bearing.valueOf(i.getStringArrayExtra("com.xf.valrira.TiltVueActivity.MESSAGE")[1]);
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		switch (event.sensor.getType()) {
			case Sensor.TYPE_ACCELEROMETER:
				// Values are cloned because Android may reuse a SensorEvent's array for later
				// events.
				accelerometerValues = LowPassFilter.apply(event.values.clone(), accelerometerValues);
				break;
			case Sensor.TYPE_MAGNETIC_FIELD:
				magneticValues = LowPassFilter.apply(event.values.clone(), magneticValues);
				break;
			default:
				return;
		}
		float[] R = new float[9];
		// No inclination matrix is needed; success is false when the two vectors give no valid
		// rotation, for example while a sensor is still at zeros.
		boolean success = SensorManager.getRotationMatrix(R, null, accelerometerValues, magneticValues);

		float[] R2 = new float[9];
		// Remaps axes so the heading follows the screen's current rotation; ROTATION_0 keeps the
		// matrix as is.
		switch (display.getRotation()) {
			case Surface.ROTATION_0:
				R2 = R.clone();
				break;
			case Surface.ROTATION_90:
				SensorManager.remapCoordinateSystem(R, SensorManager.AXIS_Y, SensorManager.AXIS_MINUS_X, R2);
				break;
			case Surface.ROTATION_180:
				SensorManager.remapCoordinateSystem(R, SensorManager.AXIS_MINUS_X, SensorManager.AXIS_MINUS_Y, R2);
				break;
			case Surface.ROTATION_270:
				SensorManager.remapCoordinateSystem(R, SensorManager.AXIS_MINUS_Y, SensorManager.AXIS_X, R2);
				break;
		}
		float[] orientation = new float[3];
		// When success is false the orientation stays zeros, so theta is 0 for this event.
		if (success) SensorManager.getOrientation(R2, orientation);
		// orientation[0] is the azimuth in radians, from -π to π; it is negated before use.
		float theta = -orientation[0];
		if (!glReady) return;
		// The first heading seen after GL is ready becomes the reference: with a first theta of
		// 0.5 and a later one of 0.8, the orbit angle is π/2 + 0.3, about 1.87.
		if (initialAngle == 88888f) initialAngle = theta;
		theta -= initialAngle;
		renderer.setOrbitAngle((float) (Math.PI / 2f) + theta);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void start() {
		// hideLoading touches views, so onGlReady must run on the UI thread; runOnUiThread posts
		// it there when start() is called from another thread.
		this.runOnUiThread(() -> onGlReady());
	}

	private void hideLoading() {
		progressBar.setIndeterminate(false);
		progressBar.setVisibility(View.GONE);
		backgroundView.setVisibility(View.GONE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Request code 0 makes the renderer take the current GameEntry again.
		if (requestCode == 0) {
			renderer.setRegle(virtualData);
		}
	}

	private void shareImage() {
		// Path of the frame captured after the share action set the capture options.
		File imageFile = new File(renderer.getStoragePath() + File.separator + renderer.getCaptureFileName());
		String ormeauSubject = virtualData.getRegle().getTitle(this);
		String shareSubject = String.format(getString(R.string.title_sharing), ormeauSubject);
		// The share text includes the renderer's zoom and the saved observation angle.
		String shareBody = UiUtils.buildShareText(this, virtualData, renderer.getZoom(), AppPreferences.obsAngleDegrees);
		String chooserTitle = getString(R.string.lb_share);
		UiUtils.shareFile(this, chooserTitle, shareSubject, shareBody, imageFile, "image/*");
	}

	private void onGlReady() {
		DEPRECATED_TiltVueActivity context = DEPRECATED_TiltVueActivity.this;
		Handler handler = new Handler();
		// Loading views disappear 700 ms after readiness; until the first sensor event the orbit
		// angle stays 0, and after it becomes π/2 plus the relative heading.
		handler.postDelayed(() -> context.hideLoading(), 700);
		glReady = true;
		renderer.setOrbitAngle(0f);
		Log.i(TAG, "TestActivity and GL Context created in " + (UiUtils.nowMillis() - startTime) + "ms.");
	}

	@Override
	public float getElapsed() {
		return 0;
	}

	@Override
	public void bindScene(Bearing bearing) {

	}

	@Override
	public void seek(float i) {

	}

	@Override
	public void setSpeed(float i) {
	}

	@Override
	public float getSpeed() {
		return 0;
	}

	@Override
	public void reset() {

	}

	@Override
	public void onError(Throwable e) {
		// TODO throw flag
	}
}
