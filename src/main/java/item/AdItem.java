package item;

/** Card hint row, below the cards. */
public class AdItem implements ListItem {
    @Override
    public ItemType getPayload() {
        return ItemType.CARD_HINT;
    }
}
