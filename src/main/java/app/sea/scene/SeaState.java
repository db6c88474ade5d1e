package app.sea.scene;

import com.xf.valrira.activity.ValriraBaseActivity;

public enum SeaState {
	
	// first argument: string resource id of the label
	RANDOM(2131886674, -1, -1, -1),
	/**
	 * Arguments after the label id are level, then minimum and maximum height. AGITEE has a
	 * maximum below its minimum; only the minimum is read, as the wave height.
	 */
	CALME(2131886668, 0,0, 0), 
	RIDEE(2131886675, 1, 0f, 0.1f),
	BELLE(2131886667, 2, 0.1f, 0.5f),
	PEU_AGITEE(2131886673, 3, 0.5f, 1.25f), 
	AGITEE(2131886665, 4, 1.25f, 0.5f),
	FORTE(2131886670, 5, 2.5f, 4), 
	TRES_FORTE(2131886676, 6, 4, 6), 
	GROSSE(2131886671, 7, 6, 9),
	TRES_GROSSE(2131886677, 8,9,14),
	ENORME(2131886669, 9, 14,Float.POSITIVE_INFINITY),
	/**
	 * BANQUISE and NEUTRE share level 0 with CALME, so they produce calm waves.
	 */
	BANQUISE(2131886666, 0,0,0),
	NEUTRE(2131886672, 0, 0, 0);
	
	private String label;
	private final float minHeight;
	private final float maxHeight;
	private final int level;
	private final int resId;
	
	private SeaState(int labelId, int level, float minHeight, float maxHeight) {
		this.minHeight = minHeight;
		this.maxHeight = maxHeight;
		this.level = level;
		this.resId = labelId;
	}
	
	public static void clearLabels() {
		for(SeaState mer : SeaState.values()) mer.label = null;
	}
	
	public static String getSeaDir() {
		return "img/mer/";
	}

	/**
	 * Redraws until the result is neither RANDOM nor BANQUISE, so the recursion ends after a few
	 * draws on average.
	 */
	public static SeaState randomSea() {
		SeaState s = values()[(int) (Math.random()*values().length)];
		if(s == RANDOM || s == BANQUISE) return randomSea();
		else return s;
	}

	public void loadLabel(ValriraBaseActivity activity) {
		if(label != null) return;
		label = activity.getString(resId);
	}

	/**
	 * The file name is the lowercased constant name, e.g. "img/mer/peu_agitee.png".
	 */
	public String getAssetPath() {
		return getSeaDir() + this.name().toLowerCase() + ".png";
	}

	public int getLevel() {
		return level;
	}

	/**
	 * The height of the waves in metres: the least of the state, which is finite for every state.
	 */
	public float getWaveHeight() {
		return minHeight;
	}
	@Override
	public String toString() {
		return label;
	}

	public boolean isRandom() {
		return this == RANDOM;
	}
}
