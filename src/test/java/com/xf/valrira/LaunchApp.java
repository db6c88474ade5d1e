package com.xf.valrira;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import java.util.WeakHashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the program for a person: launches the manifest's launcher activity under Robolectric and
 * does the host's part and no more: runs the main looper, answers a permission request as a user
 * would (granted), starts each activity that the app starts, and drives each OpenGL view's renderer
 * as a device's GL thread does. Then it prints the texts on the screen and saves a screenshot. Not a
 * test (its name doesn't end in Test). Run:
 *   mvn -q test -Dtest=LaunchApp [-Dclick=id1,id2] [-Dscreenshot=target/screen.png]
 * -Dclick: view id names, clicked in order on the dialog or else the screen that is showing (each
 * click may start a new screen, which is then followed; a view that takes no clicks passes the tap to
 * the nearest one around it that does).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    /** The size each GL view's renderer was last told of (0 x 0: created, not sized yet). */
    private static final Map<GLSurfaceView, int[]> surfaces = new WeakHashMap<>();

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = follow(start(launch));
        for (String name : System.getProperty("click", "").split(",")) {
            if (name.isBlank()) continue;
            int id = activity.getResources().getIdentifier(name.trim(), "id", context.getPackageName());
            View target = id == 0 ? null : activity.findViewById(id);
            Dialog shown = ShadowDialog.getLatestDialog();
            if (id != 0 && shown != null && shown.isShowing() && shown.findViewById(id) != null) target = shown.findViewById(id);
            if (target == null) throw new IllegalArgumentException("no view with id " + name);
            // A tap on a view that takes no clicks goes to the nearest one around it that does.
            while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
            System.out.println("=== click " + name);
            target.performClick();
            activity = follow(activity);
        }
        System.out.println("=== " + activity.getClass().getName() + " (" + activity.getTitle() + ")");
        View root = activity.getWindow().getDecorView();
        printTexts(root, "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        View dialogRoot = null;
        int gravity = Gravity.CENTER;
        if (dialog != null && dialog.isShowing()) {
            System.out.println("=== dialog " + dialog.getClass().getSimpleName());
            dialogRoot = dialog.getWindow().getDecorView();
            gravity = dialog.getWindow().getAttributes().gravity;
            printTexts(dialogRoot, "  ");
        }
        String out = System.getProperty("screenshot", "target/screen.png");
        save(root, dialogRoot, gravity, new File(out));
        System.out.println("=== screenshot " + out);
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("=== start " + cls.getSimpleName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Runs the looper, with a frame of each shown GL view per step; answers permission requests;
     * follows each activity the app starts.
     */
    private static Activity follow(Activity activity) throws Exception {
        ShadowActivity.PermissionsRequest answered = null;
        for (int step = 0; step < 20; step++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            drawFrames(activity.getWindow().getDecorView());
            ShadowActivity shadow = Shadows.shadowOf(activity);
            ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
            if (request != null && request != answered) {
                answered = request;
                System.out.println("=== grant " + Arrays.toString(request.requestedPermissions));
                Shadows.shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
                int[] granted = new int[request.requestedPermissions.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
                continue;
            }
            Intent next = shadow.getNextStartedActivity();
            if (next == null || next.getComponent() == null) return activity;
            activity = start(next);
            answered = null;
        }
        return activity;
    }

    /**
     * What a GL thread does for each shown GL view: creates the surface, tells the renderer its
     * size once it has one and again when it changes, then draws a frame.
     */
    private static void drawFrames(View v) throws Exception {
        if (v instanceof GLSurfaceView && v.isShown()) {
            Field field = GLSurfaceView.class.getDeclaredField("mRenderer");
            field.setAccessible(true);
            GLSurfaceView.Renderer renderer = (GLSurfaceView.Renderer) field.get(v);
            if (renderer == null) return;
            int[] size = surfaces.get(v);
            if (size == null) {
                renderer.onSurfaceCreated(null, null);
                surfaces.put((GLSurfaceView) v, size = new int[2]);
            }
            if (v.getWidth() > 0 && v.getHeight() > 0 && (size[0] != v.getWidth() || size[1] != v.getHeight())) {
                size[0] = v.getWidth();
                size[1] = v.getHeight();
                renderer.onSurfaceChanged(null, size[0], size[1]);
            }
            if (size[0] > 0) renderer.onDrawFrame(null);
        } else if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) drawFrames(g.getChildAt(i));
        }
    }

    private static void printTexts(View v, String indent) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
            if (text != null && text.length() > 0) System.out.println(indent + v.getClass().getSimpleName() + ": " + text);
        } else if (v.getContentDescription() != null) {
            System.out.println(indent + v.getClass().getSimpleName() + " [" + v.getContentDescription() + "]");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) printTexts(g.getChildAt(i), indent);
        }
    }

    /** Draws the activity window, then a showing dialog's window (dimmed behind) on top of it. */
    private static void save(View view, View dialog, int gravity, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        if (dialog != null) {
            canvas.drawColor(0x99000000);
            Rect frame = new Rect();
            Gravity.apply(gravity == 0 ? Gravity.CENTER : gravity, dialog.getWidth(), dialog.getHeight(),
                    new Rect(0, 0, view.getWidth(), view.getHeight()), frame);
            canvas.translate(frame.left, frame.top);
            dialog.draw(canvas);
        }
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null) dir.mkdirs();
        try (OutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }
}
