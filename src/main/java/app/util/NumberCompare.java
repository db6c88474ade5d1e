package app.util;

public abstract class NumberCompare {

    /**
     * Compares two {@code long} values.
     *
     * @param v1 the first {@code long} to compare
     * @param v2 the second {@code long} to compare
     * @return the value {@code 0} if {@code v1 == v2}; a value less than {@code 0} if {@code v1 < v2}; and a value greater than {@code 0} if {@code v1 > v2}
     * @see java.lang.Long#compare(long, long)
     */
    public static int compareLongs(long v1, long v2) {
        return (v1 < v2 ? -1 : (v1 == v2 ? 0 : 1));
    }

    /**
     * Compares double and long values. NaN is ordered below every long.
     *
     * @param value     the double value to compare
     * @param otherLong the long value to compare
     * @return the value {@code 0} if the values are equal; a value less than {@code 0} if {@code value < otherLong}; and a value greater than {@code 0} if {@code value > otherLong}
     */
    public static int compareDoubleWithLong(double value, long otherLong) {
        // NaN is checked first because every comparison with NaN is false, so it would reach the
        // cast and become 0.
        if (Double.isNaN(value))
            return -1;
        // values outside the long range cannot be truncated to a long
        if (value < Long.MIN_VALUE)
            return -1;
        // At or above 2^63 the cast would clamp to Long.MAX_VALUE and tie with it, so such values
        // are answered here.
        if (value >= Long.MAX_VALUE)
            return 1;
        // The truncated parts decide first; for example 2.5 against 2 truncates to a tie.
        int result = compareLongs((long) value, otherLong);
        if (result != 0)
            return result;
        // On a tie the fraction decides: 2.5 against 2 compares as doubles and returns 1.
        return compareDoubles(value, otherLong);
    }

    /**
     * Compares two {@code double} values.
     * NaN is ordered below every other value and equal to itself.
     *
     * @param v1 the first {@code double} to compare
     * @param v2 the second {@code double} to compare
     * @return the value {@code 0} if {@code v1 == v2}; a value less than {@code 0} if {@code v1 < v2}; and a value greater than {@code 0} if {@code v1 > v2}
     */
    public static int compareDoubles(double v1, double v2) {
        if (v1 < v2)
            return -1;
        if (v1 > v2)
            return 1;
        if (v1 == v2)
            return 0;
        // Only reached when a NaN is involved, since every ordered pair returned above.
        if (Double.isNaN(v2))
            return Double.isNaN(v1) ? 0 : 1;
        return -1;
    }
}
