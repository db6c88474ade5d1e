/*
 * Names the mounting positions of lights and shapes on a vessel. isVisibleFrom tells whether a
 * position can be seen from a given viewing side.
 */
package com.xf.valrira.moteur.source;

import app.regle.view.Bearing;

public enum PositionEnum {

	FEU_DE_PONT_ARRIERE,
	FEU_DE_PONT_AVANT,
	POUPE,
	REMORQUAGE_POUPE,
	SEA_LEVEL,
	EXTREMITE_AVANT,
	EXTREMITE_AVANT_COMBINE_BABORD,
	EXTREMITE_AVANT_COMBINE_TRIBORD,
	EXTREMITE_AVANT_BABORD,
	EXTREMITE_AVANT_TRIBORD,
	EXTREMITE_ARRIERE,
	MOUILLAGE_AVANT,
	MOUILLAGE_ARRIERE,
	TRIBORD_AVANT,
	TRIBORD_ARRIERE,
	BABORD_AVANT,
	BABORD_ARRIERE,
	FEU_COTE_TRIBORD,
	FEU_COTE_BABORD,
	REGROUPE_TETE_DE_MAT_TRIBORD,
	REGROUPE_TETE_DE_MAT_BABORD,
	REGROUPE_TETE_DE_MAT_POUPE,
	RAM_CBD,
	SPECIAL,
	SPECIAL_TRIBORD,
	SPECIAL_BABORD,
	PREMIER_MAT,
	SECOND_MAT,
	TETE_DE_MAT,
	TETE_DE_MAT_TRIBORD,
	TETE_DE_MAT_BABORD,
	SPECIAL_FISHING,
	MISAINE_MAT,
	MISAINE_TRIBORD,
	MISAINE_BABORD,
	MINESWEEPING_US,
	POINT_MILIEU,
	;

	/**
	 * Seen from FACE, five stern positions are hidden. Seen from ARRIERE, eight bow, side-light
	 * and forward-mast positions are hidden. From any other Bearing, every position is visible.
	 * For example, POUPE is hidden from FACE but visible from ARRIERE.
	 */
	public boolean isVisibleFrom(Bearing view) {
		switch (view) {

		case FACE:
			return (this != POUPE
					&& this != REMORQUAGE_POUPE
					&& this != EXTREMITE_ARRIERE
					&& this != MOUILLAGE_ARRIERE
					&& this != REGROUPE_TETE_DE_MAT_POUPE
			);

		case ARRIERE:
			return (this != EXTREMITE_AVANT
					&& this != MOUILLAGE_AVANT
					&& this != FEU_COTE_TRIBORD
					&& this != FEU_COTE_BABORD
					&& this != REGROUPE_TETE_DE_MAT_TRIBORD
					&& this != REGROUPE_TETE_DE_MAT_BABORD
					&& this != PREMIER_MAT
					&& this != TETE_DE_MAT
			);
		default:
			return true;
		}
	}

}
