/*
 * Lists the thirteen wind forces from 0 to 12, each with an inclusive speed span. The top span is
 * open-ended through Integer.MAX_VALUE. The scene code reads back only the force number.
 */
package app.sea.scene;

public enum BeaufortScale {

	CALME(0, 0, 1),
	TRES_LEGERE_BRISE(1, 1, 3),
	LEGERE_BRISE(2, 4, 6),
	PETITE_BRISE(3, 7, 10),
	JOLIE_BRISE(4, 11, 16),
	BONNE_BRISE(5, 17, 21),
	VENT_FRAIS(6, 22, 27),
	GRAND_FRAIS(7, 28, 33),
	COUP_DE_VENT(8, 34, 40),
	FORT_COUP_DE_VENT(9, 41, 47),
	TEMPETE(10, 48, 55),
	VIOLENTE_TEMPETE(11, 56, 63),
	OURAGAN(12, 64, Integer.MAX_VALUE);
	
	private final int force;
	private final int minSpeed;
	private final int maxSpeed;

	BeaufortScale(int force, int minSpeed, int maxSpeed) {
		this.force = force;
		this.maxSpeed = maxSpeed;
		this.minSpeed = minSpeed;
	}

	/**
	 * SceneConfig adds this number to the sea level to set wave speed and amplitude.
	 */
	public int getForce() {
		return force;
	}
}
