package item;

/** Row that invites to refine the search. */
public class RefineItem implements ListItem {
    @Override
    public ItemType getPayload() {
        return ItemType.REFINE_RESULT;
    }
}
