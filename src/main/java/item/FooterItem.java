package item;

/** Game how-to row, last in the list. */
public class FooterItem implements ListItem {
    @Override
    public ItemType getPayload() {
        return ItemType.GAME_HOWTO;
    }
}
