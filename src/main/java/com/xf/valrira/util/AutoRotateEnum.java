/*
 * Cycles an auto-rotate mode through OFF, CLOCKWISE and COUNTER_CLOCKWISE in declaration order;
 * each mode carries an icon resource ID and a step of 0, 1 or -1, and the two rotating modes share
 * one icon.
 */
package com.xf.valrira.util;

import androidx.annotation.Keep;

public enum AutoRotateEnum {
    @Keep
    OFF(2131165393, 0),
    @Keep
    CLOCKWISE(2131165392, 1),
    @Keep
    COUNTER_CLOCKWISE(2131165392, -1);

    public int getIconRes() {
        return iconRes;
    }

    public int getStep() {
        return step;
    }

    private int iconRes;
    private int step;

    /**
     * Wraps after the last constant: COUNTER_CLOCKWISE has ordinal 2, and 2 + 1 = 3 reaches the
     * count of 3, so the result is OFF.
     */
    public AutoRotateEnum next() {
        int nextIndex = this.ordinal() + 1;
        if (nextIndex >= AutoRotateEnum.values().length) {
            nextIndex = 0; // recommencer au début
        }
        return AutoRotateEnum.values()[nextIndex];
    }

    AutoRotateEnum(int iconRes, int step) {
        this.iconRes = iconRes;
        this.step = step;
    }
}
