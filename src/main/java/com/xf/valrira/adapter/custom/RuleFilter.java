/*
 * Pairs a FilterEnum with a selected flag and converts it to and from JSON through Gson, which
 * reads and writes the two private fields directly. Equality looks only at the filter, so two
 * objects that differ only in selection compare equal.
 */
package com.xf.valrira.adapter.custom;

import com.google.gson.GsonBuilder;
import com.xf.valrira.moteur.filter.FilterEnum;

public class RuleFilter {
    private FilterEnum filter;
    private boolean selected;

    /**
     * Gson can build the object through this no-arg constructor before it fills the fields from
     * JSON, and the public constructor chains to it.
     */
    @SuppressWarnings("unused")
    private RuleFilter() {
        // private
    }

    public RuleFilter(FilterEnum filter, boolean selected) {
        this();
        this.filter = filter;
        this.selected = selected;
    }

    /**
     * Static factory method for <i>RuleFilter</i> objects, given a JSON string.
     *
     * @param jsonRulesFilter the JSON string.
     * @return the new <i>RuleFilter</i> object.
     */
    public static RuleFilter fromJSon(final String jsonRulesFilter) {
        GsonBuilder builder = new GsonBuilder();
        builder.setPrettyPrinting();

        return builder.create().fromJson(jsonRulesFilter, RuleFilter.class);
    }

    @Override
    public boolean equals(Object object) {

        if (object == null) {
            return false;
        }

        RuleFilter ruleFilter = (RuleFilter) object;

        // Enum constants compare exactly by identity, and the selected flag plays no part, so
        // filter A selected equals filter A unselected.
        return this.filter == ruleFilter.getFilter();
    }

    public FilterEnum getFilter() {
        return filter;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String toJson() {
        GsonBuilder builder = new GsonBuilder();
        builder.setPrettyPrinting();

        return builder.create().toJson(this);
    }
}
