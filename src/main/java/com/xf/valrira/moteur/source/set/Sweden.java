/*
 * Lazily built shared set of the rules, lights and marks that accept the Sweden source; getSource
 * returns a constant because the base constructor already needs it.
 */
package com.xf.valrira.moteur.source.set;

import com.xf.valrira.moteur.source.SourceEnum;

public class Sweden extends AbstractSourceSet {

    /**
     * @return the instance
     */
    public static Sweden getInstance() {
        if (instance == null) {
            instance = new Sweden();
        }
        return instance;
    }

    @Override
    public SourceEnum getSource() {
        return SourceEnum.SWEDEN;
    }

    /**
     * Implémentation singulière de {@link Sweden}
     */
    public static Sweden instance;



}
