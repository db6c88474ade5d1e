/*
 * Lists light types, each with minimum ranges in nautical miles for three vessel size bands: 50 m
 * and over, 12 to 50 m, and under 12 m. getMinPorteeNM picks the band from the vessel's length
 * class.
 */
package com.xf.valrira.moteur.source;

public enum PorteeFeuEnum {

	TETE_DE_MAT(6, 5, 2), FEU_DE_COTE(3, 2, 1), FEU_DE_POUPE(3, 2, 2), FEU_DE_REMORQUAGE(
			3, 2, 2), FEU_VISIBLE_TOUT_HORIZON(3, 2, 2), FEU_ECLAT_SPECIAL(2, 2,
			2), FEU_PECHE(1, 1, 1), FEU_DE_REMORQUE(1, 1, 1), FEU_MORSE_U_TOUT_HORIZON(
			15, 15, 15);

	private final int minPorteeNavireSuperieurA50m;
	private final int minPorteeNavireDe12A50m;
	private final int minPorteeNavireMoins12m;

	private PorteeFeuEnum(int minPorteeNavireSuperieurA50m,
			int minPorteeNavireDe12A50m, int minPorteeNavireMoins12m) {
		this.minPorteeNavireSuperieurA50m = minPorteeNavireSuperieurA50m;
		this.minPorteeNavireDe12A50m = minPorteeNavireDe12A50m;
		this.minPorteeNavireMoins12m = minPorteeNavireMoins12m;
	}

	/**
	 * For example, TETE_DE_MAT gives 6 for a PLUS_50M vessel, 5 for MOINS_20M and 2 for MOINS_7M.
	 * INCONNUE falls in the largest band, and any unlisted class falls in the smallest.
	 */
	public int getMinPorteeNM(NavireEnum navire) {
		switch (navire.getLongueur()) {
		case INCONNUE:
		case MOINS_150M:
		case PLUS_200M:
		case PLUS_50M:
		case PLUS_20M:
		case PLUS_100M:
		case MOINS_100M:
			return minPorteeNavireSuperieurA50m;
		case MOINS_50M:
		case MOINS_20M:
			return minPorteeNavireDe12A50m;
		case MOINS_12M:
		case MOINS_7M:
		default:
			return minPorteeNavireMoins12m;
		}
	}
}
