/*
 * Grades visibility in four classes. Each class has a range span, which SceneConfig turns into a
 * fog distance, and a threshold number. RANDOM holds -1 values and stands for a class still to be
 * drawn. Labels are read lazily from resources and cached until clearLabels clears them.
 */
package app.sea.scene;

import com.xf.valrira.activity.ValriraBaseActivity;

public enum Visibility {
	
	// first argument: string resource id of the label
	RANDOM(2131887218, -1, -1, -1),
	/**
	 * The spans join end to end from 0.1 up to 100, and the threshold rises from 0 to 240 as
	 * visibility worsens.
	 */
	BONNE(2131887215, 5, 100, 0),
	MEDIOCRE(2131887216, 2, 5, 160),
	MAUVAISE(2131887217, 0.5f, 2, 210),
	TRES_MAUVAISE(2131887219, 0.1f, 0.5f, 240);
	
	private String label;
	private final int resId;
	private final float minRange;
	private final float maxRange;
	private final int threshold;
	
	private Visibility(int labelId, float minRange, float maxRange, int threshold) {
		this.resId = labelId;
		this.minRange = minRange;
		this.maxRange = maxRange;
		this.threshold = threshold;
	}
	
	public static void clearLabels() {
		for(Visibility v : Visibility.values()) v.label = null;
	}

	/**
	 * Draws again whenever RANDOM comes up; with five values, each attempt succeeds four times in
	 * five.
	 */
	public static Visibility randomVisibility() {
		Visibility v = Visibility.values()[(int) (Math.random() * Visibility.values().length)];
		if(v == RANDOM) return randomVisibility();
		else return v;
	}

	/**
	 * Returns early once a label is cached, so a fresh string is read only after clearLabels.
	 */
	public void loadLabel(ValriraBaseActivity activity) {
		if(label != null) return;
		label = activity.getString(resId);
	}

	public float getMaxRange() {
		return maxRange;
	}

	public float getMinRange() {
		return minRange;
	}

	@Override
	public String toString() {
		return label;
	}

	public int getThreshold() {
		return threshold;
	}

	public boolean isRandom() {
		return this == RANDOM;
	}
}
