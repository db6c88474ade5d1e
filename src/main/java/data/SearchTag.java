package data;

/** A kept tag, which the rules list may be filtered by when it is selected. */
public class SearchTag extends Tag implements ItemTag {
    private boolean selected;

    public SearchTag(Tag tag) {
        super(tag.getId(), tag.getText(), tag.getBackgroundColor(), tag.getTextColor(), tag.isFlagged());
    }

    public String getName() {
        return getText();
    }

    @Override
    public String getLabel() {
        return getText();
    }

    @Override
    public int getColorId() {
        return getBackgroundColor();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
