/*
 * Base for screens that show one rule seen from one bearing, held together as a GameEntry in
 * regleVue. The pair comes from an intent, either as a deep-link URI parsed by AppVersion or as a
 * string-array extra. RegleRenderer draws a square still image of an entry from a saved capture of
 * light and mark positions. OpenReferenceTask starts the viewer activity with the same extra, so
 * run and the parse methods must agree: index 0 holds the rule name and index 1 the bearing name.
 * The main-thread handler is emptied in onStop, and the cached bitmap is released in onDestroy.
 */
package com.xf.valrira.activity;

import app.ui.UiUtils;

import app.regle.view.Bearing;
import app.regle.view.GameEntry;
import app.valrira.rules.AppPreferences;
import app.valrira.rules.AppVersion;
import app.capture.BoardState;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.xf.valrira.ValriraApplication;
import com.xf.valrira.moteur.input.FeuEnum;
import com.xf.valrira.moteur.input.MarqueEnum;
import com.xf.valrira.moteur.source.RegleEnum;

import java.lang.ref.WeakReference;

public abstract class ActivityRegleTools extends  com.xf.valrira.activity.ValriraBaseActivity {
    /**
     * The only renderer instance, created in the static block; its constructor is private.
     */
    public static final ActivityRegleTools.RegleRenderer FACTORY;
    private static final String TAG = ActivityRegleTools.class.getSimpleName();
    /**
     * Bound to the main looper, so posted work runs on the UI thread; onStop removes every pending
     * callback and message.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private GameEntry regleVue;
    /**
     * Owned by this activity: recycled and set to null in onDestroy.
     */
    private Bitmap cachedBitmap;

    public final GameEntry getRegleVue() {
        return this.regleVue;
    }

    public final void setRegleVue(GameEntry regleVue) {
        this.regleVue = regleVue;
    }

    protected final Handler getUiHandler() {
        return this.handler;
    }

    protected final Bitmap getBitmap() {
        return this.cachedBitmap;
    }

    protected final void setBitmap(Bitmap cachedBitmap) {
        this.cachedBitmap = cachedBitmap;
    }

    public abstract void setSettingsVisible(boolean visible);

    /**
     * Takes a View so it can serve as a click handler; it behaves exactly like pressing back.
     */
    public final void goBackToMainActivity(View view) {
        Log.i(TAG, "Pausing and going back...");
        this.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, " Destroying activity.");
        // Recycles the bitmap, then nulls the field so getBitmap never returns a recycled
        // bitmap afterwards.
        Bitmap bitmap = this.cachedBitmap;
        if (bitmap != null) {
            bitmap.recycle();
            this.cachedBitmap = null;
        }

    }

    @Override
    protected void onStop() {
        Log.i(TAG, "onStop");
        this.handler.removeCallbacksAndMessages((Object) null);
        super.onStop();
    }

    @Override
    public void onToggleContent(View v) {
        ValriraApplication.togglePanel(v);
    }

    public void onToggleTitleContent(View view) {
        // Flips and saves the setting, then passes the new value to the subclass.
        AppPreferences.settingsEnabled = !AppPreferences.settingsEnabled;
        AppPreferences.savePreferences();
        this.setSettingsVisible(AppPreferences.settingsEnabled);
    }

    /**
     * Reads element 1 of the extra. A missing extra leads to a NullPointerException, and an
     * unknown name makes valueOf throw IllegalArgumentException.
     */
    public final Bearing parseVue(Intent intent) {

        String[] message = intent.getStringArrayExtra("com.xf.valrira.RegleActivity.MESSAGE");
        String vueName = message[1];
        return Bearing.valueOf(vueName);
    }

    /**
     * Reads element 0 of the same extra, with the same failure behaviour as parseVue.
     */
    public final RegleEnum parseRegle(Intent intent) {

        String[] message = intent.getStringArrayExtra("com.xf.valrira.RegleActivity.MESSAGE");
        String regleName = message[0];
        return RegleEnum.valueOf(regleName);
    }

    public final GameEntry regleFromIntent(Intent intent) {
        AppVersion deepLink = null;
        RegleEnum regle;
        Bearing vue;
        // A NullPointerException while parsing the URI is treated the same as no deep link, so the
        // extra is used instead.
        try {
            if (intent.getData() != null) {
                deepLink = AppVersion.parse(String.valueOf(intent.getData()));
            }
        } catch (NullPointerException npe) {
            Log.i(TAG, "Not a deeplink intent.");

        }
        if (deepLink == null) {

            regle = this.parseRegle(intent);
            vue = this.parseVue(intent);
        } else {
            regle = deepLink.getRule().getRule();
            vue = deepLink.getRule().getOrientation();
            // A deep link also carries the observer's distance and angle; these overwrite the
            // saved preferences and are saved at once.
            AppPreferences.obsDistanceNm = deepLink.getScaleFactor();
            AppPreferences.obsAngleDegrees = deepLink.getRotation();
            AppPreferences.savePreferences();

        }

        return new GameEntry(regle, vue);
    }

    public static final Bitmap createBitmap(com.xf.valrira.activity.ValriraBaseActivity activity, GameEntry regleVue) {
        return FACTORY.renderStaticImage(activity, regleVue);
    }

    public static final String getTag() {
        return TAG;
    }

    static {
        FACTORY = new ActivityRegleTools.RegleRenderer();
    }

    /**
     * Returns an empty string for any failure, including a null regleVue; the error is logged only
     * in debug builds.
     */
    public final String getRegleTitle() {
        try {
            GameEntry rv = this.regleVue;
            return rv.getRule().getIdAndTitle(this);
        } catch (Exception e) {
            if (ValriraApplication.DEBUG) {
                Log.e(TAG, regleVue + " / Oups : " + e.getMessage(), e);
            }
        }
        return "";
    }

    public static final class RegleRenderer {
        private RegleRenderer() {
        }

        /**
         * Draws every captured point of the entry onto a base bitmap, then scales the base into a
         * square bitmap whose side is the screen width.
         */
        public final Bitmap renderStaticImage(com.xf.valrira.activity.ValriraBaseActivity parent, GameEntry rv) {
            BoardState ui = null;
            Bitmap result = null;

            Log.i(ActivityRegleTools.getTag(), "Creating static regle vue image : " + rv);
            try {
                // The horizon view reuses the capture of the front view
                String imagePath = rv.getOrientation() == Bearing.HORIZON ? (new GameEntry(rv.getRule(), Bearing.FACE)).getCapFileName() : rv.getCapFileName();
                ui = BoardState.loadCapture(parent, imagePath);
            } catch (Exception e) {
                Log.e(ActivityRegleTools.getTag(), "Oups", (Throwable) e);
                // If the capture fails to load, an empty board state is used, so no points are
                // drawn on the base.
                ui = BoardState.empty();
            }

            if (rv.getRule().isJour()) {
                try {
                    // The blank asset is copied as mutable ARGB_8888 because the Canvas below
                    // draws into it; if loading fails, the same solid bitmap as for other rules is
                    // used.
                    result = UiUtils.loadBitmapAsset(parent, rv.getBlankPath()).copy(Bitmap.Config.ARGB_8888, true);
                } catch (Exception exception) {
                    result = UiUtils.createSolidBitmap(1080, -16777216);
                }
            } else {
                result = UiUtils.createSolidBitmap(1080, -16777216);
            }
            int height = result.getHeight();
            int width = result.getWidth();
            int targetWidth = ValriraApplication.getInstance().getScreenWidth();
            Rect src = new Rect(0, 0, width, height);
            // Copying from the whole base into a targetWidth square scales every point; for
            // example, a 1080-wide base on a 720 px screen scales coordinates by 2/3.
            Rect dst = new Rect(0, 0, targetWidth, targetWidth);
            Canvas tempCanvas = new Canvas(result);
            int size = ui.getPoints().size();
            for (int i = 0; i < size; i++) {
                Point p = ui.getPoints().get(i);
                // If the capture holds lights, every point is drawn as a filled circle of radius
                // 10 in that light's colour; otherwise, if it holds marks, the mark is drawn.
                if (!ui.getFeux().isEmpty() && ui.getFeux().get(0) != null) {
                    FeuEnum feu = (FeuEnum) ui.getFeux().get(i);
                    Paint paint = new Paint();

                    paint.setColor(feu.getColor(parent));
                    paint.setAntiAlias(true);
                    paint.setStrokeWidth(5.0F);
                    paint.setStyle(Paint.Style.FILL_AND_STROKE);
                    float radius = 10.0F;
                    tempCanvas.drawCircle(p.x, p.y, radius, paint);
                } else if (!ui.getMarques().isEmpty() && ui.getMarques().get(0) != null) {
                    MarqueEnum marque = (MarqueEnum) ui.getMarques().get(i);
                    LayoutInflater inflater = parent.getLayoutInflater();
                    int layout = marque.getLayout();

                    // The mark is obtained by inflating its layout detached from any parent and
                    // capturing it as a bitmap.
                    Bitmap markBitmap = UiUtils.captureViewBitmap(inflater.inflate(layout, null));
                    Rect markSrc = new Rect(0, 0, markBitmap.getWidth(), markBitmap.getHeight());
                    float scale;
                    if (marque.isPavillon()) {
                        scale = 0.4F;
                    } else {
                        scale = 0.15F;
                    }

                    // The rectangle is centred on the point and extends scale times the bitmap
                    // size on each side, so the drawn size is 2*scale of the capture. For example,
                    // a 200 px wide mark with scale 0.15 extends 30 px each side, 60 px in all,
                    // and a flag with scale 0.4 is drawn at 0.8 of its size.
                    Rect markDst = new Rect(p.x - (int) ((float) markBitmap.getWidth() * scale), p.y - (int) ((float) markBitmap.getHeight() * scale), (int) ((float) p.x + (float) markBitmap.getWidth() * scale), (int) ((float) p.y + (float) markBitmap.getHeight() * scale));
                    tempCanvas.drawBitmap(markBitmap, markSrc, markDst, (Paint) null);
                }
            }
            // The square output is a new bitmap, separate from the base that the points were drawn
            // on.
            Bitmap newBit = Bitmap.createBitmap(targetWidth, targetWidth, Bitmap.Config.ARGB_8888);
            (new Canvas(newBit)).drawBitmap(result, src, dst, null);

            return newBit;
        }
    }

    /**
     * Opens the viewer for one rule and bearing, holding the activity and both values only through
     * weak references, so queueing the task does not keep the activity alive.
     */
    public static final class OpenReferenceTask implements Runnable {
        private final WeakReference regleRef;
        private final WeakReference vueRef;
        private final WeakReference activityRef;
        private boolean newTask;


        public void setRefresh(boolean newTask) {
            this.newTask = newTask;
        }

        public OpenReferenceTask(Activity activity, RegleEnum pRegle, Bearing pVue) {
            this.regleRef = new WeakReference(pRegle);
            this.vueRef = new WeakReference(pVue);
            this.activityRef = new WeakReference(activity);
        }

        public OpenReferenceTask(Activity activity, GameEntry regleVue) {
            this(activity, regleVue.getRule(), regleVue.getOrientation());
        }

        @Override
        public void run() {
            Activity activity = (Activity) this.activityRef.get();
            if (this.regleRef != null && this.vueRef != null) {
                RegleEnum regle = (RegleEnum) this.regleRef.get();
                Bearing vue = (Bearing) this.vueRef.get();
                if (activity != null && regle != null && vue != null) {
                    Class openActivity;
                    // The preference chooses between RegleVueOnActivity and RegleVueOffActivity;
                    // both receive the same extra.
                    if (AppPreferences.d3dEnabled) {
                        openActivity = RegleVueOnActivity.class;
                    } else {
                        openActivity = RegleVueOffActivity.class;

                    }
                    Intent intent = new Intent(activity, openActivity);
                    if (newTask) {
                        // When newTask is set, the launched screen is kept out of history and
                        // activities above an existing instance are cleared.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                    // Writes the rule name first and the bearing name second, matching what
                    // parseRegle and parseVue read.
                    intent.putExtra("com.xf.valrira.RegleActivity.MESSAGE", new String[]{regle.name(), vue.name()});
                    Log.i(TAG, "Runnable start activity");
                    activity.startActivity(intent);
                }
            }
        }
    }
}
