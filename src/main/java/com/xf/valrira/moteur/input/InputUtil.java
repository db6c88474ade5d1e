/*
 * Static helpers that order, decode and classify InputEnum values across the four input enums.
 */
package com.xf.valrira.moteur.input;

public final class InputUtil {

    private InputUtil() {
    }

    /**
     * Same-type light pairs compare by declaration position, and a FeuEnum sorts before a
     * FeuSuperposeEnum. Every other pairing, marks included, returns 1.
     */
    public static int compare(InputEnum ie0, InputEnum ie1) {
        if (ie0 instanceof FeuEnum && ie1 instanceof FeuEnum)
            return ((FeuEnum) ie0).compareOrdinal((FeuEnum) ie1);

        if (ie0 instanceof FeuSuperposeEnum && ie1 instanceof FeuSuperposeEnum)
            return ((FeuSuperposeEnum) ie0).compareOrdinal((FeuSuperposeEnum) ie1);

        if (ie0 instanceof FeuEnum && ie1 instanceof FeuSuperposeEnum)
            return -1;

        return 1;
    }

    public static InputEnum decode(String encoded) {
        InputEnum ie;

        // Tries each enum's decode in turn, and the constant used for each call does not matter. A
        // string matching none of them ends with null from the last decode.
        if ((ie = FeuEnum.R.decode(encoded)) != null)
            return ie;

        if ((ie = FeuSuperposeEnum.G_G.decode(encoded)) != null)
            return ie;

        if ((ie = MarqueEnum.BOULE.decode(encoded)) != null)
            return ie;

        return MarqueSuperposeeEnum.BICONE.decode(encoded);
    }

    public static boolean isFeu(InputEnum ie) {
        return ie instanceof FeuEnum || ie instanceof FeuSuperposeEnum;
    }

    public static boolean isMarque(InputEnum ie) {
        return ie instanceof MarqueEnum || ie instanceof MarqueSuperposeeEnum;
    }

}
