/*
 * Enumerates the quizzes. Each has an access tier and a title string resource, and only the COLREG
 * kinds also carry a rule-number code. Whether that code is null is what splits the kinds into two
 * lists. The Companion returns the kinds that have a code, or the ones that don't, in declaration
 * order. getKey returns the constant's name, so renaming a constant changes its key.
 */
package quiz;

import com.xf.valrira.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Each quiz of the two lists; its name keys the saved context and the best score. The COLREG kinds
 * carry the number of the rule of part C that they ask about.
 */
public enum QuizKind {
    /**
     * Several kinds share a title resource; three use quiz_regle_vue, for example. The title alone
     * does not tell kinds apart, only the name does.
     */
    SAISIE_FACILE(AccessTier.FREE, R.string.quiz_saisie, null),
    REGLE_VUE_FACILE(AccessTier.FREE, R.string.quiz_regle_vue, null),
    REGLE_VUE_FACILE_VARIANTE(AccessTier.PREMIUM, R.string.quiz_regle_vue_variante, null),
    REGLE_TEXTE_FACILE(AccessTier.FREE, R.string.quiz_regle_texte, null),
    REGLE_VUE_INTERMEDIAIRE(AccessTier.PREMIUM, R.string.quiz_regle_vue, null),
    REGLE_TEXTE_INTERMEDIAIRE(AccessTier.PREMIUM, R.string.quiz_regle_texte, null),
    NUIT_JOUR(AccessTier.PREMIUM, R.string.quiz_nuit_jour, null),
    REGLE_VUE_DIFFICILE(AccessTier.PREMIUM, R.string.quiz_regle_vue, null),
    REGLE_VUE_DIFFICILE_VARIANTE(AccessTier.PREMIUM, R.string.quiz_regle_vue_variante, null),
    ANGLE(AccessTier.PREMIUM, R.string.quiz_angle, null),
    /**
     * COLREG_23 is the only free COLREG kind; 24 to 31 are premium.
     */
    COLREG_23(AccessTier.FREE, R.string.quiz_colreg, "23"),
    COLREG_24(AccessTier.PREMIUM, R.string.quiz_colreg, "24"),
    COLREG_25(AccessTier.PREMIUM, R.string.quiz_colreg, "25"),
    COLREG_26(AccessTier.PREMIUM, R.string.quiz_colreg, "26"),
    COLREG_27(AccessTier.PREMIUM, R.string.quiz_colreg, "27"),
    COLREG_28(AccessTier.PREMIUM, R.string.quiz_colreg, "28"),
    COLREG_29(AccessTier.PREMIUM, R.string.quiz_colreg, "29"),
    COLREG_30(AccessTier.PREMIUM, R.string.quiz_colreg, "30"),
    COLREG_31(AccessTier.PREMIUM, R.string.quiz_colreg, "31");

    private final AccessTier tier;
    private final int titleResId;
    private final String code;

    QuizKind(AccessTier tier, int titleResId, String code) {
        this.tier = tier;
        this.titleResId = titleResId;
        this.code = code;
    }

    public String getKey() {
        return name();
    }

    public AccessTier getTier() {
        return tier;
    }

    public int getTitleResId() {
        return titleResId;
    }

    /** The rule number of a COLREG kind, null for the others. */
    public String getCode() {
        return code;
    }

    /**
     * Static holder for the list queries; its private constructor allows no instances.
     */
    public static final class Companion {
        private Companion() {
        }

        public static List<QuizKind> colregKinds() {
            return kinds(true);
        }

        public static List<QuizKind> otherKinds() {
            return kinds(false);
        }

        /**
         * Builds a new list on each call. With colreg true it returns the nine kinds COLREG_23 to
         * COLREG_31. With false it returns the ten other kinds, starting with SAISIE_FACILE.
         */
        private static List<QuizKind> kinds(boolean colreg) {
            List<QuizKind> kinds = new ArrayList<>();
            for (QuizKind k : values()) {
                // A kind goes in when "has a code" agrees with the flag, so one test serves both
                // lists.
                if ((k.code != null) == colreg) {
                    kinds.add(k);
                }
            }
            return kinds;
        }
    }
}
