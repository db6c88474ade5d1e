package com.xf.valrira.renderer;

import android.graphics.Color;

import androidx.annotation.Keep;

import engine.object3d.RgbColor;

import java.util.List;

/**
 * Énumère les couleurs possibles
 */
public enum ColorEnum {

    /**
     * Blanc
     */
    @Keep WHITE("W", "white", -1118482, "filled.WHITE", "gradient.WHITE", false, 2131034975),
    /**
     * Rouge
     */
    @Keep RED("R", "red", -65477, "filled.RED", "gradient.RED", false, 2131034973),
    /**
     * Vert
     */
    @Keep GREEN("G", "green", -13836696, "filled.GREEN", "gradient.GREEN", false, 2131034969),
    /**
     * Bleu
     */
    @Keep BLUE("Bu", "blue", -16776961, "filled.BLUE", "gradient.BLUE", false, 2131034968),
    /**
     * Noir
     */
    @Keep BLACK("B", "black", -16777216, "filled.BLACK", "gradient.BLACK", false, 2131034967),
    /**
     * Jaune
     */
    @Keep YELLOW("Y", "yellow", -1316096, "filled.YELLOW", "gradient.YELLOW", false, 2131034976),
    /**
     * Gris
     */
    @Keep GREY("?", "grey", -5592406, "filled.GREY", "gradient.GREY", false, 2131034975),
    /**
     * Orange / ambre
     */
    @Keep ORANGE("Or", "orange", -23296, "filled.ORANGE", "gradient.ORANGE", true, 2131034972),
    /**
     * Violet
     */
    @Keep VIOLET("Vi", "violet", -1146130, "filled.VIOLET", "gradient.VIOLET", true, 2131034974);


    /**
     * Convert ARGB integer from ColorEnum to RgbColor
     *
     * @param color from ColorEnum
     * @return RgbColor
     */
    public static RgbColor toRgbColor(int color) {
        // Each channel is extracted as an 8-bit value from 0 to 255. The alpha byte of color is
        // dropped, and a fixed 100 is passed in its place. For example, BLACK (-16777216, which is
        // 0xFF000000) gives red 0, green 0 and blue 0.
        int red = Color.red(color);
        int blue = Color.blue(color);
        int green = Color.green(color);

        return new RgbColor(red, green, blue, 100);
    }

    /**
     * Code alphanumérique de la couleur
     */
    private final String code;
    /**
     * Nom de la couleur
     */
    private final String name;
    /**
     * Color in ARGB integer
     */
    private final int argb;


    /**
     * This is set from the constructor's clear parameter. Among the constants above, it is true
     * only for ORANGE and VIOLET.
     */
    private final boolean highContrast;
    /**
     * Resource ID associated with the color
     */
    private final int labelRes;

    /**
     * @param code             alphanumeric code
     * @param name             of the color
     * @param opaqueColor      Pure color in integer ARGB format (higher byte set)
     * @param filledIconName
     * @param gradientIconName
     * @param clear
     * @param labelRes
     */
    ColorEnum(String code, String name, int opaqueColor, String filledIconName, String gradientIconName, boolean clear, int labelRes) {
        this.code = code;
        this.name = name;
        // The values are negative because the top alpha byte is set. For example, WHITE is
        // -1118482, which is 0xFFEEEEEE: opaque, with each channel at 0xEE (238).
        this.argb = opaqueColor;
        this.filledIconName = filledIconName;
        this.gradientIconName = gradientIconName;
        this.highContrast = clear;
        this.labelRes = labelRes;
    }

    private static List cachedList = null;


    private final String filledIconName;
    private final String gradientIconName;
}
