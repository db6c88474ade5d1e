/*
 * Single shared set of rules, lights and signal marks filtered for the International Code of
 * Signals source, created on the first getInstance call; getSource returns a constant since the
 * base constructor calls it.
 */
package com.xf.valrira.moteur.source.set;

import com.xf.valrira.moteur.source.SourceEnum;

public final class InternationalCodeOfSignals extends AbstractSourceSet {

    /**
     * @return the instance
     */
    public static InternationalCodeOfSignals getInstance() {
        if (instance == null) {
            instance = new InternationalCodeOfSignals();
        }
        return instance;
    }

    /**
     * International Code of Signals static instance
     */
    public static InternationalCodeOfSignals instance;

    @Override
    public SourceEnum getSource() {
        return SourceEnum.INTERNATIONAL_CODE_OF_SIGNALS;
    }

}
