package com.xf.valrira.moteur.source.set;

import com.xf.valrira.moteur.source.SourceEnum;

/**
 * United-States Inland Rules
 */
public final class UsInland extends AbstractSourceSet {

    /**
     * @return the instance
     */
    public static UsInland getInstance() {
        // The instance is created on the first call, and its rule, light and mark sets are filled
        // then. Every later call reuses it.
        if (instance == null) {
            instance = new UsInland();
        }
        return instance;
    }

    /**
     * Instance singulière de {@link UsInland}
     */
    public static UsInland instance;

    /**
     * This is called from the superclass constructor, so it returns a constant.
     */
    @Override
    public SourceEnum getSource() {
        return SourceEnum.US_INLAND;
    }

}
