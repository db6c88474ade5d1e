package item;

/** Empty-state row: nothing matched. */
public class EmptyStateItem implements ListItem {
    @Override
    public ItemType getPayload() {
        return ItemType.NO_RESULT;
    }
}
