/*
 * Single set of rules, lights and signal marks that accept the polar code source, created on the
 * first getInstance call; getSource returns a constant because the base constructor calls it.
 */
package com.xf.valrira.moteur.source.set;

import com.xf.valrira.moteur.source.SourceEnum;

public final class PolarCode extends AbstractSourceSet {

    /**
     * @return the instance
     */
    public static PolarCode getInstance() {
        if (instance == null) {
            instance = new PolarCode();
        }
        return instance;
    }

    /**
     * Instance singulière du polar code
     */
    public static PolarCode instance;

    @Override
    public SourceEnum getSource() {
        return SourceEnum.POLAR_CODE;

    }

}
