/*
 * Defines stacked mark combinations as ordered arrays of MarqueEnum parts, with layout and button
 * resource ids. getCount is the number of parts. These marks never flash and always count as jour
 * inputs. The type round-trips through the shared '#' encoding, and InputUtil.decode reaches it as
 * its last attempt.
 */
package com.xf.valrira.moteur.input;

import java.util.Arrays;
import java.util.List;

public enum MarqueSuperposeeEnum implements InputEnum {

    /**
     * Part order matters: BICONE lists CONE_POINTE_HAUT then CONE_POINTE_BAS, and
     * CONES_REUNIS_POINTE lists the reverse, so the two stay distinct values.
     */
    BICONE(new MarqueEnum[]{MarqueEnum.CONE_POINTE_HAUT, MarqueEnum.CONE_POINTE_BAS}, 2131493001, 2131296495),

    CONES_REUNIS_POINTE(new MarqueEnum[]{MarqueEnum.CONE_POINTE_BAS, MarqueEnum.CONE_POINTE_HAUT}, 2131493017, 2131296447),

    BOULE_SUR_BOULE(new MarqueEnum[]{MarqueEnum.BOULE, MarqueEnum.BOULE}, 2131493008, 2131296394),
    BOULE_SUR_BICONE_SUR_BOULE(new MarqueEnum[]{MarqueEnum.BOULE, MarqueEnum.CONE_POINTE_HAUT, MarqueEnum.CONE_POINTE_BAS, MarqueEnum.BOULE}, 2131493007, 2131296397),
    BOULE_SUR_BOULE_SUR_BOULE(new MarqueEnum[]{MarqueEnum.BOULE, MarqueEnum.BOULE, MarqueEnum.BOULE}, 2131493011, 2131296395),
    /**
     * Has the same parts as BOULE_SUR_BOULE_SUR_BOULE, and only the layout and button ids set it
     * apart.
     */
    BOULE_BOULE_BOULE_VERGUE(new MarqueEnum[]{MarqueEnum.BOULE, MarqueEnum.BOULE, MarqueEnum.BOULE}, 2131493009, 2131296396),

    BICONE_SUR_BICONE(new MarqueEnum[]{MarqueEnum.CONE_POINTE_HAUT, MarqueEnum.CONE_POINTE_BAS, MarqueEnum.CONE_POINTE_HAUT, MarqueEnum.CONE_POINTE_BAS}, 2131493002, 2131296496),
    CYLINDRE_SUR_CYLINDRE(new MarqueEnum[]{MarqueEnum.CYLINDRE, MarqueEnum.CYLINDRE}, 2131493019, 2131296444),
    /**
     * The only combination built from the _BLANC and _ROUGE variants, with four parts.
     */
    BICONE_BOULE_BOULE(new MarqueEnum[]{MarqueEnum.CONE_POINTE_HAUT_BLANC, MarqueEnum.CONE_POINTE_BAS_BLANC, MarqueEnum.BOULE_ROUGE, MarqueEnum.BOULE_ROUGE}, 2131493003, 2131296401),

    PAVILLON_FIRST_SUBSTITUTE_BRAVO(new MarqueEnum[]{MarqueEnum.PAVILLON_FIRST_SUBSTITUTE, MarqueEnum.PAVILLON_BRAVO}, 2131493031, 2131296884),

    ;


    private final MarqueEnum[] marques;
    /**
     * Fixed-size list view backed by marques, so it always matches the array's content and order.
     */
    private final List<MarqueEnum> marquesList;

    private final int layout;
    private final int button;


    MarqueSuperposeeEnum(MarqueEnum[] marques, int layout, int button) {
        this.marques = marques;
        this.marquesList = Arrays.asList(marques);

        this.layout = layout;
        this.button = button;
    }

    @Override
    public MarqueSuperposeeEnum decode(String encoded) {
        // Returns null for another type's string and throws IllegalArgumentException for an
        // unknown constant name.
        String[] values = encoded.split(SEPARATOR);

        if (!MarqueSuperposeeEnum.class.getSimpleName().equals(values[0]))
            return null;

        return MarqueSuperposeeEnum.valueOf(values[1]);
    }

    public static MarqueSuperposeeEnum fromName(String name) {
        MarqueSuperposeeEnum value;

        try {
            value = MarqueSuperposeeEnum.valueOf(name);

        } catch (IllegalArgumentException e) {
            value = null;
        }

        return value;
    }

    @Override
    public String encode() {
        return MarqueSuperposeeEnum.class.getSimpleName() + SEPARATOR + name();
    }

    @Override
    public int getButton() {
        return this.button;
    }

    @Override
    public int getCount() {
        // For example, 4 for BICONE_SUR_BICONE.
        return marques.length;
    }

    @Override
    public int getLayout() {
        return this.layout;
    }

    /**
     * Returns the shared array itself, not a copy.
     */
    public MarqueEnum[] getMarques() {
        return marques;
    }

    public List<MarqueEnum> getMarquesList() {
        return marquesList;
    }

    @Override
    public boolean isFlashingOrAlternating() {
        return false;
    }

    @Override
    public boolean isJourInput() {
        return true;
    }

}
