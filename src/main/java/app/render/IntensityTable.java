package app.render;

/**
 * A pre-computed table converting a VMIN value between 0 and 7 into a normalized intensity.
 * <br/>
 * The table holds one entry per hundredth of VMIN.
 */
public abstract class IntensityTable {
	/** Normalized intensities for VMIN values from 0.00 to 6.99, multiplied by 100, i.e., 700 entries. */
	private static final float[] normalizedTable = new float[700];

	/** Radiance values for VMIN values from 0.00 to 6.99, multiplied by 100, i.e., 700 entries. */
	private static final float[] radianceTable = new float[700];

	/** Scale constant of the radiance formula. */
	private static final float SCALE_FACTOR = (float) (Math.pow(10, 6) * 3.43f * (Math.pow(10, -7) * 2.0));

	/**
	 * Computes the radiance for a given VMIN.
	 * The result grows with VMIN.
	 *
	 * @param v the VMIN value for which to compute radiance
	 * @return the corresponding radiance
	 */
	private static float computeRadiance(float v) {
		// Radiance is SCALE_FACTOR times v squared times 1.25 to the power v, since 0.8 to the
		// power -v equals 1.25^v.
		float r = (float) (SCALE_FACTOR * Math.pow(v, 2) * Math.pow(0.8f, -v));
		return r;
	}

	/**
	 * Static block initializing the intensity and radiance tables.
	 * Computes radiance values and maps them to a scaled intensity.
	 */
	static {
		// The radiance at 7, the upper bound, is the reference; entries below it give positive
		// values, shrinking toward 7.
		float minIntensity = computeRadiance(7f);
		float maxIntensity;
		float x;

		for (int i = 0; i < 700; i++) {
			x = (float) i / 100;

			// Values below 1 use a multiplier of 1, so low VMIN entries are not scaled down toward
			// zero.
			maxIntensity = x > 1 ? x : 1; // When VMIN < 1, we use 1.

			radianceTable[i] = computeRadiance(x);
			normalizedTable[i] = ((minIntensity - radianceTable[i]) / (35)) * maxIntensity;
		}
	}

	/**
	 * Returns the normalized intensity for a given VMIN.
	 * <br/>
	 *  VMIN values below 0, or of 7 and above, are treated as non-visible (intensity = 0).
	 * Otherwise, the normalized table is used directly.
	 *
	 * @param vmin the VMIN value to convert
	 * @return the normalized intensity value, or 0 if VMIN is out of range
	 */
	public static float getIntensity(float vmin){
		if (vmin < 0 || vmin >= 7f) {
			return 0;
		}
		// Truncates to the hundredth below, e.g. 3.456 reads entry 345; the range check keeps the
		// index within 0 to 699.
		return normalizedTable[(int) (vmin * 100)];
	}
	
}
