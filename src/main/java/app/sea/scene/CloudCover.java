/*
 * Names four cloud-cover classes over cover values 0 to 8. The name becomes part of skybox asset
 * file names, and the resource id gives the displayed label.
 */
package app.sea.scene;

public enum CloudCover {

	// last argument: string resource id of the label
	CLAIR(0, 0, "clair", 2131886744),
	PEU_NUAGEUX(1, 4, "peu_nuageux", 2131886746),
	TRES_NUAGEUX(5, 7, "tres_nuageux", 2131886747),
	COUVERT(8, 8, "couvert", 2131886745);
	
	private final int minCover;
	private final int maxCover;
	private final String name;
	private final int labelRes;

	CloudCover(int minElighths, int maxElighths, String name, int labelRes) {
		this.minCover = minElighths;
		this.maxCover = maxElighths;
		this.name = name;
		this.labelRes = labelRes;
	}

	/**
	 * Skybox.getBaseName joins this into file names, so changing it changes which assets are
	 * looked up.
	 */
	public String getName() {
		return name;
	}

	public int getLabelRes() {
		return labelRes;
	}
}
