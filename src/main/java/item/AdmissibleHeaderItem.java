/*
 * List row holding a changeable count of admissible results; its ADMISSIBLE_RESULT payload selects
 * the header holder and layout that show it.
 */
package item;

/** Header of the admissible results, with their count. */
public class AdmissibleHeaderItem implements ListItem {
    private int count;

    public AdmissibleHeaderItem(int count) {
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
        return ItemType.ADMISSIBLE_RESULT;
    }
}
