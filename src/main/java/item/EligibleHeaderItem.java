/*
 * List row holding a changeable count of eligible results; its ELIGIBLE_RESULT payload selects the
 * header holder and layout that show it.
 */
package item;

/** Header of the eligible results, with their count. */
public class EligibleHeaderItem implements ListItem {
    private int count;

    public EligibleHeaderItem(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public ItemType getPayload() {
        return ItemType.ELIGIBLE_RESULT;
    }
}
