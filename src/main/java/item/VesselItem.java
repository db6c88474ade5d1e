/*
 * Holds one vessel theme for a list row and returns it unchanged through its getter.
 */
package item;

import app.valrira.rules.VesselType;

/** Row of a vessel theme. */
public class VesselItem {
    private final VesselType theme;

    public VesselItem(VesselType theme) {
        this.theme = theme;
    }

    public VesselType getTheme() {
        return theme;
    }
}
