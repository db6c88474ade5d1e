package com.xf.valrira.moteur.source.set;

import com.xf.valrira.moteur.source.SourceEnum;

/**
 * Implémentation singulière du standard d'une source de règle d'abordage
 */
public final class ColRegs extends AbstractSourceSet {
    /**
     * Being private, this constructor lets instances come only through getInstance within this
     * file.
     */
    private ColRegs() {

    }

    /**
     * @return the instance
     */
    public static ColRegs getInstance() {
        // The instance is created on the first call, and its rule, light and mark sets are filled
        // then. Every later call returns the same object.
        if (instance == null) {
            instance = new ColRegs();
        }
        return instance;
    }

    /**
     * Instance singulière de {@link SourceEnum#COLREGS}
     */
    public static ColRegs instance;

    @Override
    public SourceEnum getSource() {
        return SourceEnum.COLREGS;
    }

}
