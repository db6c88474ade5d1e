package item;

/** Header of the precise results, with their count. */
public class PreciseHeaderItem implements ListItem {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public ItemType getPayload() {
        return ItemType.PRECISE_RESULT;
    }
}
