/*
 * Lists single marks, each with layout and button resource ids and a flag telling whether it is a
 * pavillon. Marks are never flashing and always report isJourInput as true. Encoding follows the
 * shared simple name, '#' and constant name form.
 */
package com.xf.valrira.moteur.input;

public enum MarqueEnum implements InputEnum {

    CYLINDRE(2131493018, 2131296429, false),

    BOULE(2131493006, 2131296388, false),

    CONE_POINTE_HAUT(2131493014, 2131296493, false),
    CONE_POINTE_BAS(2131493012, 2131296446, false),

    /**
     * These five PAVILLON constants are the only ones with the pavillon flag set.
     */
    PAVILLON_ALPHA(2131493029, 2131296741, true),
    PAVILLON_BRAVO(2131493030, 2131296742, true),
    PAVILLON_HOTEL(2131493033, 2131296745, true),
    PAVILLON_FIRST_SUBSTITUTE(2131493032, 2131296744, true),
    PAVILLON_TANGO(2131493034, 2131296746, true),

    CONE_POINTE_HAUT_BLANC(2131493015, 2131296492, false),
    CONE_POINTE_BAS_BLANC(2131493013, 2131296445, false),

    BOULE_ROUGE(2131493010, 2131296389, false),
    CONE_POINTE_HAUT_ROUGE(2131493016, 2131296494, false),

    ;


    private final int layout;
    private final int button;

    /**
     * Set only by the constructor and read only through isPavillon.
     */
    private boolean pavillon;


    MarqueEnum(int layout, int button, boolean pavillon) {
        this.layout = layout;
        this.button = button;

        this.pavillon = pavillon;
    }

    @Override
    public MarqueEnum decode(String encoded) {
        // A string of another input type returns null, which lets InputUtil.decode go on to the
        // next enum. An unknown constant name throws IllegalArgumentException.
        String[] values = encoded.split(SEPARATOR);

        if (!MarqueEnum.class.getSimpleName().equals(values[0]))
            return null;

        return MarqueEnum.valueOf(values[1]);
    }

    public static MarqueEnum fromName(String name) {
        MarqueEnum value;

        try {
            // Unknown names give null instead of an exception.
            value = MarqueEnum.valueOf(name);

        } catch (IllegalArgumentException e) {
            value = null;
        }

        return value;
    }

    @Override
    public String encode() {
        return MarqueEnum.class.getSimpleName() + SEPARATOR + name();
    }

    @Override
    public int getButton() {
        return this.button;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public int getLayout() {
        return this.layout;
    }

    @Override
    public boolean isFlashingOrAlternating() {
        return false;
    }

    @Override
    public boolean isJourInput() {
        return true;
    }

    public boolean isPavillon() {
        return this.pavillon;
    }

}
