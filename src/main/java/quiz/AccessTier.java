/*
 * Two tiers; both give one resource id in a started first round, else another.
 */
package quiz;

public enum AccessTier {
    FREE,
    PREMIUM;

    public int getIconResId(Quiz quiz) {
        return !quiz.isNotStarted() && quiz.isInFirstRound() ? 2131165481 : 2131165479;
    }
}
