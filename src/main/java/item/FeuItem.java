package item;

import app.regle.view.LightType;
import app.regle.view.RegleItem;

/** Row of a light type and its references. */
public class FeuItem implements ListItem {
    private final LightType feu;

    public FeuItem(LightType feu) {
        this.feu = feu;
    }

    public RegleItem getSourceGroup() {
        return feu;
    }

    @Override
    public ItemType getPayload() {
        return ItemType.FEU;
    }
}
