/*
 * Defines stacked light combinations, each holding its component FeuEnum lights in order, plus
 * layout and button resource ids and a rate. Like FeuEnum, it encodes as simple name, '#' and
 * constant name. toString joins the component keys with '+', so R_W_R prints "R+W+R". Flashing,
 * alternating and pulsating are decided by checks on specific constants rather than by the stored
 * rate.
 */
package com.xf.valrira.moteur.input;

import android.content.Context;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public enum FeuSuperposeEnum implements InputEnum {

    R_G(new FeuEnum[]{FeuEnum.G, FeuEnum.R}, 2131493039, 2131296953, 0),

    G_W(new FeuEnum[]{FeuEnum.G, FeuEnum.W}, 2131493028, 2131296625, 0),
    R_W(new FeuEnum[]{FeuEnum.R, FeuEnum.W}, 2131493044, 2131296975, 0),

    R_R(new FeuEnum[]{FeuEnum.R, FeuEnum.R}, 2131493040, 2131296964, 0),

    G_G(new FeuEnum[]{FeuEnum.G, FeuEnum.G}, 2131493026, 2131296611, 0),
    G_G_G(new FeuEnum[]{FeuEnum.G, FeuEnum.G, FeuEnum.G}, 2131493027, 2131296612, 0),

    W_R(new FeuEnum[]{FeuEnum.W, FeuEnum.R}, 2131493049, 2131297210, 0),
    W_W(new FeuEnum[]{FeuEnum.W, FeuEnum.W}, 2131493050, 2131297215, 0),
    W_W_W(new FeuEnum[]{FeuEnum.W, FeuEnum.W, FeuEnum.W}, 2131493052, 2131297216, 0),

    R_R_R(new FeuEnum[]{FeuEnum.R, FeuEnum.R, FeuEnum.R}, 2131493043, 2131296968, 0),
    R_W_R(new FeuEnum[]{FeuEnum.R, FeuEnum.W, FeuEnum.R}, 2131493045, 2131296976, 0),

    y_y(new FeuEnum[]{FeuEnum.y, FeuEnum.y}, 2131493057, 2131297225, 60),

    r_r(new FeuEnum[]{FeuEnum.r, FeuEnum.r}, 2131493041, 2131296965, 100),

    /**
     * Has the same components as r_r and is told apart only by its rate, ids and isPulsating.
     */
    p_p(new FeuEnum[]{FeuEnum.r, FeuEnum.r}, 2131493042, 2131296966, 20),

    r_y(new FeuEnum[]{FeuEnum.r, FeuEnum.y}, 2131493046, 2131296977, 60),

    Y_Y(new FeuEnum[]{FeuEnum.Y, FeuEnum.Y}, 2131493056, 2131297222, 0),

    ;


    private final FeuEnum[] feux;
    /**
     * Fixed-size list view backed by the feux array, so it always shows the same lights in the
     * same order.
     */
    private final List<FeuEnum> feuxList;

    private final int layout;
    private final int button;

    /**
     * Returned as stored, with none of the capping that FeuEnum applies.
     */
    private final int flashPerMinute;


    FeuSuperposeEnum(FeuEnum[] feux, int layout, int button, int flashPerMinute) {
        this.feux = feux;
        this.feuxList = Arrays.asList(feux);

        this.layout = layout;
        this.button = button;

        this.flashPerMinute = flashPerMinute;
    }

    @Override
    public FeuSuperposeEnum decode(String encoded) {
        // Same format as FeuEnum.decode. Another type's string yields null, and an unknown
        // constant name throws IllegalArgumentException.
        String[] values = encoded.split(SEPARATOR);

        if (!FeuSuperposeEnum.class.getSimpleName().equals(values[0]))
            return null;

        return FeuSuperposeEnum.valueOf(values[1]);
    }

    public static FeuSuperposeEnum fromName(String name) {
        FeuSuperposeEnum value;

        try {
            // An unknown name returns null instead of throwing.
            value = FeuSuperposeEnum.valueOf(name);

        } catch (IllegalArgumentException e) {
            value = null;
        }

        return value;
    }

    /**
     * Orders by declaration position, returning -1, 0 or 1.
     */
    public int compareOrdinal(FeuSuperposeEnum other) {
        int ordinal = ordinal();
        int otherOrdinal = other.ordinal();

        if (ordinal == otherOrdinal)
            return 0;

        return (ordinal < otherOrdinal) ? -1 : 1;
    }

    @Override
    public String encode() {
        return FeuSuperposeEnum.class.getSimpleName() + SEPARATOR + name();
    }

    @Override
    public int getButton() {
        return this.button;
    }

    public Set<Integer> getColors(Context context) {
        // Collected in a set, so repeated lights collapse: R_W_R yields two colours and G_G_G
        // yields one.
        Set<Integer> colors = new HashSet<>();

        for (FeuEnum feu : feux)
            colors.add(feu.getColor(context));

        return colors;
    }

    @Override
    public int getCount() {
        // Number of stacked lights, for example 3 for G_G_G.
        return feux.length;
    }

    public FeuEnum[] getFeux() {
        return feux;
    }

    public List<FeuEnum> getFeuxList() {
        return feuxList;
    }

    public int getFlashPerMinute() {
        return flashPerMinute;
    }

    @Override
    public int getLayout() {
        return this.layout;
    }

    public boolean isAlternating() {
        return this == FeuSuperposeEnum.y_y || this == FeuSuperposeEnum.r_y;
    }

    @Override
    public boolean isFlashingOrAlternating() {
        // True for y_y, r_y and r_r. p_p is false here despite its rate of 20, because the rate is
        // never consulted.
        return isAlternating() || this == FeuSuperposeEnum.r_r;
    }

    @Override
    public boolean isJourInput() {
        return false;
    }

    public boolean isPulsating() {
        return this == FeuSuperposeEnum.p_p;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        for (FeuEnum feu : this.feux) {
            // Adds '+' only between keys, never before the first.
            if (sb.length() > 0)
                sb.append("+");

            sb.append(feu.getKey());
        }

        return sb.toString();
    }

}
