/*
 * Holds a 4x4 float matrix in a 16-element array that starts as the identity, and formats it as
 * text one row per line.
 */
package com.xf.valrira.renderer.libgdx.util;

import geom.Quat;
import geom.Vec3;

import java.io.Serializable;

public class Matrix4 implements Serializable {
    static final Matrix4 tmpMatrix = new Matrix4();
    static final Vec3 tmpVec5 = new Vec3();
    static final Vec3 tmpVec6 = new Vec3();
    static final Vec3 tmpVec7 = new Vec3();
    static Quat tmpQuat1 = new Quat();
    static Quat tmpQuat2 = new Quat();
    static final Vec3 tmpVec1 = new Vec3();
    static final Vec3 tmpVec2 = new Vec3();
    static final Vec3 tmpVec3 = new Vec3();
    static final Vec3 tmpVec4 = new Vec3();
    private static final float[] tmpFloats = new float[16];
    public final float[] values = new float[16];

    /**
     * Sets indices 0, 5, 10 and 15, which form the diagonal when the array is read in groups of
     * four, giving the identity; the other twelve entries stay 0 as the array default.
     */
    public Matrix4() {
        values[0] = 1.0f;
        values[5] = 1.0f;
        values[10] = 1.0f;
        values[15] = 1.0f;
    }

    /**
     * Each printed row takes every fourth element, so the first row is values 0, 4, 8 and 12;
     * consecutive array entries therefore run down a column, not along a row.
     */
    @Override
    public String toString() {
        StringBuilder str = new StringBuilder();
        str.append("[");
        str.append(values[0]);
        str.append("|");
        str.append(values[4]);
        str.append("|");
        str.append(values[8]);
        str.append("|");
        str.append(values[12]);
        str.append("]\n");

        str.append("[");
        str.append(values[1]);
        str.append("|");
        str.append(values[5]);
        str.append("|");
        str.append(values[9]);
        str.append("|");
        str.append(values[13]);
        str.append("]\n");

        str.append("[");
        str.append(values[2]);
        str.append("|");
        str.append(values[6]);
        str.append("|");
        str.append(values[10]);
        str.append("|");
        str.append(values[14]);
        str.append("]\n");

        str.append("[");
        str.append(values[3]);
        str.append("|");
        str.append(values[7]);
        str.append("|");
        str.append(values[11]);
        str.append("|");
        str.append(values[15]);
        str.append("]\n");

        return str.toString();
    }
}
