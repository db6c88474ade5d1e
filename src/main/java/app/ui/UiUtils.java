/*
 * Provides static helpers that screens call for view tweaks, snackbars, bitmaps and drawables,
 * asset reading, file sharing, activity restarts, permissions, and small string and collection
 * checks. The class is abstract and holds no instance state. The only state shared across calls is
 * the default SharedPreferences entries that saveScrollPosition writes and restoreScrollPosition
 * reads under the same key prefix. Several helpers chain: three short snackbar variants funnel
 * into showSnackbarFull, showSnackbarWithAction ends in shareFile, buildShareText fills an asset
 * template read by readAssetAsString, and createLayeredDrawable flattens its layers through
 * drawableToBitmap.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.util.Linkify;
import android.util.Log;
import android.util.TypedValue;
import android.view.HapticFeedbackConstants;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ShareCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.xf.valrira.R;
import com.xf.valrira.ValriraApplication;
import com.xf.valrira.activity.ActivityValrira;
import com.xf.valrira.activity.ValriraBaseActivity;
import com.xf.valrira.util.LanguageEnum;
import store.StoreType;
import app.regle.view.GameEntry;
import app.valrira.rules.AppVersion;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public abstract class UiUtils {
    /** A snackbar action: a click hands the view on to onChange. */
    public interface OnChangeListener extends View.OnClickListener {
        void onChange(View view);

        @Override
        default void onClick(View view) {
            onChange(view);
        }
    }

    private static final String TAG = "y";

    /**
     * The layout is inflated with a null parent, so the root's layout params from the XML are not
     * applied until the caller adds the view to a container.
     */
    public static View inflateOptionLayout( Activity activity) {
        return activity.getLayoutInflater().inflate(R.layout.dialog_game_overview, null);
    }
    /**
     * Fills the share template asset with nine values, in this order: the rule URL, title,
     * id-and-title plus store label, labelled text, then header, footer, play, download and
     * presentation strings. The template's placeholders must match that order and count. If the
     * asset can't be read, the template is "" and the result is "". The store label is looked up
     * by the orientation enum's name; when no such string exists it is null and "null" ends up in
     * the name.
     */
    public static String buildShareText(ValriraBaseActivity rbaseActivity, GameEntry regleRow, float width, float height) {
        new AppVersion();
        String packageName = rbaseActivity.getPackageName();
        String store =getStringByName(rbaseActivity.getResources(), regleRow.getOrientation().name(), packageName);
        String title = regleRow.getRule().getTitle(rbaseActivity);
        String name =regleRow.getRule().getIdAndTitle(rbaseActivity)+", "+store;
        String text =  regleRow.getRule().getLabelWithId(rbaseActivity);
        String html = String.format( UiUtils.readAssetAsString(rbaseActivity.getApplicationContext(), "html/share_template.html"),
                AppVersion.buildUrl(AppVersion.SharePage.RULE, regleRow, width, height), title,
                name, text,
                rbaseActivity.getString(R.string.share_html_header), rbaseActivity.getString(R.string.share_html_footer),
                rbaseActivity.getString(R.string.share_html_jouer),
                rbaseActivity.getString(R.string.share_html_telecharger),rbaseActivity.getString(R.string.share_html_card_presentation));
        return html;
    }
    public static int getStatusBarHeight(Context context) {
        // The status bar height is looked up as a framework dimen by name. If the identifier
        // resolves to 0, getDimensionPixelSize throws Resources.NotFoundException.
        return context.getResources().getDimensionPixelSize( context.getResources().getIdentifier( "status_bar_height", "dimen", "android"));
    }


    /**
     * Returns null instead of throwing when the name has no string resource: getIdentifier yields
     * 0, getString(0) throws, and the catch swallows it.
     */
    public static String getStringByName(Resources mRessources, String mName, String mPackageName) {
        try {
            return mRessources.getString(getStringResourceId(mRessources, mName, mPackageName));
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * The color argument is a color resource id, resolved through ContextCompat. The eight radii
     * are x/y pairs for the four corners, so each corner gets a 10 px radius.
     */
    public static Drawable createRoundedDrawable(Context c, int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadii(new float[]{10, 10, 10, 10, 10, 10, 10, 10});
        shape.setColor(ContextCompat.getColor(c, color));
        // GradientDrawable.setPadding only exists from API 29, so on older devices the shape has
        // no horizontal padding.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            shape.setPadding(10,0,10,0);
        }
        return shape;
    }

    // Returns milliseconds
    public static long nowMillis() {
        // This is derived from the monotonic nanoTime clock, so it only suits measuring elapsed
        // time, not wall-clock time. For example, 2_500_000 ns becomes 2 ms, since integer
        // division drops the remainder.
        return System.nanoTime() / 1000000L;
    }


    /**
     * Runtime permission requests only exist from API 23. Below that this method only logs.
     * Otherwise the answer comes back through the activity's onRequestPermissionsResult with the
     * given requestCode.
     */
    public static void requestPermissionIfNeeded(Activity activity, String permission, int requestCode) {
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= Build.VERSION_CODES.M) {
            if (!isPermissionGranted(activity, permission)) {
                Log.i(TAG, "Requesting permission '" + permission + "'");
                activity.requestPermissions(new String[]{permission}, requestCode);
            } else {
                Log.i(TAG, "'" + permission + "' permission already granted");
            }
        } else {
            Log.i(TAG, "'" + permission + "' cannot be requested as SDK version is too low " + sdkVersion);
        }
    }

    public static void performHapticFeedback2(Activity activity) {
        activity.findViewById(android.R.id.content).getRootView().performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
    }

    public static boolean hasAccelerometer(Activity activity) {
        return activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER);
    }


    /**
     * Compares the two collections as multisets: each element of a must consume one equal,
     * still-unmatched element of b. Null counts as empty, so null and [] match. For example,
     * [1,1,2] against [1,2,2] has equal sizes; the first 1 removes b's 1, the second 1 finds
     * nothing left and the result is false. Any exception, such as a null element in a hitting
     * q.equals, also yields false.
     */
    public static boolean haveSameElements(Collection<?> a, Collection<?> b) {
        boolean retval;
        if (a == b) {
            return true;
        }
        try {
            if (a == null) {
                retval = b.isEmpty();
            } else if (b == null) {
                retval = a.isEmpty();
            } else if (a.size() != b.size()) {
                retval = false;
            } else {
                // A working copy of b is taken so matched elements can be removed without touching
                // the caller's collection.
                List<Object> bb = new ArrayList<Object>((Collection<?>) b);
                Iterator<?> p = a.iterator();
                Iterator<?> r;
                Object q;
                while (p.hasNext()) {
                    q = p.next();
                    boolean found = false;
                    for (r = bb.iterator(); r.hasNext(); ) {
                        if (q.equals(r.next())) {
                            r.remove();
                            found = true;
                            break;
                        }
                    }
                    // an element of a has no remaining match in b
                    if (!found) {
                        return false;
                    }
                }
                retval = true;
            }
        } catch (Exception e) {
            retval = false;
        }
        return retval;
    }

    /**
     * Does nothing on null input. The view only supplies the window token, so any view in the same
     * window works.
     */
    public static void hideKeyboard(Activity activity, View view) {
        if (activity == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void setHtmlText(TextView tv, String html) {
        if (html == null || tv == null) {
            return;
        }
        // HtmlTagHandler handles tags that Html.fromHtml does not support. Linkify then runs on
        // the resulting text to turn plain URLs, emails and phone numbers into links.
        tv.setText(Html.fromHtml(html, null, new HtmlTagHandler()));
        Linkify.addLinks(tv, Linkify.ALL);
    }

    /*
        try starting open store activity if the device has the google play store installed
        else open it in a web browser...
*/
    public static boolean openStoreOrUrl(Activity activity, String webPage, String packageName) {
        try {
            Uri uri = Uri.parse("market://details?id=" + packageName);
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            return true;
        } catch (Exception anfe) {
            try {
                Uri uri = Uri.parse(webPage);
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (Exception e) {
                Toast.makeText(activity, "App not found.", Toast.LENGTH_SHORT).show();
            }
        }
        return false;
    }

    //is the app installed?
    public static boolean isPackageInstalled(Context c, String packageName) {
        PackageManager pm = c.getPackageManager();
        try {
            // Flags 0 requests no extra package details; the call is only used for its
            // NameNotFoundException to test presence.
            pm.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isMemoryLow() {
        long startMs = nowMillis();
        Runtime rt = Runtime.getRuntime();
        // Both values are truncated to whole MiB before dividing. For example, 460 MiB used of a
        // 512 MiB heap gives 0.898, which is under the 0.9 threshold, so the result is false.
        long usedMem = (rt.totalMemory() - rt.freeMemory()) / 1048576L;
        long maxHeapSize = rt.maxMemory() / 1048576L;
        float heapUse = (float) usedMem / (float) maxHeapSize;
        Log.i(TAG, "@@@Memory usage " + usedMem + "/" + maxHeapSize + "Mb (" + (Math.round(heapUse * 100)) + "% used) in " + (nowMillis() - startMs) + "ms.");
        return (heapUse) > 0.9f;
    }

    public static boolean canResolveIntent(Context cxt, Intent i) {
        // MATCH_DEFAULT_ONLY restricts the query to activities that accept CATEGORY_DEFAULT, which
        // are the ones startActivity would consider for an implicit intent.
        boolean isIntentSafe = cxt.getPackageManager().queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
        return isIntentSafe;
    }
    public static boolean isPermissionGranted(Activity activity, String permission) {
        // This returns false below API 23, even though permissions there are granted at install.
        // requestPermissionIfNeeded checks the SDK level first, so it does not depend on that
        // case.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (activity.checkSelfPermission(permission)) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Runs the second half of the press effect: animates both axes back to the scale saved before
     * shrinking, over 100 ms.
     */
    private static void applyScale(final View v, float oldScaleX) {
        v.animate().setStartDelay(0).setDuration(100).scaleX(oldScaleX).scaleY(oldScaleX);
    }
    /**
     * Shrinks the view to half size over 100 ms, then withEndAction chains the restore. Both axes
     * are reset to the original X scale, so a view whose Y scale differed ends up with Y equal to
     * X.
     */
    private static void animatePressScale(final View v) {
        final float oldScaleX = v.getScaleX();
        float newScaleX = 0.5f;
        v.animate().setStartDelay(0).setDuration(100).scaleX(newScaleX).scaleY(newScaleX).withEndAction(() -> {
            applyScale(v, oldScaleX);
        });

    }

    /**
     * The animation is posted to the UI thread and this returns at once with the constant 225 (75
     * + 150). The two animation steps themselves run 100 ms each.
     */
    public static int animateViewOnUiThread(ValriraBaseActivity ba, final View v) {
        int duration = 75 + 150;
        ba.runOnUiThread(() -> animatePressScale(v));

        return duration;
    }


    /**
     * Restarts the activity with its own intent. The zero transitions after finish and after
     * startActivity suppress the exit and enter animations, so the rebuild looks like an in-place
     * refresh. A null activity is ignored.
     */
    public static void recreateActivity(Activity a) {
        if (a==null) return;
        Log.d(TAG, "refreshUI="+a.getLocalClassName());
        a.finish();
        a.overridePendingTransition(0, 0);
        a.startActivity(a.getIntent());
        a.overridePendingTransition(0, 0);
    }

    /** A dialog that changed what the screen shows (tags) was closed: the screen is rebuilt. */
    public static void onDialogDismissed(Activity a) {
        recreateActivity(a);
    }

    public static void openMainActivity(Activity ba) {
        Intent intent = new Intent(ba, ActivityValrira.class);
        // NEW_TASK together with CLEAR_TASK drops every activity in the task before the main
        // activity starts, so Back cannot return to the caller.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);

        ba.startActivity(intent);
    }
    private static void startActivityInternal(Activity a, Intent intent) {
        a.startActivity(intent);

    }
    /**
     * Reads the adapter position and pixel offset stored by saveScrollPosition under the same key,
     * defaulting both to 0 (the top). The layout manager must be a LinearLayoutManager, or the
     * cast throws.
     */
    public static void restoreScrollPosition(Activity activity, RecyclerView recyclerView, String key) {
        SharedPreferences prefs= PreferenceManager.getDefaultSharedPreferences(activity);
        // retrieve
        int scrollPosition = prefs.getInt(key+"_position", 0);
        int scrollOffset = prefs.getInt(key+"_offset", 0);
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(scrollPosition, scrollOffset);
    }

    public static void saveBitmapToFile(Bitmap bitmap, String rootDirName, String fileName) throws IOException {
        // mkdirs returns false when the directory already exists, which is why its result is not
        // checked.
        new File(rootDirName).mkdirs();
        File file = new File(rootDirName + "/" + fileName);
        OutputStream outStream = new FileOutputStream(file);
        // PNG is lossless, so the quality value 90 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 90, outStream);
        outStream.flush();
        outStream.close();
        Log.i(TAG, "Saved bitmap to " + file.toString() + "  (" + file.length() + " bytes).");
    }

    public static String capitalize(String name) {
        if (name == null || name.length() == 0) {
            return name;
        }
        // Only the first char is upper-cased, using the default locale; the rest is kept as is. ""
        // and null come back unchanged.
        return name.substring(0, 1).toUpperCase() + name.substring(1);
    }

    /**
     * Scales uniformly by the smaller of the two ratios so the result fits inside both limits
     * while keeping aspect. For example, a 200x100 bitmap with max 50x50 gives ratios 0.25 and
     * 0.5, so the scale is 0.25 and the result is 50x25. Smaller bitmaps are enlarged the same
     * way.
     */
    public static Bitmap scaleBitmapToFit(Bitmap bm, int maxHeight, int maxWidth) {
        final float xratio = (float) maxWidth / bm.getWidth();
        final float yratio = (float) maxHeight / bm.getHeight();
        final float ratio = Math.min(xratio, yratio);
        final Matrix matrix = new Matrix();
        matrix.postScale(ratio, ratio);
        return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
    }


    /**
     * Nothing is stored when the activity, the list or its adapter is missing, when the adapter is
     * empty, or when no child is laid out yet.
     */
    public static void saveScrollPosition(Activity activity, RecyclerView recyclerView, String key) {
        if (activity==null || recyclerView==null || recyclerView.getAdapter() == null) {
            return;
        }
        SharedPreferences prefs= PreferenceManager.getDefaultSharedPreferences(activity);
        final int count = recyclerView.getAdapter().getItemCount();
        if (count <= 0) {
            return;
        }
        if (recyclerView.getChildAt(0) == null) {
            return;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        final int pos = linearLayoutManager.findFirstVisibleItemPosition();
        View firstVisibleView = linearLayoutManager.findViewByPosition(pos);
        // The offset is the first visible row's top in pixels relative to the list. It is negative
        // when that row is partly scrolled out, and scrollToPositionWithOffset later reapplies it
        // as is.
        float topView = firstVisibleView.getTop();
        // store
        prefs.edit()
                .putInt(key + "_position", pos)
                .putInt(key + "_offset", (int) topView)
                .apply();
    }

    // Method to replace a color in a given bitmap with some other color
    public static Bitmap replaceColor(Bitmap src, int colorToReplace, int colorToReplace2) {
        int width = src.getWidth();
        int height = src.getHeight();
        int[] pixels = new int[width * height];
        // get pixel array from source
        src.getPixels(pixels, 0, width, 0, 0, width, height);
        Bitmap bmOut = Bitmap.createBitmap(width, height, src.getConfig());

        int A, R, G, B;
        // iteration through pixels
        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                // get current index in 2D-matrix
                int index = y * width + x;
                if (pixels[index] == colorToReplace) {
                    A = Color.alpha(colorToReplace2);
                    R = Color.red(colorToReplace2);
                    G = Color.green(colorToReplace2);
                    B = Color.blue(colorToReplace2);
                    // Splitting and rebuilding the channels yields the same int as
                    // colorToReplace2.
                    pixels[index] = Color.argb(A, R, G, B);
                }
            }
        }
        bmOut.setPixels(pixels, 0, width, 0, 0, width, height);
        return bmOut;
    }

    /**
     * Assumes the asset decodes to a BitmapDrawable. If loadDrawableAsset returns null after an
     * IOException, the cast succeeds and getBitmap throws a NullPointerException.
     */
    public static Bitmap loadBitmapAsset(Context c, String pathAsset) {
        Log.i(TAG, "Getting bitmap asset:" + pathAsset);
        return ((BitmapDrawable) loadDrawableAsset(c, pathAsset)).getBitmap();
    }

    public static void setTransparentStatusBar(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // These flags let content lay out behind the status bar while keeping insets stable.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(option);
        // The translucent-status flag is cleared because while it is set the window ignores
        // setStatusBarColor.
        setWindowFlag(activity, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    private static void setWindowFlag(Activity activity, final int bits, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        // The attributes are written back because changing the flags field alone does not update
        // the window.
        win.setAttributes(winParams);
    }


    /**
     * The second int is passed straight to setColorFilter as a color value, not resolved as a
     * resource. SRC_ATOP paints that color over the drawable's opaque pixels only.
     */
    public static Drawable getTintedDrawable(Context c, int drawableRes, int colorRes) {
        Drawable drawable = ContextCompat.getDrawable(c, drawableRes);
        drawable.setColorFilter(colorRes, PorterDuff.Mode.SRC_ATOP);
        return drawable;
    }

    /**
     * Only the language of the enum's locale is kept; country and variant are dropped.
     * Locale.setDefault changes the process-wide default as a side effect, which affects
     * formatting everywhere, not just the returned context.
     */
    public static ContextWrapper createLocalizedContext(Context c1, LanguageEnum l) {
        Configuration configuration = c1.getResources().getConfiguration();
        Locale locale = new Locale(l.getLocale().getLanguage());
        Locale.setDefault(locale);
        // setLocale exists from API 24; older releases only have the public locale field.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            configuration.setLocale(locale);
        } else {
            configuration.locale = locale;
        }
        Context localizedContext = c1.createConfigurationContext(configuration);
        ContextWrapper cw = new ContextWrapper(localizedContext);
        return cw;
    }

    public static int getColorCompat( Context c,  int colorRes) {

        return ContextCompat.getColor(c, colorRes);
    }
    public static void setCompoundDrawable( Context c, TextView textView, int drawableRes, boolean tint, int tintColor) {

        // Here tintColor is a color resource id, and tint selects between a plain tinted icon and
        // one flattened onto the blue squircle background.
        setCompoundDrawableTinted(c, textView, ContextCompat.getDrawable(c, drawableRes), tint, tintColor);
    }

    /**
     * Cuts to at most max chars and appends "..." only if something was removed. For example,
     * ("abcdef", 3) gives "abc..."; the ellipsis is added beyond max. A null text throws.
     */
    public static String ellipsize(String text, int max) {

        String out = text.substring(0, Math.min(text.length(), max));
        if (out.length() < text.length()) {
            out += "...";
        }
        return out;
    }
    /**
     * With tint false, the drawable is tinted white and drawn over the blue squircle into a fixed
     * bitmap. With tint true, it is tinted with tintColor and used directly. Either way it becomes
     * the start (left) compound drawable, and the other three slots are cleared.
     */
    public static void setCompoundDrawableTinted(Context c, TextView textView, Drawable drawable, boolean tint, int tintColor){
        Drawable image = drawable.mutate();
        DrawableCompat.setTint(image, ContextCompat.getColor(c, tintColor));
        if (!tint) {
            textView.setCompoundDrawablesWithIntrinsicBounds(createLayeredDrawable(c, drawable, R.color.white, R.drawable.squircle_blue), null, null, null);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(image, null, null, null);
        }
    }
    public static double distance(Point c1, Point c2) {
        final double dx = c1.x - c2.x;
        final double dy = c1.y - c2.y;
        // Euclidean distance computed in double; for example, (0,0) and (3,4) give 5.0.
        return Math.hypot(dx, dy);
    }



    // Creates a static layered drawable with a background and a foreground.
    public static Drawable createLayeredDrawable(Context c, Drawable foreground, int tintColor, int backgroundRes) {
        Drawable foregroundTinted = foreground.mutate();
        if (tintColor != 0) {
            DrawableCompat.setTint(foregroundTinted, ContextCompat.getColor(c, tintColor));
        }
        // Layer 0 is drawn first, so the tinted foreground is painted over the background
        // resource.
        Drawable[] layers = new Drawable[2];
        layers[0] = ContextCompat.getDrawable(c, backgroundRes).mutate();
        layers[1] = foregroundTinted;
        LayerDrawable ld = new LayerDrawable(layers);
        // The layers are flattened at the LayerDrawable's intrinsic size, so the result is a
        // fixed-size bitmap and no longer a live layered drawable.
        Bitmap b1 = drawableToBitmap(ld);
        Drawable bd = new BitmapDrawable(c.getResources(), b1);
        return bd;
    }

    public static Bitmap createBitmapFromResource(Resources resources, int resourceId, int width, int height, boolean isAlpha) {
        // For a Drawable
        Drawable drawable = resources.getDrawable(resourceId);
        // RGB_565 uses two bytes per pixel and has no alpha channel, so transparent areas of the
        // drawable come out black when isAlpha is false.
        Bitmap bitmap = Bitmap.createBitmap(width, height, isAlpha ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }


    /**
     * The text is parsed as HTML before sharing. The file is exposed through a content URI, and
     * read and write access is granted to each app that can handle the share intent.
     */
    public static void shareFile(Activity activity, String title, String subject, String text, File newFile, String shareType) {
        Uri contentUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            contentUri = FileProvider.getUriForFile(activity, "com.xf.valrira.fileprovider", newFile);
        } else {
            contentUri = Uri.fromFile(newFile);
        }
        activity.grantUriPermission(activity.getPackageName(), contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Intent shareIntent = new ShareCompat.IntentBuilder(activity)
                .setType(shareType)
                .setSubject(subject)
                .setText(HtmlCompat.fromHtml(text, 0))
                .addStream(contentUri)
                .setChooserTitle(title)
                .createChooserIntent();
        List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            activity.grantUriPermission(packageName, contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        // The chooser is started on the UI thread, so this method can be called from a background
        // thread once the file is written.
        activity.runOnUiThread(() ->{
            startActivityInternal(activity, shareIntent);
        });
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable's own bitmap is returned directly rather than redrawn.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int intrinsicWidth = drawable.getIntrinsicWidth();
        // Drawables without an intrinsic size, such as a ColorDrawable, report -1. Sizes are
        // clamped to 1 because createBitmap rejects zero or negative dimensions.
        if (intrinsicWidth <= 0) {
            intrinsicWidth = 1;
        }
        int intrinsicHeight = drawable.getIntrinsicHeight();
        if (intrinsicHeight <= 0) {
            intrinsicHeight = 1;
        }
        Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Adds whole words while the current length plus the next word stays under max (the separating
     * space is not counted), then appends "..." if anything was dropped. For example, ("alpha beta
     * gamma", 12): 0+5 and 5+4 fit, giving "alpha beta"; 10+5 reaches 12, so the loop stops with
     * "alpha beta...". A first word of length max or more yields just "...".
     */
    public static String truncateWords(String text, int max) {
        String out = "";
        for (String word : text.split(" ")) {
            if ((out.length() + word.length()) >= max) {
                break;
            } else if (out.length() > 0) {
                out += " ";
            }
            out += word;
        }
        if (out.length() < text.length()) {
            out += "...";
        }
        return out;
    }

    /**
     * Tests whether a holds every element of b, counting duplicates: each element of a removes at
     * most one equal match from a copy of b, and the result is true only when nothing of b is
     * left. For example, a=[1,2,2] and b=[2,2] is true, while a=[1,2] and b=[2,2] is false. A null
     * a matches only an empty b, and a null b matches only an empty a.
     */
    public static boolean containsAllElements(Collection<?> a, Collection<?> b) {
        boolean retval;
        if (a == b) {
            return true;
        }
        if (a == null) {
            retval = b.isEmpty();
        } else if (b == null) {
            retval = a.isEmpty();
        } else {
            // A smaller a cannot cover b's elements with duplicates counted, so this returns
            // early.
            if (a.size() < b.size()) {
                return false;
            }
            List<Object> bb = new ArrayList<Object>((Collection<?>) b);
            Iterator<?> p = a.iterator();
            Iterator<?> r;
            Object q;
            while (p.hasNext()) {
                q = p.next();
                for (r = bb.iterator(); r.hasNext(); ) {
                    if (q.equals(r.next())) {
                        r.remove();
                        break;
                    }
                }
            }
            retval = bb.size()==0;
        }
        return retval;

    }

    public static void showOptionalIcons(Menu menu) {
        try {
            // setOptionalIconsVisible is not public API, so it is reached by reflection on the
            // menu's concrete class. Any failure, such as a menu class without that method, is
            // only logged and icons stay hidden.
            Method m = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", Boolean.TYPE);
            m.setAccessible(true);
            m.invoke(menu, true);
        } catch (Exception e) {
            Log.e(TAG, "onCreateOptionsMenu", e);
        }
    }

    /**
     * Walks the view tree depth-first and re-parses each TextView's current text as HTML.
     * toString() drops any spans already present, so earlier styling is replaced by what the HTML
     * produces.
     */
    public static void applyHtmlToTextViews(View parentView) {
        if (parentView instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) parentView;
            for (int i = 0; i < vg.getChildCount(); i++) {

                View childView = vg.getChildAt(i);

                if (childView instanceof TextView) {
                    TextView textView = (TextView) childView;
                    textView.setText(HtmlCompat.fromHtml(textView.getText().toString(), 0));
                }

                applyHtmlToTextViews(childView);
            }
        }
    }

    public static void showSnackbarWithAction(Activity activity, String message, File fileToShare, String shareType) {
        // The snackbar is attached to the first child of the content frame and stays for 8000 ms.
        // Its action shares the file and then dismisses the snackbar.
        Snackbar snackbar = Snackbar.make((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0), message, 8000);
        snackbar.setAction(activity.getString(R.string.share_title), view -> shareFromSnackbar(activity, fileToShare, shareType, snackbar, view));
        snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.snackbar_action_color));
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(ContextCompat.getColor(activity, R.color.snackbar_background_color));
        snackbar.show();
    }



    public static int getActionBarHeight(Context c) {
        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        // When the theme does not define actionBarSize, the height stays 0.
        if (c.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, c.getResources().getDisplayMetrics());
        return actionBarHeight;
    }

    public static Snackbar showSnackbar(Activity activity, String message) {
            // A duration of 0 equals Snackbar.LENGTH_LONG.
            return UiUtils.showSnackbarWithDuration(activity, message, R.color.snackbar_background_color, 0);
    }

    /**
     * Returns a size x size square fully painted with colorInt, alpha included.
     */
    public static Bitmap createSolidBitmap(int size, int colorInt) {
        Bitmap mutableBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColor(colorInt);
        Canvas canvas = new Canvas(mutableBitmap);
        canvas.drawRect(0F, 0F, (float) size, (float) size, paint);
        return mutableBitmap;
    }

    public static Snackbar showSnackbarWithColor(Activity activity, String message, int duration) {
        return UiUtils.showSnackbarWithDuration(activity, message, R.color.snackbar_background_color, duration);
    }

    public static Snackbar showSnackbarWithDuration(Activity activity, String message, int bgColorRes, int duration) {
        return UiUtils.showSnackbarFull(activity, message, "OK", bgColorRes, null, duration);
    }

    // Manufacturer/model/SDK level/release of the device
    public static String getDeviceInfo() {
        return Build.MANUFACTURER + "/" + Build.MODEL + "/" + Build.VERSION.SDK_INT + "/" + Build.VERSION.RELEASE;
    }

    private static void shareFromSnackbar(Activity a, File fileToShare, String shareType, Snackbar snackbar, View view) {
        shareFile(a, a.getString(R.string.share_title), a.getString(R.string.share_html_header),
                String.format(ValriraApplication.getStoreName(StoreType.GOOGLE), "com.xf.valrira"), fileToShare, shareType);
        snackbar.dismiss();
    }

    private static void dismissSnackbar(Snackbar snackbar, View view) {
        snackbar.dismiss();
    }

    /**
     * Bytes are decoded with the platform default charset. Any IOException is printed and turned
     * into "", so callers cannot tell a failure from an empty asset.
     */
    public static String readAssetAsString(Context c, String path) {
        try (InputStream is = c.getAssets().open(path)) {
            // available() is taken as the whole asset size; reads repeat until the buffer is
            // filled or the stream ends.
            byte[] buffer = new byte[is.available()];
            int off = 0;
            int n;
            while (off < buffer.length && (n = is.read(buffer, off, buffer.length - off)) > 0) {
                off += n;
            }
            return new String(buffer, 0, off);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    // Brings an angle in degrees back into [0, 360)
    public static float normalizeAngle(float angle) {
        // Java's % keeps the sign of the dividend. For example, -30 % 360 is -30, which becomes
        // 330 after adding 360, and 725 becomes 5.
        float normalized = angle % 360.0F;
        if (normalized < 0.0F) {
            normalized += 360.0F;
        } else if (normalized >= 360.0F) {
            normalized -= 360.0F;
        }
        return Math.abs(normalized);
    }

    public static void goBack(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            // Any exception from the back handling is logged rather than propagated, so callers
            // never see it.
            activity.onBackPressed();
        } catch (Exception e) {
            Log.e(TAG, "Oups : " + e.getMessage(), e);
        }
    }

    // Starts the launcher activity of the given package, returns false if it has none
    public static boolean launchPackage(Context c, String packageName) {
        PackageManager pm = c.getPackageManager();
        try {
            Intent launchIntent = pm.getLaunchIntentForPackage(packageName);
            if (launchIntent == null) {
                return false;
            }
            // NEW_TASK is required when the context is not an activity; MULTIPLE_TASK allows a
            // separate task even if the target app already runs.
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            if (canResolveIntent(c, launchIntent)) {
                c.startActivity(launchIntent);
            }
            // This is reached when a launch intent exists, whether or not canResolveIntent allowed
            // it to be started.
            return true;
        } catch (Exception e) {
            return false;
        }
    }


    public static Snackbar showSnackbarFull(Activity activity, String message, String actionString, int bgColorRes, View.OnClickListener action, int duration) {
        Snackbar snackbar = Snackbar.make((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0), message, duration);
        // Without a listener, the action button only dismisses the snackbar.
        snackbar.setAction(actionString, action==null ? (v) -> dismissSnackbar(snackbar, v) : action);
        snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.snackbar_action_color));
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(ContextCompat.getColor(activity, bgColorRes));
        // The duration passed in is applied.
        snackbar.setDuration(duration);
        snackbar.show();
        return snackbar;
    }

    /**
     * Crops the centre of the top-left square of side min(width, height) to a circle. For example,
     * a 200x100 bitmap with percentage 0.8 has a smallest side of 100, a 80x80 output and a cut of
     * 10, so the source rect is (10,10,90,90). Null input returns null.
     */
    public static Bitmap toCircleBitmap(Bitmap bitmap, float percentage) {
        if (bitmap == null) {
            return null;
        }
        final int color = Color.RED;
        final Paint paint = new Paint();
        final int smallestSize = Math.min(bitmap.getWidth(), bitmap.getHeight());
        final int targetWidth = (int) (smallestSize * percentage);
        final int targetHeight = (int) (smallestSize * percentage);
        final Bitmap output = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(output);
        int sidesCut = (int) ((1f - percentage) * (smallestSize) / 2f);
        final Rect bitmapRect = new Rect(sidesCut, sidesCut, smallestSize - sidesCut, smallestSize - sidesCut);
        final RectF targetRect = new RectF(0f, 0f, (float) targetWidth, (float) targetHeight);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        // The oval is drawn first as a mask. Its red color never shows, because SRC_IN then keeps
        // only bitmap pixels where the oval is opaque.
        canvas.drawOval(targetRect, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, bitmapRect, targetRect, paint);

        return output;
    }

    public static Drawable loadDrawableAsset(Context c, String path) {
        Drawable d = null;
        try {
            // Returns null when the asset cannot be opened, and createFromStream also returns null
            // when the data is not a decodable image.
            InputStream is = c.getAssets().open(path);
            // load image as Drawable
            d = Drawable.createFromStream(is, null);
            is.close();
        } catch (IOException e) {
            Log.e(TAG, "IO exception : " + e.getLocalizedMessage());
        }
        return d;
    }

    public static String colorToHex(Context c, int colorIntRes) {
        // Masking with 0xFFFFFF drops the alpha byte, so an ARGB of 0xFF3366CC becomes "#3366CC".
        return String.format("#%06X", 0xFFFFFF & ContextCompat.getColor(c, colorIntRes));
    }

    /**
     * Lists the display name, in the default locale, of each available locale's language. Many
     * locales share a language, so names repeat and the order follows the JVM's locale list.
     */
    public static String[] getAvailableLanguages() {
        Locale[] locales = Locale.getAvailableLocales();
        List<String> langs = new ArrayList<String>();
        for (Locale loc : locales) {
            langs.add(loc.getDisplayLanguage());
        }
        String[] langArray=langs.toArray(new String[langs.size()]);
        return langArray;
    }

    public static String toJson2(Object o) {
        Gson gson = new GsonBuilder().create();
        // Uses Gson's default settings, so null fields are omitted and no pretty printing is
        // applied.
        return gson.toJson(o);
    }

    /**
     * Detaches background callbacks through the whole tree before removing the children, so
     * drawables no longer hold a reference to their views. The root itself stays attached to its
     * parent.
     */
    public static void unbindViews(View view) {
        if (view.getBackground() != null) view.getBackground().setCallback(null);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindViews(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }


    public static int dpToPx(int unit, float dp) {
        // unit is a TypedValue unit such as COMPLEX_UNIT_DIP. System display metrics are used, and
        // the cast truncates; for example, 10 dp at density 2.625 gives 26.25, which becomes 26.
        return (int) TypedValue.applyDimension(unit, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static Bitmap captureViewBitmap(View v) {
        if (v == null) {
            return null;
        }
        Bitmap h = null;
        // The view's own caching flags are saved here and restored at the end, so the capture
        // leaves its drawing-cache setup as it found it.
        boolean was_dc_enabled = v.isDrawingCacheEnabled();
        boolean willNotCache = v.willNotCacheDrawing();
        v.setDrawingCacheEnabled(true);
        v.setWillNotCacheDrawing(false); // forces dc creation
        h = v.getDrawingCache(); // does not have to copy
        if (h == null) {
            // When no cache could be built, typically for a view not yet laid out, it is measured
            // without constraints and laid out at that size. This changes the view's layout
            // bounds.
            v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            v.buildDrawingCache();
            h = v.getDrawingCache();
            if (h != null) {
                // The cached bitmap is copied because destroyDrawingCache below releases the
                // cache, and the returned bitmap must outlive it.
                h = Bitmap.createBitmap(h);
            } else {
                // draw the view into a new bitmap
                h = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                v.draw(new Canvas(h));
            }
        } else {
            h = Bitmap.createBitmap(h);
        }
        v.destroyDrawingCache();
        v.setWillNotCacheDrawing(willNotCache);
        v.setDrawingCacheEnabled(was_dc_enabled);
        return h;
    }

    /**
     * Returns 0 when no such resource exists, which is what getIdentifier reports; -1 only comes
     * from an exception during the lookup.
     */
    public static int getStringResourceId( Resources mRessources, String mName, String mPackageName) {
        try {
            return mRessources.getIdentifier(mName, "string", mPackageName);
        } catch (Exception e) {
        }
        return -1;
    }

    public static View inflateListLayout(Activity activity) {
        // Inflated without a parent, like inflateOptionLayout, so the layout's root params are
        // dropped.
        return activity.getLayoutInflater().inflate(R.layout.dialog_game_list, null);


    }


}
