package com.xf.valrira.moteur.source;

import java.util.Comparator;

/**
 * Orders {@link RegleEnum} objects by sort key; two composite ones with equal sort keys are then ordered by composite sort key.
 */
public class RegleEnumComparator implements Comparator<RegleEnum> {
    @Override
    public int compare(RegleEnum r1, RegleEnum r2) {
        // The composite sort key is consulted only when both rules are composite. A composite and
        // a plain rule with equal sort keys compare as 0.
        int compare = r1.getSortKey().compareTo(r2.getSortKey());
        if (r1.isComposite() && r2.isComposite()) {
            if (compare == 0) {
                compare = r1.getCompositeSortKey().compareTo(r2.getCompositeSortKey());
            }
        }
        return compare;
    }
}
