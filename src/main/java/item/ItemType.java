package item;

/**
 * Type of a list row; its ordinal is the RecyclerView view type that picks the row's holder.
 */
public enum ItemType {
    NO_RESULT, REFINE_RESULT, PRECISE_RESULT, ADMISSIBLE_RESULT, ELIGIBLE_RESULT, REGLE, FEU, MARQUE, QUIZ,
    GAME, GAME_HINT, GAME_HOWTO, CARD, CARD_HINT;

    public int getType() {
        return ordinal();
    }

    public static ItemType fromViewType(int viewType) {
        return values()[viewType];
    }
}
