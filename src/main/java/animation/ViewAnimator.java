/*
 * Fades a view in or out over 200 ms with an AlphaAnimation; show and hide call expand and
 * collapse on the shared instance. The animation changes only how the view is drawn, not its
 * visibility, which is left to the caller.
 */
package animation;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/** Short fade animations for panels that open and close. */
public final class ViewAnimator {
    public static final ViewAnimator INSTANCE = new ViewAnimator();
    /**
     * The same object as INSTANCE under a second name.
     */
    public static final ViewAnimator instance = INSTANCE;

    public void expand(View view) {
        fade(view, 0f, 1f);
    }

    public void collapse(View view) {
        fade(view, 1f, 0f);
    }

    public static void show(View view) {
        INSTANCE.expand(view);
    }

    public static void hide(View view) {
        INSTANCE.collapse(view);
    }

    private static void fade(View view, float from, float to) {
        Animation animation = new AlphaAnimation(from, to);
        animation.setDuration(200);
        view.startAnimation(animation);
    }
}
