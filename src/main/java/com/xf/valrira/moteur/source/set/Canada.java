/*
 * Lazily created shared set of the rules, lights and marks that accept the Canada source;
 * getSource returns a constant because the base constructor calls it.
 */
package com.xf.valrira.moteur.source.set;

import com.xf.valrira.moteur.source.SourceEnum;

public class Canada extends AbstractSourceSet {

    /**
     * @return the instance
     */
    public static Canada getInstance() {
        if (instance == null) {
            instance = new Canada();
        }
        return instance;
    }

    /**
     * Static instance
     */
    public static Canada instance;

    @Override
    public SourceEnum getSource() {
        return SourceEnum.CANADA;
    }
}
