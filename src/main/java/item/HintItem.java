/*
 * Row with no data; only its GAME_HINT payload tells it apart.
 */
package item;

/** Game hint row. */
public class HintItem implements ListItem {
    @Override
    public ItemType getPayload() {
        return ItemType.GAME_HINT;
    }
}
