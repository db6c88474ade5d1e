/*
 * Gives each part of the day a label resource, the name used in skybox file names, an hour span
 * and a colour. RANDOM carries -1 hours and no colour. The night span wraps past midnight, running
 * from 21 to 6.
 */
package app.sea.scene;

import engine.Rgb;

public enum TimeOfDay {

	// first argument: string resource id of the label
	RANDOM(2131886773, "random", -1,-1,null),
	NUIT(2131886772, "nuit", 21, 6, new Rgb(5, 10, 12)),
	JOUR(2131886770, "jour", 7, 20, new Rgb(50, 100, 120)),
	COUCHER(2131886769, "coucher", 20, 21, new Rgb(25, 50, 62)),
	LEVER(2131886771, "lever", 6, 7, new Rgb(25, 50, 62));
	
	private final int resId;
	private final String name;
	private final int startHour;
	private final int endHour;
	private final Rgb color;
	
	private TimeOfDay(int labelId, String name, int startHour, int endHour, Rgb color) {
		this.resId = labelId;
		this.name = name;
		this.startHour = startHour;
		this.endHour = endHour;
		this.color = color;
	}

	public String getName() {
		return name;
	}

	public int getResId() {
		return resId;
	}

	public Rgb getColor() {
		return color;
	}

	/**
	 * Only JOUR counts as day, so sunrise and sunset skies fall on the night side in Skybox
	 * filtering.
	 */
	public boolean isDay() {
		return this == JOUR;
	}
}
