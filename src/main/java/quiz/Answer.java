/*
 * Six constants, each holding a fixed label resource id that getLabelResId returns unchanged.
 */
package quiz;

public enum Answer {
    FACILE(2131886750),
    INTERMEDIAIRE(2131886752),
    DIFFICILE(2131886748),
    FACILE_ALEATOIRE(2131886751),
    INTERMEDIAIRE_ALEATOIRE(2131886753),
    DIFFICILE_ALEATOIRE(2131886749);

    private final int labelResId;

    Answer(int labelResId) {
        this.labelResId = labelResId;
    }

    public int getLabelResId() {
        return this.labelResId;
    }
}
