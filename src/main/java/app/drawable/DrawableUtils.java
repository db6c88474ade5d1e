/*
 * Helpers that combine, tint and shape Android drawables while branching on the running API level,
 * so callers need no version checks of their own. The methods share no state and can be called in
 * any order; below API 23 the paths rebuild, with insets or reflection, what newer platform calls
 * provide directly.
 */
package app.drawable;

import android.content.res.ColorStateList;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import androidx.core.graphics.drawable.DrawableCompat;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

public abstract class DrawableUtils {
    /**
     * Draws source on top of target. When either is null the other is returned as is, so two nulls
     * give null.
     */
    public static Drawable fitLayer(Drawable target, Drawable source) {
        if (target == null) {
            return source;
        }
        if (source == null) {
            return target;
        }
        LayerDrawable layers = new LayerDrawable(new Drawable[]{target, source});
        int newSourceWidth = source.getIntrinsicWidth();
        int newSourceHeight = source.getIntrinsicHeight();
        // getIntrinsicWidth and getIntrinsicHeight return -1 for a drawable with no intrinsic
        // size, and then the else branch stretches source to target's size. A source no larger
        // than target on both sides keeps its own size.
        if (source.getIntrinsicWidth() != -1 && source.getIntrinsicHeight() != -1) {
            if (source.getIntrinsicWidth() > target.getIntrinsicWidth() || source.getIntrinsicHeight() > target.getIntrinsicHeight()) {
                // Scale the source down to fit inside the target while keeping its aspect ratio
                float ratio = (float) source.getIntrinsicWidth() / source.getIntrinsicHeight();
                // Comparing aspect ratios picks the limiting side. For a 100x50 target (ratio 2),
                // a 400x100 source (ratio 4) becomes 100x25 and is width-bound, while a 200x200
                // source (ratio 1) becomes 50x50 and is height-bound.
                if (ratio >= (float) target.getIntrinsicWidth() / target.getIntrinsicHeight()) {
                    newSourceWidth = target.getIntrinsicWidth();
                    newSourceHeight = (int) (target.getIntrinsicWidth() / ratio);
                } else {
                    newSourceHeight = target.getIntrinsicHeight();
                    newSourceWidth = (int) (target.getIntrinsicHeight() * ratio);
                }
            }
        } else {
            newSourceWidth = target.getIntrinsicWidth();
            newSourceHeight = target.getIntrinsicHeight();
        }
        if (Build.VERSION.SDK_INT >= 23) {
            // Index 1 is the source, because it was added second and draws on top.
            layers.setLayerSize(1, newSourceWidth, newSourceHeight);
            layers.setLayerGravity(1, 17);
        } else {
            // Each inset is half the spare space, rounded down by integer division, so an odd
            // difference leaves the layer one pixel larger. A target height of 50 with a source
            // height of 25 gives 12 on each side and a 26-pixel layer.
            int horizontalPadding = (target.getIntrinsicWidth() - newSourceWidth) / 2;
            int verticalPadding = (target.getIntrinsicHeight() - newSourceHeight) / 2;
            layers.setLayerInset(1, horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        }
        return layers;
    }

    public static Drawable tintDrawable(Drawable current, ColorStateList color, PorterDuff.Mode mode) {
        // Below API 23 the drawable is also mutated when no color is given.
        return applyTint(current, color, mode, Build.VERSION.SDK_INT < 23);
    }

    /**
     * Returns null for null input. With a color, the result is a DrawableCompat wrapper that may
     * be a different object from current; it is already mutated, so tint-mode changes do not reach
     * other drawables sharing its constant state, and callers must keep the returned drawable.
     * Without a color it returns current, mutated in place only when handleTintable is set.
     */
    private static Drawable applyTint(Drawable current, ColorStateList color, PorterDuff.Mode mode, boolean handleTintable) {
        if (current == null) {
            return null;
        }
        if (color != null) {
            current = DrawableCompat.wrap(current).mutate();
            if (mode != null) {
                DrawableCompat.setTintMode(current, mode);
            }
        } else if (handleTintable) {
            current.mutate();
        }
        return current;
    }

    /**
     * Never modifies states. It returns the same array when 16842912 is already present; otherwise
     * it returns a copy with 16842912 in the first 0 slot, or appended at the end. The scan stops
     * at whichever of the two comes first, so {5, 0, 7} gives {5, 16842912, 7} and {5, 7} gives
     * {5, 7, 16842912}.
     */
    public static int[] addCheckedState(int[] states) {
        for (int i = 0; i < states.length; i++) {
            int state = states[i];
            if (state == 16842912) {
                return states;
            }
            if (state == 0) {
                int[] newStates = (int[]) states.clone();
                newStates[i] = 16842912;
                return newStates;
            }
        }
        int[] newStates2 = Arrays.copyOf(states, states.length + 1);
        newStates2[states.length] = 16842912;
        return newStates2;
    }

    public static void setOutlinePath(Outline outline, Path path) {
        // setPath accepts any path from API 30; earlier levels take only convex paths.
        if (Build.VERSION.SDK_INT >= 30) {
            outline.setPath(path);
        } else if (Build.VERSION.SDK_INT >= 29) {
            try {
                // On API 29 the path is passed without a convexity check, and the
                // IllegalArgumentException thrown for a non-convex path is ignored, leaving the
                // outline unchanged.
                outline.setConvexPath(path);
            } catch (IllegalArgumentException e) {
            }
        } else if (path.isConvex()) {
            // Below API 29 non-convex paths are skipped, and the outline keeps its previous shape.
            outline.setConvexPath(path);
        }
    }

    public static void setRippleRadius(RippleDrawable rippleDrawable, int radius) {
        if (Build.VERSION.SDK_INT >= 23) {
            rippleDrawable.setRadius(radius);
            return;
        }
        // Before API 23 the radius is set through setMaxRadius, looked up by reflection. Any
        // lookup or call failure is rethrown as IllegalStateException, so callers get an unchecked
        // exception rather than a silent no-op.
        try {
            RippleDrawable.class.getDeclaredMethod("setMaxRadius", Integer.TYPE).invoke(rippleDrawable, Integer.valueOf(radius));
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException throwable) {
            throw new IllegalStateException("Couldn't set RippleDrawable radius", throwable);
        }
    }

    public static PorterDuffColorFilter createColorFilter(Drawable drawable, ColorStateList tint, PorterDuff.Mode tintMode) {
        if (tint == null || tintMode == null) {
            return null;
        }
        // Resolves the tint for the drawable's current state set and falls back to 0 when no entry
        // matches. The filter is a snapshot and must be rebuilt after the state changes.
        int color = tint.getColorForState(drawable.getState(), 0);
        return new PorterDuffColorFilter(color, tintMode);
    }
}
