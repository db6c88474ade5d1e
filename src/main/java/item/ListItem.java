package item;

/**
 * A row of the lists; its payload type selects the row's holder and layout.
 */
public interface ListItem {
    ItemType getPayload();
}
