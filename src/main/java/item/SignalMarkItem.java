package item;

import app.regle.view.RegleItem;
import app.regle.view.SignalMark;

/** Row of a day shape or mark and its references. */
public class SignalMarkItem implements ListItem {
    private final SignalMark marque;

    public SignalMarkItem(SignalMark marque) {
        this.marque = marque;
    }

    public RegleItem getSourceGroup() {
        return marque;
    }

    @Override
    public ItemType getPayload() {
        return ItemType.MARQUE;
    }
}
