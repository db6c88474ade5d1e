/*
 * A static table that maps each KVariance ordinal to a case number: INVARIANT is 1, IN is 2, OUT
 * is 3, and every other entry is 0.
 */
package app.types;

import kotlin.reflect.KVariance;

public abstract class VarianceSwitchMapHolder {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[KVariance.values().length];
        iArr[KVariance.INVARIANT.ordinal()] = 1;
        iArr[KVariance.IN.ordinal()] = 2;
        iArr[KVariance.OUT.ordinal()] = 3;
        $EnumSwitchMapping$0 = iArr;
    }
}
