/*
 * Groups the rules that apply to each kind of vessel. Each constant bundles a numeric code, the
 * rules to display, a face-on illustration entry, optional reference rules whose text is shown as
 * a summary, and a reference whose title names the vessel. buildReferenceText joins the reference
 * texts into one HTML fragment, and getTitle reads the name from the title reference. The
 * constants are fixed at declaration, so the accessors return the same arrays every time.
 */
package app.valrira.rules;

import app.regle.view.Bearing;
import app.regle.view.GameEntry;
import app.ui.UiUtils;

import android.content.Context;

import com.xf.valrira.moteur.source.Reference;
import com.xf.valrira.moteur.source.RegleEnum;

/**
 * Vessels types.
 */
public enum VesselType {
    /**
     * An empty reference array makes buildReferenceText return an empty string for this type.
     */
    NAVIRE_BATEAU_PILOTE(17, new RegleEnum[]{
            RegleEnum.R29_EN_ROUTE,
            RegleEnum.R29_B_MOUILLAGE
    }, new GameEntry(RegleEnum.R29, Bearing.FACE),
            new Reference[]{},
            Reference.partC("29")),
    /**
     * Two references here means that, with truncation on, each text gets a budget of round(600 /
     * 2) = 300 characters.
     */
    NAVIRE_CAPACITE_MANOEUVRE_RESTREINTE(18, new RegleEnum[]{
            RegleEnum.R27_B_SANS_ERRE,
            RegleEnum.R27_B_AVEC_ERRE_UN_FEU_TETE_DE_MAT,
            RegleEnum.R27_B_AVEC_ERRE_DEUX_FEUX_TETE_DE_MAT,
            RegleEnum.R27_B_MOUILLAGE_UN_FEU_TETE_DE_MAT_PLUS_DE_50M,
            RegleEnum.R27_E,
            RegleEnum.R27_D_SANS_ERRE_B_AVEC_OBSTRUCTION,
            RegleEnum.R27_A_AVEC_ERRE,
            RegleEnum.R27_A_SANS_ERRE,
            RegleEnum.R27_A_2
    }, new GameEntry(RegleEnum.R27_B_SANS_ERRE, Bearing.FACE),
            new Reference[]{Reference.partA("3", "f"), Reference.partA("3", "g")},
            Reference.partC("27")),
    NAVIRE_CHALUTIER(19, new RegleEnum[]{
            RegleEnum.R26_B_MOINS_DE_50M,
            RegleEnum.R26_B_1,
            RegleEnum.R26_B_MOINS_DE_50M_JETTE_FILET,
            RegleEnum.R26_B_MOINS_DE_50M_FILET_BLOQUE,
            RegleEnum.R26_B_MOINS_DE_50M_REMONTE_FILET,
            RegleEnum.R26_B_PLUS_DE_50M_AVEC_ERRE,
            RegleEnum.R26_C_1,
            RegleEnum.R26_C_AVEC_ERRE_ENGIN_PLUS_DE_150M,
            RegleEnum.R26_C_SANS_ERRE_ENGIN_PLUS_DE_150M,
            RegleEnum.R26_C_2,
            RegleEnum.R26_C_AVEC_ERRE_ENGIN_PLUS_DE_150M_GRANDE_SENNE
    }, new GameEntry(RegleEnum.R26_B, Bearing.FACE),
            new Reference[]{Reference.partA("3", "d")},
            Reference.partC("26")),
    NAVIRE_A_MOTEUR(20, new RegleEnum[]{
            RegleEnum.R98,
            RegleEnum.R23_A_0,
            RegleEnum.R23_A_1,
            RegleEnum.R23_A_2,
            RegleEnum.R23_D_1,
            RegleEnum.R23_D_2
    }, new GameEntry(RegleEnum.R23_A, Bearing.FACE),
            new Reference[]{Reference.partA("3", "b")},
            Reference.partC("23")),
    NAVIRE_AU_MOUILLAGE(21, new RegleEnum[]{
            RegleEnum.R30_A_2,
            RegleEnum.R30_B,
            RegleEnum.R30_A_1,
            RegleEnum.R30_E,
            RegleEnum.R30_D_0,
            RegleEnum.R30_D_1,
            RegleEnum.R30_D_2
    }, new GameEntry(RegleEnum.R30_A_2, Bearing.FACE),
            new Reference[]{Reference.partA("3", "i")},
            Reference.partC("30")),
    /**
     * The codes are not contiguous; this one is 23, after 21, and the next is 26.
     */
    NAVIRE_HANDICAPE_PAR_TIRANT_EAU(23, new RegleEnum[]{
            RegleEnum.R28_A_0,
            RegleEnum.R28_A_1,
            RegleEnum.R28
    }, new GameEntry(RegleEnum.R28_A, Bearing.FACE),
            new Reference[]{Reference.partA("3", "h")},
            Reference.partC("28")),
    /**
     * An empty reference array, so this type also yields empty reference text. The trailing comma
     * in the rule array is valid Java and adds no element.
     */
    NAVIRE_REMORQUEUR(26, new RegleEnum[]{
            RegleEnum.R24_A_MOINS_DE_200M,
            RegleEnum.R24_A_PLUS_DE_200M,
            RegleEnum.R24_A_5,
            RegleEnum.R24_C,
            RegleEnum.R24_F_I_POUSSE,
            RegleEnum.R24_F_II_REMORQUE_OU_A_COUPLE,
    }, new GameEntry(RegleEnum.R24_A, Bearing.FACE),
            new Reference[]{},
            Reference.partC("24")),
    NAVIRE_VOILIER(27, new RegleEnum[]{
            RegleEnum.R25_A,
            RegleEnum.R25_B,
            RegleEnum.R25_C,
            RegleEnum.R25_D,
            RegleEnum.R25_E_1,
            RegleEnum.R25_E_2
    }, new GameEntry(RegleEnum.R25_A, Bearing.FACE),
            new Reference[]{Reference.partA("3", "c")},
            Reference.partC("25"));

    /**
     * Type code.
     */
    private final int code;
    /**
     * Applicable rules.
     */
    private final RegleEnum[] rules;
    /**
     * Illustration to display.
     */
    private final GameEntry illustration;
    /**
     * Reference rules if any.
     */
    private final Reference[] references;
    /**
     * Title rule.
     */
    private final Reference titleReference;

    /**
     * Constructor.
     *
     * @param code           Type code.
     * @param rules          Rules to display.
     * @param illustration   Illustration to display.
     * @param references     Reference rules if any to display text.
     * @param titleReference Title rule.
     */
    VesselType(final int code, final RegleEnum[] rules, final GameEntry illustration, final Reference[] references,
               final Reference titleReference) {
        this.code = code;
        this.rules = rules;
        this.illustration = illustration;
        this.references = references;
        this.titleReference = titleReference;
    }

    public GameEntry getIllustration() {
        return illustration;
    }

    /**
     * Returns reference rules text.
     *
     * @param c        Context to use.
     * @param truncate Set to true to truncate text.
     * @return The reference text, empty if there are no references.
     */
    public String buildReferenceText(final Context c, final boolean truncate) {
        final StringBuilder sb = new StringBuilder();
		// With no references the loop never runs, so the division by references.length below is
		// never reached for empty arrays.
		for (Reference r : references) {
            if (sb.length() > 0) {
                sb.append("<br/>");
            }
            // The prefix id is rebuilt through Reference.partA from the rule number rather than
            // taken from r itself.
            sb.append(Reference.partA(r.getRule()).getId(c)).
                    append(".");
            String text = r.getText(c);
            if (truncate) {
                // The 600-character budget is shared evenly among the references. A single
                // reference, as for NAVIRE_VOILIER, gets the full round(600 / 1) = 600.
                text = UiUtils.ellipsize(text, Math.round(600.0f / this.references.length));
            }
            // Trimming after truncation removes any leading or trailing whitespace the text still
            // has.
            sb.append(text.trim());
        }
        return sb.toString();
    }

    public RegleEnum[] getRules() {
        return rules;
    }

    /**
     * Returns vessel title.
     *
     * @param c Context to use.
     * @return Vessel title.
     */
    public String getTitle(final Context c) {
        // The title comes from the part C rule given at construction, for example rule 25 for
        // NAVIRE_VOILIER.
        return titleReference.getTitle(c);
    }
}
