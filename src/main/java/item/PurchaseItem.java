package item;

import app.valrira.rules.Edition;

/** Row of an edition on the purchase screen; an expanded row opens its details. */
public class PurchaseItem {
    private final Edition edition;
    private final boolean expanded;

    public PurchaseItem(Edition edition, boolean expanded) {
        this.edition = edition;
        this.expanded = expanded;
    }

    public Edition getEdition() {
        return edition;
    }

    public boolean isExpanded() {
        return expanded;
    }
}
