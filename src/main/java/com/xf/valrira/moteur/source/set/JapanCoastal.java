/*
 * Shared set of rules, lights and marks accepted by the Japan coastal source, built on first
 * request; the base constructor calls getSource, so it returns a constant.
 */
package com.xf.valrira.moteur.source.set;

import com.xf.valrira.moteur.source.SourceEnum;

public class JapanCoastal extends AbstractSourceSet{

    /**
     * @return the instance
     */
    public static JapanCoastal getInstance() {
        if (instance == null) {
            instance = new JapanCoastal();
        }
        return instance;
    }

    /**
     * Static instance
     */
    public static JapanCoastal instance;

    @Override
    public SourceEnum getSource() {
        return SourceEnum.JAPAN_COASTAL;
    }
}
