package app.render;

/**
 * Represents a simple sine wave with a specific cycle length and amplitude.
 * <br/>
 * This class can compute the instantaneous value of the wave at any given time.
 * 
 */
public class SineWave {
	/** The length of one cycle of the wave, in seconds. */
	public float frequency;
	  
	/** The amplitude of the wave (maximum value). */
	public float amplitude;

	/**
	 * Constructs a new SineWave with the specified cycle length and amplitude.
	 *
	 * @param frequency The length of one cycle, in seconds.
	 * @param amplitude The amplitude of the wave (maximum displacement from zero).
	 */
	public SineWave(float frequency, float amplitude) {
		this.frequency = frequency;
		this.amplitude = amplitude;
	}

	/**
	 * Calculates the angular speed of the wave in radians per second.
	 *
	 * @return The angular speed.
	 */
	private float angularFrequency() {
		// Despite the names, frequency holds the cycle length and period() returns cycles per
		// second, so this is 2π divided by the cycle length.
		return 2f * (float)Math.PI * period();
	}

	/**
	 * Computes the number of cycles per second.
	 *
	 * @return The inverse of {@link #frequency}.
	 */
	private float period() {
		return 1f / frequency;
	}
	
	/**
	 * Returns the value of the sine wave at a specific point in time.
	 *
	 * @param timeMs Time in milliseconds.
	 * @return The sine wave's value at the given time, scaled by amplitude.
	 */
	public float valueAt(final long timeMs) {
		// Time is wrapped to one cycle in milliseconds; a cycle shorter than 1 ms gives a zero
		// divisor and throws ArithmeticException.
		final int t = (int) (timeMs % (int) (frequency * 1000f));
		return (float) (amplitude * Math.sin(angularFrequency() * t / (float) 1000));
	}
}
