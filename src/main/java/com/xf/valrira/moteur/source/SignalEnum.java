/*
 * Catalogues every light and shape a vessel can show, each constant pairing a description item (a
 * LightType for lights, a SignalMark for shapes, or null) with three parallel arrays: what is
 * entered (inputs), the arc it shows in (secteurs) and where it sits on the vessel (positions).
 * Index i of each array describes the same physical element, so callers walk them together by
 * index. The constructor also derives a per-input vertical spacing from each input's getCount(),
 * and isSuperpose reads the same counts, so both agree on which signals are stacked.
 */
package com.xf.valrira.moteur.source;

import static com.xf.valrira.moteur.input.SecteurEnum.HORIZON;
import static com.xf.valrira.moteur.input.SecteurEnum.LATERAL_DROIT;
import static com.xf.valrira.moteur.input.SecteurEnum.LATERAL_GAUCHE;
import static com.xf.valrira.moteur.input.SecteurEnum.POUPE;
import static com.xf.valrira.moteur.input.SecteurEnum.TETE_DE_MAT;

import com.xf.valrira.moteur.input.FeuEnum;
import com.xf.valrira.moteur.input.FeuSuperposeEnum;
import com.xf.valrira.moteur.input.InputEnum;
import com.xf.valrira.moteur.input.MarqueEnum;
import com.xf.valrira.moteur.input.MarqueSuperposeeEnum;
import com.xf.valrira.moteur.input.SecteurEnum;

import app.regle.view.LightType;
import app.regle.view.RegleItem;
import app.regle.view.SignalMark;

/**
 * A light or shape shown by a vessel: its description type, then for each input the sector it
 * shows in, its position on the vessel and its vertical spacing. A signal without type (deck
 * lights, search lights) is drawn but neither described nor entered.
 */
public enum SignalEnum {

    /**
     * Single-input constants go through the four-argument constructor that wraps each value into a
     * one-element array, so every constant ends up with arrays even when it shows one light.
     */
    PREMIER_FEU_BLANC_TETE_DE_MAT(LightType.FEU_PREMIER_TETE_DE_MAT, FeuEnum.W, TETE_DE_MAT, PositionEnum.PREMIER_MAT),
    SECOND_FEU_BLANC_TETE_DE_MAT(LightType.FEU_SECOND_TETE_DE_MAT, FeuEnum.W, TETE_DE_MAT, PositionEnum.SECOND_MAT),
    /**
     * The superposed inputs here (W_W, W_W_W) share the masthead sector and first-mast position;
     * whether they get a vertical spacing depends only on what their getCount() returns.
     */
    FEUX_SUPERPOSES_BLANC_SUR_BLANC_DE_REMORQUAGE_SUR_PREMIER_MAT(LightType.FEUX_SUPERPOSES_BLANC_BLANC, FeuSuperposeEnum.W_W, TETE_DE_MAT, PositionEnum.PREMIER_MAT),
    FEUX_SUPERPOSES_BLANC_SUR_BLANC_SUR_BLANC_DE_REMORQUAGE_SUR_PREMIER_MAT(LightType.FEUX_SUPERPOSES_BLANC_BLANC_BLANC, FeuSuperposeEnum.W_W_W, TETE_DE_MAT, PositionEnum.PREMIER_MAT),
    /**
     * Multi-element constants must keep the three arrays the same length and in the same order:
     * here index 0 is the green light in the starboard sector at the starboard side position, and
     * index 1 is the red light in the port sector at the port side position.
     */
    FEU_DE_COTE(LightType.FEUX_DE_COTE, new InputEnum[]{FeuEnum.G, FeuEnum.R}, new SecteurEnum[]{LATERAL_DROIT, LATERAL_GAUCHE},
            new PositionEnum[]{PositionEnum.FEU_COTE_TRIBORD, PositionEnum.FEU_COTE_BABORD}),
    FEUX_DE_COTE_COMBINES(LightType.FEUX_DE_COTE_COMBINES, new InputEnum[]{FeuEnum.G, FeuEnum.R}, new SecteurEnum[]{LATERAL_DROIT, LATERAL_GAUCHE},
            new PositionEnum[]{PositionEnum.EXTREMITE_AVANT_COMBINE_TRIBORD, PositionEnum.EXTREMITE_AVANT_COMBINE_BABORD}),
    FEUX_DE_COTE_EXTREMITE_AVANT(LightType.FEUX_DE_COTE, new InputEnum[]{FeuEnum.G, FeuEnum.R}, new SecteurEnum[]{LATERAL_DROIT, LATERAL_GAUCHE},
            new PositionEnum[]{PositionEnum.EXTREMITE_AVANT_TRIBORD, PositionEnum.EXTREMITE_AVANT_BABORD}),
    /**
     * Three entries, so index 1 pairs the white light with the stern sector and the stern position
     * of the masthead group, between the starboard and port entries.
     */
    FEU_DE_COTE_DE_POUPE_REGROUPES_EN_TETE_DE_MAT(LightType.FEUX_DE_COTE_REGROUPES_TETE_DE_MAT, new InputEnum[]{FeuEnum.G, FeuEnum.W, FeuEnum.R},
            new SecteurEnum[]{LATERAL_DROIT, POUPE, LATERAL_GAUCHE},
            new PositionEnum[]{PositionEnum.REGROUPE_TETE_DE_MAT_TRIBORD, PositionEnum.REGROUPE_TETE_DE_MAT_POUPE, PositionEnum.REGROUPE_TETE_DE_MAT_BABORD}),
    FEU_DE_POUPE(LightType.FEUX_BLANC_POUPE, FeuEnum.W, POUPE, PositionEnum.POUPE),
    FEU_DE_REMORQUAGE(LightType.FEU_REMORQUAGE, FeuEnum.Y, POUPE, PositionEnum.REMORQUAGE_POUPE),
    /**
     * FEUX_DE_REMORQUAGE_US and FEUX_DE_REMORQUAGE_CA have the same input, sector and position;
     * only their LightType tells them apart.
     */
    FEUX_DE_REMORQUAGE_US(LightType.FEU_REMORQUAGE_US, FeuSuperposeEnum.Y_Y, POUPE, PositionEnum.REMORQUAGE_POUPE),
    FEUX_DE_REMORQUAGE_CA(LightType.FEU_REMORQUAGE_CA, FeuSuperposeEnum.Y_Y, POUPE, PositionEnum.REMORQUAGE_POUPE),
    FEU_SPECIAL_ECLAT_AVANT(LightType.FEU_JAUNE_SPECIAL_ECLAT, FeuEnum.s, HORIZON, PositionEnum.EXTREMITE_AVANT),
    FEU_BLANC_VISIBLE_HORIZON_NAVIRE_MOINS_12M(LightType.FEU_BLANC, FeuEnum.W, HORIZON, PositionEnum.TETE_DE_MAT),
    FEU_BLANC_ENGIN_DE_PECHE(LightType.FEU_BLANC, FeuEnum.W, HORIZON, PositionEnum.SPECIAL_TRIBORD),
    FEU_BLANC_MOUILLAGE_AVANT_VISIBLE_HORIZON(LightType.FEU_BLANC_MOUILLAGE_AVANT, FeuEnum.W, HORIZON, PositionEnum.MOUILLAGE_AVANT),
    FEU_BLANC_MOUILLAGE_ARRIERE_VISIBLE_HORIZON(LightType.FEU_BLANC_MOUILLAGE_ARRIERE, FeuEnum.W, HORIZON, PositionEnum.MOUILLAGE_ARRIERE),
    FEU_BLANC_EXTREMITE_AVANT_REMORQUE(LightType.FEU_BLANC_EXTREMITE_AVANT_REMORQUE, FeuEnum.W, HORIZON, PositionEnum.EXTREMITE_AVANT),
    FEU_BLANC_EXTREMITE_ARRIERE_REMORQUE(LightType.FEUX_BLANC_EXTREMITE_ARRIERE_REMORQUE, FeuEnum.W, HORIZON, PositionEnum.EXTREMITE_ARRIERE),
    /**
     * This and FEU_BLANC_MILIEU_REMORQUE reuse the LightType of
     * FEU_BLANC_EXTREMITE_AVANT_REMORQUE, so the type alone does not identify a constant; look up
     * by constant, not by type.
     */
    FEUX_BLANCS_LARGEUR_REMORQUE(LightType.FEU_BLANC_EXTREMITE_AVANT_REMORQUE, new InputEnum[]{FeuEnum.W, FeuEnum.W}, new SecteurEnum[]{HORIZON, HORIZON},
            new PositionEnum[]{PositionEnum.TRIBORD_AVANT, PositionEnum.BABORD_AVANT}),
    FEU_BLANC_MILIEU_REMORQUE(LightType.FEU_BLANC_EXTREMITE_AVANT_REMORQUE, FeuEnum.W, HORIZON, PositionEnum.POINT_MILIEU),
    FEU_BLANC_AGREGE_DOUBLE_CA(LightType.FEU_BLANC_AGREGE_DOUBLE_CA, new InputEnum[]{FeuEnum.W, FeuEnum.W}, new SecteurEnum[]{HORIZON, HORIZON},
            new PositionEnum[]{PositionEnum.TETE_DE_MAT_TRIBORD, PositionEnum.TETE_DE_MAT_BABORD}),
    FEUX_ROUGES_SUPERPOSES_NON_MAITRE_DE_MANOEUVRE(LightType.FEUX_SUPERPOSES_ROUGE_ROUGE_NON_MAITRE_MANOEUVRE, FeuSuperposeEnum.R_R, HORIZON, PositionEnum.RAM_CBD),
    FEUX_ROUGE_BLANC_ROUGE_CAPACITE_RESTREINTE(LightType.FEUX_SUPERPOSES_ROUGE_BLANC_ROUGE, FeuSuperposeEnum.R_W_R, HORIZON, PositionEnum.RAM_CBD),
    FEUX_ROUGES_SUPERPOSES_TIRANT_EAU(LightType.FEUX_SUPERPOSES_ROUGE_ROUGE_ROUGE, FeuSuperposeEnum.R_R_R, HORIZON, PositionEnum.RAM_CBD),
    FEUX_ROUGES_SUPERPOSES_OBSTRUCTION(LightType.FEUX_SUPERPOSES_ROUGE_ROUGE_OBSTRUCTION, FeuSuperposeEnum.R_R, HORIZON, PositionEnum.SPECIAL_BABORD),
    FEUX_VERTS_SUPERPOSES_PASSAGE(LightType.FEUX_SUPERPOSES_VERT_VERT, FeuSuperposeEnum.G_G, HORIZON, PositionEnum.SPECIAL_TRIBORD),
    FEUX_ROUGES_SUPERPOSES_ECHOUE(LightType.FEUX_SUPERPOSES_ROUGE_ROUGE_ECHOUE, FeuSuperposeEnum.R_R, HORIZON, PositionEnum.RAM_CBD),
    FEUX_VERTS_DRAGAGE_MINES(LightType.FEUX_VERTS_TETE_DE_MAT, FeuSuperposeEnum.G_G_G, HORIZON, PositionEnum.MISAINE_MAT),
    FEUX_VERT_BLANC_CHALUTIER(LightType.FEUX_SUPERPOSES_VERT_BLANC, FeuSuperposeEnum.G_W, HORIZON, PositionEnum.SPECIAL_FISHING),
    FEUX_ROUGE_BLANC_PECHEUR(LightType.FEUX_SUPERPOSES_ROUGE_BLANC, FeuSuperposeEnum.R_W, HORIZON, PositionEnum.SPECIAL_FISHING),
    FEUX_BLANCS_JETTE_FILET(LightType.FEUX_SUPERPOSES_JETTE_FILET, FeuSuperposeEnum.W_W, HORIZON, PositionEnum.SPECIAL),
    FEUX_BLANC_ROUGE_REMONTE_FILET(LightType.FEUX_SUPERPOSES_FILET_REMONTE, FeuSuperposeEnum.W_R, HORIZON, PositionEnum.SPECIAL),
    FEUX_ROUGES_FILET_BLOQUE(LightType.FEUX_SUPERPOSES_FILET_BLOQUE, FeuSuperposeEnum.R_R, HORIZON, PositionEnum.SPECIAL),
    FEUX_SUPERPOSES_JAUNE_SUR_JAUNE_ALTERNE(LightType.FEUX_JAUNE_JAUNE_ALTERNES, FeuSuperposeEnum.y_y, HORIZON, PositionEnum.SPECIAL),
    FEUX_ROUGE_VERT_VOILIER(LightType.FEUX_SUPERPOSES_ROUGE_VERT, FeuSuperposeEnum.R_G, HORIZON, PositionEnum.TETE_DE_MAT),
    FEUX_BLANC_ROUGE_PILOTE(LightType.FEUX_SUPERPOSES_BLANC_ROUGE_BATEAU_PILOTE, FeuSuperposeEnum.W_R, HORIZON, PositionEnum.TETE_DE_MAT),
    FEU_ECLAT_JAUNE_VISIBLE_HORIZON(LightType.FEU_JAUNE_ECLAT, FeuEnum.y, HORIZON, PositionEnum.TETE_DE_MAT),
    FEU_ECLAT_ROUGE_VISIBLE_HORIZON(LightType.FEU_ROUGE_ECLAT, FeuEnum.r, HORIZON, PositionEnum.TETE_DE_MAT),
    FEU_ECLAT_ROUGE_VISIBLE_ARRIERE(LightType.FEU_ROUGE_ECLAT_POLAR, FeuEnum.r, POUPE, PositionEnum.POUPE),
    FEU_BLEU(LightType.FEU_BLEU, FeuEnum.B, HORIZON, PositionEnum.TETE_DE_MAT),
    FEU_BLEU_A_ECLAT(LightType.FEU_BLEU_ECLAT, FeuEnum.b, HORIZON, PositionEnum.TETE_DE_MAT),
    FEU_BLEU_ECLAT_US_INLAND(LightType.FEU_BLEU_ECLAT_US, FeuEnum.b, HORIZON, PositionEnum.TETE_DE_MAT),
    FEU_BLEU_ECLAT_CA(LightType.FEU_BLEU_ECLAT_CA, FeuEnum.b, HORIZON, PositionEnum.TETE_DE_MAT),
    FEU_MORSE_U(LightType.FEU_MORSE_U, FeuEnum.u, HORIZON, PositionEnum.TETE_DE_MAT),
    FEUX_ROUGES_SUPERPOSES_A_ECLAT(LightType.FEUX_SUPERPOSES_ROUGE_ROUGE_ECLAT, FeuSuperposeEnum.r_r, HORIZON, PositionEnum.TETE_DE_MAT),
    FEU_VERT_ECLAT_JP(LightType.FEU_VERT_ECLAT_JP, FeuEnum.g, HORIZON, PositionEnum.TETE_DE_MAT),
    FEUX_SUPERPOSES_VERT_SUR_VERT_JP(LightType.FEUX_SUPERPOSES_VERT_VERT_JP, FeuSuperposeEnum.G_G, HORIZON, PositionEnum.TETE_DE_MAT),
    FEU_ECLAT_EMERGENCY_JP(LightType.FEU_ROUGE_ECLAT_EMERGENCY_JP, FeuEnum.q, HORIZON, PositionEnum.TETE_DE_MAT),

    /**
     * From here the type is a SignalMark rather than a LightType; both are passed as RegleItem, so
     * callers of getType get either kind. BICONE and BICONE_RAPPEL_ARRIERE differ only in
     * position.
     */
    BICONE(SignalMark.BICONE, MarqueSuperposeeEnum.BICONE, HORIZON, PositionEnum.SPECIAL),
    BICONE_RAPPEL_ARRIERE(SignalMark.BICONE, MarqueSuperposeeEnum.BICONE, HORIZON, PositionEnum.EXTREMITE_ARRIERE),
    CONE_POINTE_VERS_LE_BAS(SignalMark.CONE_POINTE_BAS, MarqueEnum.CONE_POINTE_BAS, HORIZON, PositionEnum.MISAINE_MAT),
    CONE_POINTE_VERS_LE_HAUT(SignalMark.CONE_POINTE_HAUT, MarqueEnum.CONE_POINTE_HAUT, HORIZON, PositionEnum.SPECIAL_TRIBORD),
    CONES_REUNIS_CHALUTIER(SignalMark.CONES_REUNIS_POINTE_CHALUTIER, MarqueSuperposeeEnum.CONES_REUNIS_POINTE, HORIZON, PositionEnum.SPECIAL_FISHING),
    CONES_REUNIS_PECHEUR(SignalMark.CONES_REUNIS_POINTE_PECHEUR, MarqueSuperposeeEnum.CONES_REUNIS_POINTE, HORIZON, PositionEnum.SPECIAL_FISHING),
    BOULE_MOUILLAGE(SignalMark.BOULE, MarqueEnum.BOULE, HORIZON, PositionEnum.MOUILLAGE_AVANT),
    BOULES_NON_MAITRE_DE_MANOEUVRE(SignalMark.BOULE_SUR_BOULE_NON_MAITRE_MANOEUVRE, MarqueSuperposeeEnum.BOULE_SUR_BOULE, HORIZON, PositionEnum.RAM_CBD),
    BOULE_BICONE_BOULE(SignalMark.BOULE_SUR_BICONE_SUR_BOULE, MarqueSuperposeeEnum.BOULE_SUR_BICONE_SUR_BOULE, HORIZON, PositionEnum.RAM_CBD),
    BOULES_OBSTRUCTION(SignalMark.BOULE_SUR_BOULE_OBSTRUCTION, MarqueSuperposeeEnum.BOULE_SUR_BOULE, HORIZON, PositionEnum.SPECIAL_BABORD),
    BICONES_PASSAGE(SignalMark.BICONE_SUR_BICONE, MarqueSuperposeeEnum.BICONE_SUR_BICONE, HORIZON, PositionEnum.SPECIAL_TRIBORD),
    BOULES_DRAGAGE_MINES(SignalMark.BOULE_BOULE_BOULE, MarqueSuperposeeEnum.BOULE_BOULE_BOULE_VERGUE, HORIZON, PositionEnum.MISAINE_MAT),
    BOULES_ECHOUE(SignalMark.TROIS_BOULES_SUPERPOSEES, MarqueSuperposeeEnum.BOULE_SUR_BOULE_SUR_BOULE, HORIZON, PositionEnum.RAM_CBD),
    CYLINDRE(SignalMark.CYLINDRE_HANDICAPE_TIRANT_EAU, MarqueEnum.CYLINDRE, HORIZON, PositionEnum.RAM_CBD),
    CYLINDRE_SUR_CYLINDRE_JP(SignalMark.CYLINDRE_SUR_CYLINDRE, MarqueSuperposeeEnum.CYLINDRE_SUR_CYLINDRE, HORIZON, PositionEnum.SPECIAL),
    CONE_POINTE_HAUT_ROUGE_JP(SignalMark.CONE_POINTE_HAUT_ROUGE_JP, MarqueEnum.CONE_POINTE_HAUT_ROUGE, HORIZON, PositionEnum.SPECIAL),
    FLAGS_DANGEROUS_CARGO_JP(SignalMark.PAVILLON_DANGEROUS_GOOD_JP, MarqueSuperposeeEnum.PAVILLON_FIRST_SUBSTITUTE_BRAVO, HORIZON, PositionEnum.SPECIAL),
    PAVILLON_ALPHA(SignalMark.PAVILLON_ALPHA, MarqueEnum.PAVILLON_ALPHA, HORIZON, PositionEnum.SPECIAL),
    PAVILLON_TANGO(SignalMark.PAVILLON_TANGO, MarqueEnum.PAVILLON_TANGO, HORIZON, PositionEnum.SPECIAL),

    /**
     * These take the array constructor with zero-length arrays rather than the single-input one
     * with null: wrapping a null input would put a null element into inputs and the constructor's
     * getCount() call on it would throw NullPointerException. With empty arrays the spacing loop
     * runs zero times and isSuperpose returns false.
     */
    FEUX_DE_PONT(null, new InputEnum[0], new SecteurEnum[0], new PositionEnum[0]),
    PROJECTEUR_REMORQUE(null, new InputEnum[0], new SecteurEnum[0], new PositionEnum[0]),
    PROJECTEUR_VOILE(null, new InputEnum[0], new SecteurEnum[0], new PositionEnum[0]);

    /**
     * Height between two stacked lights or shapes, in the scene's units.
     */
    private static final float SPACING = 1f;

    /**
     * Null only for the three untyped constants at the end; isDescribable tests exactly this.
     */
    private final RegleItem type;
    /**
     * Parallel to secteurs and positions; its length sets how many elements the signal has.
     */
    private final InputEnum[] inputs;
    private final SecteurEnum[] secteurs;
    private final PositionEnum[] positions;
    /**
     * One entry per input, either SPACING or 0f, filled once in the constructor.
     */
    private final float[] verticalSpacings;

    /**
     * The input must be non-null, since the delegated constructor calls getCount() on it.
     */
    SignalEnum(RegleItem type, InputEnum input, SecteurEnum secteur, PositionEnum position) {
        this(type, new InputEnum[]{input}, new SecteurEnum[]{secteur}, new PositionEnum[]{position});
    }

    /**
     * Stores the arrays as given, without copying or checking that their lengths match, then fills
     * verticalSpacings. Example: an input whose getCount() returns 3 gets SPACING (1f), while one
     * returning 1 gets 0f.
     */
    SignalEnum(RegleItem type, InputEnum[] inputs, SecteurEnum[] secteurs, PositionEnum[] positions) {
        this.type = type;
        this.inputs = inputs;
        this.secteurs = secteurs;
        this.positions = positions;
        // Sized from inputs alone, so it matches inputs even if secteurs or positions were given
        // another length.
        this.verticalSpacings = new float[inputs.length];
        for (int i = 0; i < inputs.length; i++) {
            verticalSpacings[i] = inputs[i].getCount() > 1 ? SPACING : 0f;
        }
    }

    /**
     * A LightType or SignalMark seen as RegleItem, or null when isDescribable is false.
     */
    public RegleItem getType() {
        return type;
    }

    /**
     * Returns the enum's own array, not a copy, so a write by a caller would change it for every
     * later user of the constant; the same holds for the other array getters.
     */
    public InputEnum[] getInputs() {
        return inputs;
    }

    public SecteurEnum[] getSecteurs() {
        return secteurs;
    }

    /**
     * Read together with getInputs and getSecteurs at the same index.
     */
    public PositionEnum[] getPositions() {
        return positions;
    }

    /**
     * Each value is 0f or SPACING, at the index of the matching input.
     */
    public float[] getVerticalSpacings() {
        return verticalSpacings;
    }

    /**
     * False only for FEUX_DE_PONT, PROJECTEUR_REMORQUE and PROJECTEUR_VOILE, the constants built
     * with a null type.
     */
    public boolean isDescribable() {
        return type != null;
    }

    /**
     * True for lights or shapes stacked in a vertical line.
     */
    public boolean isSuperpose() {
        // Returns on the first input counting more than one element, so it is true exactly when
        // some entry of verticalSpacings is SPACING; an empty inputs array falls through to false.
        for (InputEnum input : inputs) {
            if (input.getCount() > 1) {
                return true;
            }
        }
        return false;
    }
}
