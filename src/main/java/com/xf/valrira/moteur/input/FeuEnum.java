/*
 * Defines each light as a colour, a one-character key, Android resource ids for colour, layout and
 * button, and a flash rate where 0 means steady. It round-trips through encode and decode as the
 * class simple name, the '#' separator and the constant name. Its display colour is resolved from
 * a Context once and then reused.
 */
package com.xf.valrira.moteur.input;

import android.content.Context;

import androidx.core.content.ContextCompat;

import engine.object3d.RgbColor;

public enum FeuEnum implements InputEnum {

    R(RgbColor.RED, 'R', 2131034973, 2131493035, 2131296932, 0),
    G(RgbColor.GREEN, 'G', 2131034969, 2131493024, 2131296621, 0),

    W(RgbColor.WHITE, 'W', 2131034975, 2131493047, 2131297205, 0),

    Y(new RgbColor(255, 255, 0), 'Y', 2131034976, 2131493053, 2131297221, 0),

    B(new RgbColor(33,150,243), 'B', 2131034968, 2131493004, 2131296403, 0),

    r(RgbColor.RED, 'r', 2131034973, 2131493036, 2131296918, 120),
    q(RgbColor.RED, 'q', 2131034973, 2131493038, 2131296920, 180),

    y(new RgbColor(255, 255, 0), 'y', 2131034976, 2131493054, 2131297219, 120),

    s(new RgbColor(255, 255, 0), 's', 2131034976, 2131493055, 2131296978, 60),

    b(new RgbColor(33,150,243), 'b', 2131034968, 2131493005, 2131296404, 70),

    g(RgbColor.GREEN, 'g', 2131034969, 2131493025, 2131296605, 180),

    u(RgbColor.WHITE, 'u', 2131034975, 2131493048, 2131297174, 1),

    // no layout and no button
    P(RgbColor.WHITE, 'P', 2131034975, -1, -1, 0),

    ;


    private final RgbColor rgbColor;

    private final char key;

    private final int colorResourceId;

    // resolved color, cached on first use
    private int color = 0;

    private final int layout;
    private final int button;

    /**
     * Flashes per minute. 0 marks a steady light, and any value above 0 makes
     * isFlashingOrAlternating true, including u at 1.
     */
    private final int flashPerMinute;


    FeuEnum(RgbColor rgbColor, char key, int colorResourceId, int layout, int button, int flashPerMinute) {
        this.rgbColor = rgbColor;
        this.key = key;
        this.colorResourceId = colorResourceId;
        this.layout = layout;
        this.button = button;
        this.flashPerMinute = flashPerMinute;
    }

    @Override
    public FeuEnum decode(String encoded) {
        // Splits "FeuEnum#r" into ["FeuEnum", "r"]. A string of another input type yields null,
        // while a FeuEnum prefix with an unknown name makes valueOf throw
        // IllegalArgumentException. The receiving constant is not used, so any constant can
        // decode.
        String[] values = encoded.split(SEPARATOR);

        if (!FeuEnum.class.getSimpleName().equals(values[0]))
            return null;

        return FeuEnum.valueOf(values[1]);
    }

    public RgbColor getRgbColor() {
        return this.rgbColor;
    }

    public static FeuEnum fromName(String name) {
        FeuEnum value;

        try {
            // Unlike decode, an unknown name gives null instead of an exception, though a null
            // name still makes valueOf throw NullPointerException.
            value = FeuEnum.valueOf(name);

        } catch (IllegalArgumentException e) {
            value = null;
        }

        return value;
    }

    /**
     * Orders by declaration position and returns -1, 0 or 1. The uppercase constants therefore
     * sort before the lowercase ones, and P sorts last.
     */
    public int compareOrdinal(FeuEnum other) {
        int ordinal = ordinal();
        int otherOrdinal = other.ordinal();

        if (ordinal == otherOrdinal)
            return 0;

        return (ordinal < otherOrdinal) ? -1 : 1;
    }

    @Override
    public String encode() {
        return FeuEnum.class.getSimpleName() + SEPARATOR + name();
    }

    @Override
    public int getButton() {
        return this.button;
    }

    public int getColor(Context context) {
        // 0 stands for not yet loaded, so the resource lookup normally runs once per constant.
        if (this.color == 0)
            this.color = ContextCompat.getColor(context, this.colorResourceId);

        return this.color;
    }

    @Override
    public int getCount() {
        return 1;
    }

    public int getFlashPerMinute() {
        // Caps the rate at 140: q and g, declared at 180, report 140, while r at 120 reports 120.
        return Math.min(140, flashPerMinute);
    }

    public char getKey() {
        return this.key;
    }

    @Override
    public int getLayout() {
        return this.layout;
    }

    @Override
    public boolean isFlashingOrAlternating() {
        return flashPerMinute > 0;
    }

    @Override
    public boolean isJourInput() {
        return false;
    }

    @Override
    public String toString() {
        return String.valueOf(this.key);
    }

}
