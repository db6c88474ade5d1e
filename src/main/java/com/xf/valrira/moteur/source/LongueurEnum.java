/*
 * Gives the length classes a vessel can fall into, each tied to a label resource id. parse finds
 * the class for a rule: two pushed-train rules are fixed to MOINS_50M, and every other rule takes
 * the length of its vessel.
 */
package com.xf.valrira.moteur.source;

public enum LongueurEnum {
	INCONNUE(R.string.longueur_inconnue)
	,
	PLUS_200M(R.string.longueur_ge_200m)
	, PLUS_100M(R.string.longueur_ge_100m)
	, PLUS_50M(R.string.longueur_ge_50m)
	, PLUS_20M(R.string.longueur_ge_20m)
	, MOINS_150M(R.string.longueur_lt_150m)
	, MOINS_100M(R.string.longueur_lt_100m)
	, MOINS_50M(R.string.longueur_lt_50m)
	, MOINS_20M(R.string.longueur_lt_20m)
	, MOINS_12M(R.string.longueur_lt_12m)
	, MOINS_7M(R.string.longueur_lt_7m)
	;

	/**
	 * Any rule other than the two R501 train rules must return a non-null vessel from getNavire.
	 */
	public static LongueurEnum parse(RegleEnum re) {
		if (re == RegleEnum.R501_A_TRAIN_POUSSE_RIGIDE
				|| re == RegleEnum.R501_A_TRAIN_POUSSE) {
			return MOINS_50M;
		}
		return re.getNavire().getLongueur();
	}

	private final int labelId;

	private LongueurEnum(int labelId) {
		this.labelId = labelId;
	}

	public int getLabelId() {
		return labelId;
	}

}
