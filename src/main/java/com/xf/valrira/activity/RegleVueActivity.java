/*
 * Shows one rule (Regle) from one side (DisplayMode), either as a live GL scene drawn by
 * ContentCallback or as static images, chosen by the global AppConfig.is3d flag at creation time.
 * The rule and side travel as names in a string-array intent extra that RelaunchTask writes and
 * parseIntent reads back. Switching 3D mode or asking for full 3D starts a new instance through
 * that same task. A side change goes through selectTab, which hands the tab to the renderer on the
 * UI thread and then has updateTabLayout redraw images and toggle buttons. Drags become per-move
 * deltas stored in ValriraApplication, pinches go to ZoomGestureListener, and accelerometer shakes
 * reach renderer.onShake.
 */
package com.xf.valrira.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.ShareActionProvider;
import android.support.v7.widget.Toolbar;
import android.transition.Slide;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.xf.valrira.AppConfig;
import com.xf.valrira.R;
import com.xf.valrira.ValriraApplication;
import com.xf.valrira.render.ContentCallback;
import com.xf.valrira.render.Rendering3DListener;
import com.xf.valrira.render.scene.WeatherConditions;
import com.xf.valrira.tips.TipHelper;
import com.xf.valrira.moteur.DisplayMode;
import com.xf.valrira.moteur.Regle;
import com.xf.valrira.moteur.RegleVue;
import com.xf.valrira.util.GlViewHelper;
import com.xf.valrira.util.ShakeDetector;
import com.xf.valrira.util.ViewUtils;
import com.xf.valrira.util.ZoomGestureListener;

import java.io.File;
import java.lang.ref.WeakReference;

public class RegleVueActivity extends AbstractActivity implements Rendering3DListener
{
   private static final String TAG = "RegleVueActivity";

   /**
    * Intent extra key whose value is a three-element array: the rule name at index 0, the tab name
    * at index 1, and full3d as "true", "false" or null at index 2.
    */
   private static final String    EXTRA_MESSAGE       = "com.xf.valrira.RegleActivity.MESSAGE";
   /**
    * Both request codes take the same branch in onActivityResult, so a result for either re-binds
    * the rule view to the renderer.
    */
   private static final int       SHARE_CAPTURE_REQUEST = 0;
   private static final int       FULL3D_REQUEST        = 1;

   private ShareActionProvider     shareActionProvider;

   private RegleVue                regleVue;
   private ContentCallback            renderer;

   private GLSurfaceView glSurfaceView;
   private ImageView backImageView;
   private ImageView d3dImageView;

   private ImageView       outputImageView;
   private ImageView       waitImageView;
   private TextView        titleTextView;
   private ProgressBar     progressBar;
   private ScaleGestureDetector zoomGestureDetector;

   /**
    * Last touch position of the current drag; -1 means no drag is being tracked, and it is reset
    * on finger up and while a pinch is in progress.
    */
   private float xpos = -1;
   private float ypos = -1;
   /**
    * Set at the start of onCreate so rendered3DInitDone can log how long activity and GL setup
    * took.
    */
   private long callBackTs;

   /**
    * Bound to the thread that constructs the activity; onCreate uses it to delay the first tab
    * selection.
    */
   private Handler handler = new Handler();


   private ShakeDetector     shakeDetector;
   private SensorManager     sensorManager;
   private Sensor            accelerometer;

   /**
    * Posted 250 ms after onCreate to apply the tab carried by the intent. Weak references keep a
    * pending post from holding a finished activity, and run does nothing if either target has been
    * collected.
    */
   private static final class SelectTabTask implements Runnable
   {
      private final WeakReference<RegleVue> regleRef;
      private final WeakReference<RegleVueActivity> activityRef;

      private SelectTabTask(RegleVueActivity activity, RegleVue regle)
      {
         this.regleRef = new WeakReference<>(regle);
         this.activityRef = new WeakReference<>(activity);
      }

      @Override
      public void run()
      {
         RegleVue regle = regleRef.get();
         RegleVueActivity activity = activityRef.get();

         if (regle != null && activity != null)
            activity.selectTab(regle.getTab());
      }
   }

   /**
    * Starts a new RegleVueActivity for a given rule and side from any activity. It holds weak
    * references, so if the activity, rule or tab has been collected by the time it runs, nothing
    * is started.
    */
   public static final class RelaunchTask implements Runnable
   {
      private WeakReference<Regle>       regleRef = null;
      private WeakReference<DisplayMode> tabRef   = null;

      private final WeakReference<Activity> activityRef;

      private boolean clearTask;
      /**
       * Three-state flag: null means "not given" and is written to the intent as a null third
       * element rather than as "false".
       */
      private Boolean full3d;

      public RelaunchTask(Activity activity, Regle regle, DisplayMode tab)
      {
         this(activity, regle, tab, null);
      }

      public RelaunchTask(Activity activity, Regle regle, DisplayMode tab, Boolean full3d)
      {
         this.regleRef = new WeakReference<>(regle);
         this.tabRef = new WeakReference<>(tab);
         this.activityRef = new WeakReference<>(activity);

         // Because the field already defaults to null, skipping the assignment for null leaves the
         // same result as assigning it.
         if (full3d!=null)
            this.full3d = full3d;
      }

      public RelaunchTask(Activity activity, RegleVue regleVue)
      {
         this(activity, regleVue, null);
      }

      public RelaunchTask(Activity activity, RegleVue regleVue, Boolean full3d)
      {
         // Rule and tab are read from regleVue now, at construction, so a tab chosen after the
         // task is built is not carried over.
         this(activity, regleVue.getRegle(), regleVue.getTab(), full3d);
      }

      public static Regle regleFromIntent(Intent intent)
      {
         // Enum.valueOf throws IllegalArgumentException for a name that is not a Regle constant,
         // and indexing fails if the intent carries no such extra.
         return Regle.valueOf(intent.getStringArrayExtra(EXTRA_MESSAGE)[0]);
      }

      public static DisplayMode tabFromIntent(Intent intent)
      {
         return DisplayMode.valueOf(intent.getStringArrayExtra(EXTRA_MESSAGE)[1]);
      }

      /**
       * When set, run adds NO_HISTORY and CLEAR_TOP, so an existing instance below in the stack
       * has everything above it cleared, and the new screen is not kept in history once the user
       * leaves it.
       */
      public void setClearTask(boolean clearTask)
      {
         this.clearTask = clearTask;
      }

      @Override
      public void run()
      {
         Activity activity = activityRef.get();
         if (this.regleRef == null || this.tabRef == null)
            return;

         Regle regle = regleRef.get();
         DisplayMode tab = tabRef.get();

         if (activity != null && regle != null && tab != null)
         {
            Intent intent = new Intent(activity, RegleVueActivity.class);

            if (this.clearTask)
               intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                             Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // For tab FACE and full3d true the extra becomes {regle.name(), "FACE", "true"}; for
            // full3d null the last element is null.
            intent.putExtra(EXTRA_MESSAGE, new String[] {
                  regle.name(),
                  tab.name(),
                  full3d==null?null:Boolean.toString(full3d)});

            activity.startActivity(intent);
         }
      }
   }

   /**
    * In 2D mode this returns at once, leaving renderer, glSurfaceView and zoomGestureDetector
    * null, which is why every later use checks the flag or null. The surface width is 12/16 of the
    * application height: a height of 1600 gives 1200. The weather depends only on whether the rule
    * is a day rule.
    */
   private void build3d(String title)
   {
      if (!AppConfig.is3d)
         return;

      WeatherConditions weatherConditions = WeatherConditions.create(regleVue.getRegle().isDay());
      renderer = new ContentCallback(weatherConditions, regleVue, this, this, true, 50, AppConfig.getDetail());
      renderer.setTitle(title);
      renderer.setActive(true);

      int surfaceWidth = (int) (ValriraApplication.getInstance().getHeight()*12.0f/16.0f);

      glSurfaceView = GlViewHelper.createSurfaceView(this, R.id.glSurfaceView, renderer, surfaceWidth);
      ZoomGestureListener listener = new ZoomGestureListener(renderer); 
      zoomGestureDetector = new ScaleGestureDetector(this, listener);
   }

   /**
    * Receives the shake count from ShakeDetector; in 2D mode there is no renderer and the shake is
    * dropped.
    */
   private void handleShakeEvent(int count)
   {
      if (renderer!=null)
         renderer.onShake(count);
   }

   /**
    * Rule and tab are parsed outside the try block, so a bad or missing extra propagates out of
    * onCreate. The title is the sea_regle string, a space, then the resource named "<rule
    * name>_id" with its first character removed; any failure in that lookup leaves the activity
    * title unchanged.
    */
   private RegleVue parseIntent()
   {
      Intent intent = getIntent();
      Regle regle = RelaunchTask.regleFromIntent(intent);
      DisplayMode tab = RelaunchTask.tabFromIntent(intent);

      // Update the title of the activity.
      try {
         String append = getString(R.string.sea_regle) + " ";
         String idStr = regle.name() + "_id";
         setTitle(append + ViewUtils.getResourceString(getResources(), idStr, getPackageName()).substring(1));
      } catch (Exception ignored) {
      }

      return new RegleVue(regle, tab);
   }

   /**
    * The provider exists only after onCreateOptionsMenu has run; before that the call is skipped.
    */
   private void setShareIntent(Intent shareIntent)
   {
      if (shareActionProvider != null)
         shareActionProvider.setShareIntent(shareIntent);
   }

   /**
    * Only the positive button records hintShown and saves it, so a dialog closed any other way is
    * shown again on the next creation.
    */
   @SuppressWarnings("deprecation")
   private void showHintDialog()
   {
      AlertDialog.Builder builder = new AlertDialog.Builder(RegleVueActivity.this);
      builder.setView(getLayoutInflater().inflate(R.layout.dialog_hint_pinch_touch, null));
      builder.setPositiveButton(R.string.sea_hintDismissButton, new DialogInterface.OnClickListener()
      {
         public void onClick(DialogInterface d, int id)
         {
            AppConfig.hintShown = true;
            AppConfig.save();
            d.dismiss();
         }
      });
      builder.create().show();
   }

   /**
    * Flips and saves the global flag, then relaunches with clearTask, because onCreate picks the
    * 3D or 2D layout by this flag and only a new instance gets the other layout. The progress bar
    * is shown only when switching into 3D.
    */
   private void toggle3D()
   {
      AppConfig.is3d = !AppConfig.is3d;
      AppConfig.save();

      if (AppConfig.is3d)
         progressBar.setVisibility(View.VISIBLE);

      RelaunchTask task = new RelaunchTask(this, regleVue);
      task.setClearTask(true);
      Handler handler = new Handler();
      handler.post(task);
   }

   /**
    * Marks the toggle for enabledTab as the active one: its tick is visible (others INVISIBLE,
    * which keeps their space), and its toggle is checked and bold. A view whose id is not found is
    * simply skipped.
    */
   private void toggleButton(int toggleButtonResourceId, int tickButtonResourceId, DisplayMode currentTab, DisplayMode enabledTab)
   {
      Button tick = (Button) findViewById(tickButtonResourceId);
      if (tick!=null)
         tick.setVisibility(currentTab==enabledTab?View.VISIBLE:View.INVISIBLE);

      ToggleButton toggle = (ToggleButton) findViewById(toggleButtonResourceId);
      if (toggle!=null)
         toggle.setChecked(currentTab == enabledTab);

      if (toggle!=null)
         toggle.setTypeface(null, currentTab == enabledTab ? Typeface.BOLD : Typeface.NORMAL);
   }

   /**
    * Leaves through the normal back handling, so the activity transitions set in onCreate apply.
    */
   public void goBackToMainActivity(View view)
   {
      Log.i(TAG, "Pausing and going back...");

      onBackPressed();
   }

   public void on3dClicked(View dontcarehowitsdefined)
   {
      toggle3D();
   }

   /**
    * resultCode and data are ignored; returning from the share chooser only re-hands regleVue to
    * the renderer in 3D mode.
    */
   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data)
   {
      switch (requestCode)
      {
      case FULL3D_REQUEST:
      case SHARE_CAPTURE_REQUEST:

         if (AppConfig.is3d && renderer!=null)
            renderer.setRegleVue(regleVue);
         break;
      }
   }

   public void onArriereClicked(View dontcarehowitsdefined)
   {
      selectTab(DisplayMode.ARRIERE);
   }

   public void onBabordClicked(View dontcarehowitsdefined)
   {
      selectTab(DisplayMode.BABORD);
   }

   /**
    * Order matters here: the layout must be set before any findViewById, regleVue must exist
    * before the title, images and renderer are built, and build3d needs the title. The intent's
    * tab is applied 250 ms later through SelectTabTask.
    */
   @Override
   protected void onCreate(Bundle savedInstanceState) 
   {
      super.onCreate(savedInstanceState);
      setContentView(AppConfig.is3d?R.layout.activity_regle_vue_3d_on:R.layout.activity_regle_vue_3d_off);

      callBackTs = ViewUtils.now();

      progressBar = (ProgressBar) findViewById(R.id.progressBar);

      Slide exitSlide = new Slide();
      getWindow().setExitTransition(exitSlide);
      Slide reSlide = new Slide();
      getWindow().setReenterTransition(reSlide);

      regleVue = parseIntent();

      String title = "";
      try {
         title = ValriraApplication.getRegleTitle(this, regleVue, getResources());
      } catch (Exception ignored)
      {
          if (ValriraApplication.DEBUG)
            Log.e(TAG, regleVue + " / Oups : "+ignored.getMessage(), ignored);
      }

      if (ValriraApplication.DEBUG)
         Log.i (TAG, "Title:" + title);

      d3dImageView = (ImageView) findViewById(R.id.d3dImageView);
      backImageView = (ImageView) findViewById(R.id.backImageView);

      waitImageView = (ImageView) findViewById(R.id.waitImageView);
      // This placeholder image stays visible in 3D until rendered3DInitDone hides it.
      waitImageView.setImageResource(regleVue.getWaitImageRes(this));

      titleTextView = (TextView) findViewById(R.id.titleTextView);
      titleTextView.setText(title);

      // shake listener
      sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
      accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
      shakeDetector = new ShakeDetector();
      shakeDetector.setListener(new ShakeDetector.ShakeListener()
      {
         public void onShake(int count)
         {
            handleShakeEvent(count);
         }
      });

      build3d(title);

      // Day rules always show the scene
      if (regleVue.getRegle().isDay())
      {
         // The flag is global and saved, so it stays on for rules opened afterwards, night rules
         // included.
         AppConfig.sceneVisible = true;
         AppConfig.save();
      }

      outputImageView = (ImageView) findViewById(R.id.outputImageView);
      outputImageView.setImageResource(regleVue.getOutputImageRes(this));

      Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
      setSupportActionBar(myToolbar);

      ActionBar ab = getSupportActionBar();
      ab.setHomeAsUpIndicator(AppConfig.isRtl() ? R.drawable.ic_arrow_forward : R.drawable.ic_arrow_back);
      ab.setDisplayHomeAsUpEnabled(true);

      handler.postDelayed((
         new SelectTabTask(this, regleVue)
         ), 250L);

      if (!AppConfig.hintShown)
         showHintDialog();

      // In 2D mode nothing will ever hide the progress bar, so it is removed here and the back and
      // 3D icons are shown instead.
      if (!AppConfig.is3d)
      {
         progressBar.setVisibility(View.GONE);
         backImageView.setVisibility(View.VISIBLE);
         d3dImageView.setVisibility(View.VISIBLE);

         if (AppConfig.showRedIcon)
            d3dImageView.setImageDrawable(getDrawable(R.drawable.ic_3d_rotation_off_red));
      }

      ViewUtils.keepScreenOn(this);
      TipHelper.attach(this, findViewById(R.id.regleVueLayout));
      // Advances the tip helper once for this rule when the screen opens.
      onNextTip(null);
   }

   /**
    * Night rules get a menu with scene and sector toggles; day rules only have rotate and wave.
    * Each icon reflects the current AppConfig flag, and the share provider is captured here for
    * setShareIntent.
    */
   @Override
   public boolean onCreateOptionsMenu(Menu menu)
   {
      MenuItem action3dToggle;
      MenuItem actionSceneToggle;
      MenuItem actionSectorToggle;
      MenuItem actionRotateToggle;
      MenuItem actionWaveToggle;

      boolean day = regleVue.getRegle().isDay();
      if (!day)
      {
         getMenuInflater().inflate(R.menu.menu_rule_night, menu);

         shareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(menu.findItem(R.id.menu_item_share));

         actionSceneToggle = menu.findItem(R.id.actionSceneToggle);
         actionSectorToggle = menu.findItem(R.id.actionSectorToggle);
         actionRotateToggle = menu.findItem(R.id.actionRotateToggle);
         actionWaveToggle = menu.findItem(R.id.actionWaveToggle);

         actionSceneToggle.setIcon(AppConfig.sceneVisible ?R.drawable.ic_visibility_white :R.drawable.ic_visibility_white_off);
         actionSectorToggle.setIcon(AppConfig.sectorVisible ?R.drawable.ic_signal_wifi_4_bar :R.drawable.ic_signal_wifi_off);
         actionRotateToggle.setIcon(AppConfig.rotateEnabled ?R.drawable.ic_swap_vert :R.drawable.ic_swap_vert_off);
         actionWaveToggle.setIcon(AppConfig.waveEnabled ?R.drawable.ic_directions_boat :R.drawable.ic_directions_boat_off);
      }
      else
      {
         getMenuInflater().inflate(R.menu.menu_rule_day, menu);

         shareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(menu.findItem(R.id.menu_item_share));

         actionRotateToggle = menu.findItem(R.id.actionRotateToggle);
         actionWaveToggle = menu.findItem(R.id.actionWaveToggle);

         actionRotateToggle.setIcon(AppConfig.rotateEnabled ?R.drawable.ic_swap_vert :R.drawable.ic_swap_vert_off);
         actionWaveToggle.setIcon(AppConfig.waveEnabled ?R.drawable.ic_directions_boat :R.drawable.ic_directions_boat_off);
      }

      action3dToggle = menu.findItem(R.id.action3dToggle);
      action3dToggle.setIcon(AppConfig.is3d?R.drawable.ic_3d_rotation:R.drawable.ic_3d_rotation_off);

      ViewUtils.tintMenu(menu);
      return true;
   }

   @Override
   public void onDestroy()
   {
      // The renderer is released after the base teardown, then the layout's view tree is released
      // through ViewUtils.
      super.onDestroy();

      if (renderer!=null)
         renderer.release();

      ViewUtils.releaseView(findViewById(R.id.regleVueLayout));
   }

   public void onFaceClicked(View dontcarehowitsdefined)
   {
      selectTab(DisplayMode.FACE);
   }

   /**
    * Relaunches with full3d set to true but without clearTask, so this instance stays below the
    * new one.
    */
   public void onFull3dClicked(View v)
   {
      Handler handler = new Handler();
      handler.post(new RelaunchTask(this, regleVue, true));
   }

   public void onNextTip(View dontcarehowitsdefined)
   {
      TipHelper.nextTip(this, regleVue.getRegle());
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item)
   {
      switch(item.getItemId())
      {
      case android.R.id.home: // back button
      {
         goBackToMainActivity(null);
         return true;
      }

      case R.id.action3dToggle:
      {
         toggle3D();
         // toggle3D has already flipped the flag, so the icon shows the new mode.
         item.setIcon(AppConfig.is3d?R.drawable.ic_3d_rotation:R.drawable.ic_3d_rotation_off);
         return true;
      }

      case R.id.actionRotateToggle:
      {
         AppConfig.rotateEnabled = !AppConfig.rotateEnabled;
         // When rotation is turned off, the screen snaps to the renderer's current side, or to
         // FACE when there is no renderer.
         if (!AppConfig.rotateEnabled)
            selectTab(renderer==null?DisplayMode.FACE:renderer.currentTab);

         item.setIcon(AppConfig.rotateEnabled?R.drawable.ic_swap_vert:R.drawable.ic_swap_vert_off);
         AppConfig.save();
         return true;
      }

      case R.id.actionSceneToggle:
      {
         AppConfig.sceneVisible = !AppConfig.sceneVisible;
         item.setIcon(AppConfig.sceneVisible?R.drawable.ic_visibility_white:R.drawable.ic_visibility_white_off);
         AppConfig.save();
         return true;
      }

      case R.id.actionSectorToggle:
      {
         AppConfig.sectorVisible = !AppConfig.sectorVisible;
         item.setIcon(AppConfig.sectorVisible?R.drawable.ic_signal_wifi_4_bar:R.drawable.ic_signal_wifi_off);
         AppConfig.save();
         return true;
      }

      case R.id.actionWaveToggle:
      {
         AppConfig.waveEnabled = !AppConfig.waveEnabled;
         item.setIcon(AppConfig.waveEnabled?R.drawable.ic_directions_boat:R.drawable.ic_directions_boat_off);
         AppConfig.save();
         return true;
      }

      case R.id.menu_item_share:
      {
         // In 3D mode a capture is requested first; the share intent is built one second later
         // from the file at the renderer's output directory and file name.
         if (AppConfig.is3d && renderer!=null)
            renderer.capture(true, true);

         new Handler().postDelayed(new Runnable()
         {
            public void run()
            {
               if (renderer == null)
                  return;

               File outputFilePath = new File(renderer.getOutputDirectory() + File.separator + renderer.getOutputFileName());
               String title = ValriraApplication.getRegleTitle(RegleVueActivity.this, regleVue, getResources());
               String subject = String.format(getResources().getString(R.string.shareSubject), title);
               String body = String.format(getResources().getString(R.string.shareBody), title, getResources().getString(R.string.sea_valrira_title));

               // The authority is the package name plus ".provider", which must match a
               // FileProvider declared for the app or getUriForFile throws.
               Uri uri = FileProvider.getUriForFile(RegleVueActivity.this, getPackageName() + ".provider", outputFilePath);

               Intent shareIntent = new Intent(Intent.ACTION_SEND);
               shareIntent.setType("image/png");
               shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
               shareIntent.putExtra(Intent.EXTRA_TEXT, body);
               shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
               // The chooser's result comes back to onActivityResult under SHARE_CAPTURE_REQUEST.
               startActivityForResult(Intent.createChooser(shareIntent, getResources().getString(R.string.sea_share)), SHARE_CAPTURE_REQUEST);
               setShareIntent(shareIntent);
            }
         }, 1000L);

         return true;
      }

      default: 
         return super.onOptionsItemSelected(item);
      }
   }

   @Override
   public void onPause()
   {
      Log.i(TAG, "onPause");

      sensorManager.unregisterListener(shakeDetector);
      super.onPause();
   }

   public void onPreviousTip(View dontcarehowitsdefined)
   {
      TipHelper.previousTip(this, regleVue.getRegle());
   }

   @Override
   public void onRestart()
   {
      Log.i(TAG, "onRestart");

      super.onRestart();
   }

   @Override
   public void onResume()
   {
      super.onResume();
      // The shake detector receives accelerometer events at the UI rate while the activity is in
      // the foreground.
      sensorManager.registerListener(shakeDetector, accelerometer, SensorManager.SENSOR_DELAY_UI);
   }

   public void onSearchClicked(View view)
   {
   }

   @Override
   protected void onStop() 
   {
      Log.i(TAG, "onStop");

      super.onStop();     
   }

   /**
    * Lets the application toggle the view first, then forwards the view id to the renderer in 3D
    * mode.
    */
   public void onToggleContent(View view)
   {
      ValriraApplication.onToggleView(view);
      if (AppConfig.is3d && renderer!=null)
         renderer.onToggle(view.getId());
   }

   /**
    * Every event is consumed in 2D mode. In 3D the checks run in a fixed order: a ruler hit
    * vibrates, a menu hit opens the overflow menu, then a pinch is handled, and only then is the
    * event treated as a drag.
    */
   @Override
   public boolean onTouchEvent(MotionEvent event)
   {
      if (!AppConfig.is3d || renderer==null)
         return true;

      if (renderer.hitTestRuler(event.getX(), event.getY()))
      {
         ViewUtils.vibrate(this);
         return true;
      }

      if (renderer.hitTestMenu(event.getX(), event.getY()))
      {
         Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
         myToolbar.showOverflowMenu();
         return true;
      }

      // While zooming, the drag state and deltas are cleared, so a drag that continues after the
      // pinch does not jump by the distance moved during it.
      zoomGestureDetector.onTouchEvent(event);
      if (ZoomGestureListener.zooming)
      {
         renderer.refresh();

         xpos = -1;
         ypos = -1;
         ValriraApplication.setDeltaX(0);
         ValriraApplication.setDeltaY(0);

         return true;
      }

      // A finger down only records the starting point; no delta is produced.
      if (event.getAction() == MotionEvent.ACTION_DOWN)
      {
         xpos = event.getX();
         ypos = event.getY();

         return true;
      }
      else if (event.getAction() == MotionEvent.ACTION_UP)
      {
         xpos = -1;
         ypos = -1;
         ValriraApplication.setDeltaX(0);
         ValriraApplication.setDeltaY(0);

         return true;
      }
      else if (event.getAction() == MotionEvent.ACTION_MOVE)
      {
         if (xpos == -1 || ypos == -1)
         {
            xpos = event.getX();
            ypos = event.getY();

            return true;
         }
         // The delta is taken from the previous move, not from the finger-down point, so each
         // event gives an increment. It is scaled by -1/1000: a 50 px move to the right sets
         // deltaX to -0.05.
         float dx = (event.getX() - xpos);
         float dy = (event.getY() - ypos);
         xpos = event.getX();
         ypos = event.getY();

         ValriraApplication.setDeltaX(dx / -1000);
         ValriraApplication.setDeltaY(dy / -1000);

         return true;
      }

      try
      {
         Thread.sleep(15);
      }catch (Exception e)
      {
      }

      return super.onTouchEvent(event);
   }

   public void onTribordClicked(View dontcarehowitsdefined)
   {
      selectTab(DisplayMode.TRIBORD);
   }

   /**
    * The renderer may call this off the UI thread, so the work is moved there. After 250 ms the
    * layout of the intent's side is applied, and after 700 ms the progress bar and placeholder image are hidden,
    * so the scene is laid out before it is revealed.
    */
   public void rendered3DInitDone()
   {
      runOnUiThread(new Runnable()
      {
         public void run()
         {
            new android.os.Handler().postDelayed(
                  new Runnable()
                  {
                     public void run()
                     {
                        progressBar.setIndeterminate(false);
                        progressBar.setVisibility(View.GONE);
                        waitImageView.setVisibility(View.GONE);
                     }
                  }, 700);

            new android.os.Handler().postDelayed(
                  new Runnable()
                  {
                     public void run()
                     {
                        updateTabLayout(regleVue.getTab());
                     }
                  }, 250);

            long now = ViewUtils.now();
            Log.i(RegleVueActivity.TAG, "RegleActivity and GL Context created in " + (now - callBackTs) + "ms.");
         }
      });
   }

   public void rendered3DrawFirstFrame()
   {
   }

   public void rendered3DInitStart()
   {
   }

   /**
    * Only the renderer update is posted to the UI thread; updateTabLayout runs right away on the
    * calling thread, so the layout may change before the renderer sees the new tab.
    */
   public void selectTab(DisplayMode tab)
   {
      runOnUiThread(new Runnable()
      {
         public void run()
         {
            if (AppConfig.is3d && renderer!=null)
            {
               renderer.setTab(tab);
               renderer.refresh();
            }
         }
      });

      updateTabLayout(tab);
   }

   /**
    * The tab is applied app-wide first. In 3D the scene is refreshed, while in 2D the placeholder
    * image is swapped for the new side. The output image changes in both modes, and the four calls
    * leave exactly one of the four side toggles checked.
    */
   public void updateTabLayout(DisplayMode tab)
   {
      Regle regle = regleVue.getRegle();

      ValriraApplication.applyTab(this, regle, tab, renderer);

      if (AppConfig.is3d && renderer!=null)
         renderer.refresh();
      else
         waitImageView.setImageResource(new RegleVue(regle, tab).getWaitImageRes(this));

      outputImageView.setImageResource(new RegleVue(regle, tab).getOutputImageRes(this));

      toggleButton(R.id.toggleFace,     R.id.tickFace,     tab, DisplayMode.FACE);
      toggleButton(R.id.toggleTribord,  R.id.tickTribord,  tab, DisplayMode.TRIBORD);
      toggleButton(R.id.toggleArriere,  R.id.tickArriere,  tab, DisplayMode.ARRIERE);
      toggleButton(R.id.toggleBabord,   R.id.tickBabord,   tab, DisplayMode.BABORD);
   }
}
