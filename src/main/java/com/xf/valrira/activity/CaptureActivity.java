/*
 * Steps one rule's 3D scene through a list of camera bearings on a timer, then relaunches itself
 * for the next rule index until the last index is reached. onCreate reads the current and last
 * index from the intent, turns several display preferences off, and picks a day or night scene
 * config from the rule. It creates the SceneRenderer with this activity as its
 * SimulationController. When start() is called, it hides the progress bar and begins a handler
 * chain that applies each bearing in turn, then opens the next CaptureActivity or ActivityValrira
 * and finishes. onDestroy clears the handler and disposes of the renderer.
 */
package com.xf.valrira.activity;

import app.valrira.rules.AppPreferences;

import app.regle.view.Bearing;
import app.regle.view.GameEntry;

import app.render.SceneRenderer;
import app.render.SimulationController;

import app.sea.scene.BeaufortScale;
import app.sea.scene.SceneConfig;
import app.sea.scene.SeaState;
import app.sea.scene.Skybox;
import app.sea.scene.Visibility;

import app.ui.HullBounds;
import app.ui.UiUtils;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.xf.valrira.R;
import com.xf.valrira.ValriraApplication;
import com.xf.valrira.moteur.source.RegleEnum;

/**
 * Steps through every orientation of a rule's scene, then restarts itself for the next rule.
 */
public class CaptureActivity extends ValriraBaseActivity implements SimulationController {

	private static final String logTag = "CaptureActivity";

	/**
	 * One entry is applied per timer tick, and the chain stops once step reaches this array's
	 * length, so the entry count sets the number of ticks.
	 */
	private final Bearing[] orientations = {
			Bearing.FACE, Bearing.TRIBORD, Bearing.BABORD, Bearing.ARRIERE, Bearing.ARRIERE};

	private ProgressBar progressBar;
	private SceneRenderer simulator;
	private GameEntry regle;
	private long startTime;
	/**
	 * The next orientations entry to apply; only advance() increments it.
	 */
	private int step;
	/**
	 * index is the position in RegleEnum.immutableValues(); total is the last index to capture,
	 * inclusive.
	 */
	private int index;
	private int total;
	private final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regle);
		startTime = UiUtils.nowMillis();
		progressBar = findViewById(R.id.progressBar);

		// These preferences are changed and saved before the SceneRenderer is created further
		// down.
		AppPreferences.glowEnabled = false;
		AppPreferences.savePreferences();

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setupTransitions();
		String[] message = this.getIntent().getStringArrayExtra("com.xf.valrira.CaptureActivity.MESSAGE");
		// The extra must hold two integer strings: parseInt throws NumberFormatException on
		// anything else, and get(index) fails when index is out of range.
		index = Integer.parseInt(message[0]);
		total = Integer.parseInt(message[1]);
		regle = new GameEntry(RegleEnum.immutableValues().get(index), Bearing.FACE);
		// Rules flagged banquise get the ice sea state; all others get the neutral one.
		SeaState seaState = regle.getRule().isBanquise() ? SeaState.BANQUISE : SeaState.NEUTRE;

		int fogDistance;
		SceneConfig config;
		if (regle.getRule().isJour()) {
			config = SceneConfig.create(true, seaState, BeaufortScale.CALME, Visibility.BONNE, Skybox.JOUR_BLANC);
			// Fog distance is 10 by day and 20 by night, and it is assigned to config after create
			// returns.
			fogDistance = 10;
		} else {
			config = SceneConfig.create(false, seaState, BeaufortScale.CALME, Visibility.BONNE, Skybox.NUIT_NOIR);
			fogDistance = 20;
		}
		config.fogDistance = fogDistance;

		AppPreferences.saveAmbientLight(0f);
		AppPreferences.sceneEnabled = false;
		AppPreferences.obsHeightMeters = 0f;
		AppPreferences.savePreferences();

		final int w = ValriraApplication.getInstance().getScreenWidth(), h = ValriraApplication.getInstance().getScreenWidth();
		this.simulator = new SceneRenderer(this, w, h, config, regle, this,
				AppPreferences.getLanguage2(), true);
		setTitle("");
		HullBounds.attach(this, R.id.rl_frame, simulator, w);

		Toolbar toolbar = findViewById(R.id.actionBar);
		toolbar.setTitleTextColor(ContextCompat.getColor(this, AppPreferences.nightModeEnabled ? R.color.abc_btn_colored_text_material : R.color.abc_btn_colored_text_material_dark));
		super.setSupportActionBar(toolbar);
		ActionBar actionBar = super.getSupportActionBar();
		actionBar.setHomeAsUpIndicator(AppPreferences.isArabic() ? R.drawable.ic_back_arrow_arabic : R.drawable.ic_back_arrow);
		actionBar.setDisplayHomeAsUpEnabled(false);
		UiUtils.setTransparentStatusBar(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops any pending tick, so a destroyed activity cannot go on to launch another capture
		// screen.
		handler.removeCallbacksAndMessages(null);
		if (simulator != null) simulator.dispose(true);
		UiUtils.unbindViews(findViewById(R.id.drawer_layout));
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		Log.i(logTag, "onPause");
		super.onPause();
	}

	@Override
	public void onRestart() {
		Log.i(logTag, "onRestart");
		super.onRestart();
	}

	@Override
	protected void onStop() {
		Log.i(logTag, "onStop");
		super.onStop();
	}

	@Override
	public float getElapsed() {
		// Playback control is not used here: elapsed time and speed report zero, and seek,
		// setSpeed, reset and bindScene do nothing.
		return 0;
	}

	@Override
	public void seek(float millis) {
	}

	@Override
	public float getSpeed() {
		return 0;
	}

	@Override
	public void setSpeed(float speed) {
	}

	@Override
	public void reset() {
	}

	@Override
	public void bindScene(Bearing orientation) {
	}

	@Override
	public void start() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Runs inside runOnUiThread because it changes views.
				progressBar.setIndeterminate(false);
				progressBar.setVisibility(View.GONE);
				// The first tick fires 5000 ms after start; each later tick follows 2500 ms after
				// the one before it.
				handler.postDelayed(new Runnable() {
					private void advance() {
						GameEntry g = new GameEntry(regle.getRule(), orientations[step]);
						simulator.setScene(g);
						step++;
					}

					@Override
					public void run() {
						TextView tv2 = CaptureActivity.this.findViewById(R.id.textView2);
						// If the view is missing, the method returns without reposting, so the
						// chain stops and no next activity is launched.
						if (tv2 == null) return;
						tv2.setText("[" + index + "] " + regle.toString());
						simulator.resetDistance(simulator.getCameraOffset());
						final Runnable r = this;
						// The handler was created on the main thread, so this already runs on the
						// UI thread and advance executes at once; step is therefore incremented
						// before the check below. Ticks at 5000, 7500, 10000, 12500 and 15000 ms
						// apply orientations[0] to [4]; on the fifth, step becomes 5, nothing is
						// reposted, and the next screen starts.
						runOnUiThread(() -> advance());
						if (step < orientations.length) {
							handler.postDelayed(r, 2500);
						} else {
							Intent intent;
							// Capturing continues through index == total inclusive, then returns
							// to ActivityValrira.
							if (index < total) {
								intent = new Intent(CaptureActivity.this, CaptureActivity.class);
								intent.putExtra("com.xf.valrira.CaptureActivity.MESSAGE", new String[]{String.valueOf(index + 1), String.valueOf(total)});
							} else intent = new Intent(CaptureActivity.this, ActivityValrira.class);
							startActivity(intent);
							finish();
						}
					}
				}, 5000);
				// Logged once, as start's UI runnable runs, measuring time since onCreate and not
				// since the capture ends.
				Log.i(logTag, "RegleActivity and GL Context created in " + (UiUtils.nowMillis() - startTime) + "ms.");
			}
		});
	}

	@Override
	public void onError(Throwable e) {
	}

}
