/*
 * Maps viewing directions around a vessel to a numeric code, an angle in degrees and a
 * display-name string resource. It also offers lookups by name prefix, code and angle, and
 * currentSide picks a side from the shared observation angle in AppPreferences.
 */
package app.regle.view;

import android.util.Log;

import com.xf.valrira.R;

import java.util.List;

import app.valrira.rules.AppPreferences;
import app.valrira.rules.ListUtils;

public enum Bearing {
    FACE(0, 180f, R.string.front),
    TRIBORD(1, 90f, R.string.starboard),
    ARRIERE(2, 0f, R.string.rear),
    BABORD(3, 270f, R.string.port),
    HORIZON(5, 0f, R.string.horizon);

    private static final String TAG = Bearing.class.getSimpleName();
    /**
     * Fixed order of the four sides, without HORIZON; getSideOrder hands back this same array
     * instance on each call.
     */
    private static final Bearing[] sideOrder = new Bearing[]{TRIBORD, FACE, BABORD, ARRIERE};
    private static List cachedValues = null;
    private final int code;
    private final float angle;
    private final int nameId;

    Bearing(int code, float angle, int nameId) {
        this.code = code;
        this.angle = angle;
        this.nameId = nameId;
    }

    /**
     * Lowercases each constant name and tests it against the given text as typed, so only
     * lowercase input matches: "tri" gives TRIBORD, "Tri" gives null.
     */
    public static Bearing parseName(String name) {
        for (Bearing e : (List<Bearing>) getValues()) {
            if (e.name().toLowerCase().startsWith(name)) {
                Log.i(TAG, "Parsed " + e.name() + " from " + name);
                return e;
            }
        }
        Log.i(TAG, "Did not parse any VueEnum from " + name);
        return null;
    }

    /**
     * Unknown codes fall back to FACE; no constant uses code 4, so fromCode(4) returns FACE.
     */
    public static Bearing fromCode(int code) {
        for (Bearing e : (List<Bearing>) getValues()) {
            if (e.getCode() == code) {
                return e;
            }
        }
        return FACE;
    }

    // Maps the observation angle in degrees to the side being viewed.
    public static Bearing currentSide() {
        float angle = AppPreferences.obsAngleDegrees;

        // The ranges are tested in this order. 200 gives BABORD, 180 or 186 gives FACE, 67.5 or
        // 300 gives ARRIERE, and 100 gives TRIBORD. HORIZON is never returned.
        if (angle > 186 && angle < 292.5) {
            return BABORD;
        } else if (angle >= 174 && angle <= 186) {
            return FACE;
        } else if (angle <= 67.5 || angle >= 292.5) {
            return ARRIERE;
        } else {
            return TRIBORD;
        }
    }

    public static Bearing[] getSideOrder() {
        return sideOrder;
    }

    public static List getValues() {
        // Built on the first call and reused afterwards, so each lookup walks the same
        // unmodifiable list in declaration order.
        if (cachedValues == null) {
            cachedValues = ListUtils.toUnmodifiableList(values());
        }
        return cachedValues;
    }

    public static boolean hasAngle(float angle) {
        for (Bearing e : (List<Bearing>) getValues()) {
            // Exact float comparison; 0f matches both ARRIERE and HORIZON.
            if (e.angle == angle) {
                return true;
            }
        }
        return false;
    }

    public String getKey() {
        // First letter lowercased: "f", "t", "a", "b" and "h", one for each constant.
        return String.valueOf(name().charAt(0)).toLowerCase();
    }

    public int getCode() {
        return code;
    }

    public float getAngle() {
        return angle;
    }

    public int getNameId() {
        return nameId;
    }
}
