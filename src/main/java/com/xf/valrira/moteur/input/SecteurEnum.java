/*
 * Sectors that Signal pairs with an input and matches in getDescLayout.
 */
package com.xf.valrira.moteur.input;

public enum SecteurEnum {

    HORIZON,
    LATERAL_GAUCHE,
    LATERAL_DROIT,
    POUPE,
    TETE_DE_MAT,
    MINESWEEPING_US,

}
