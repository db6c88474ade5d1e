package app.valrira.rules;

/**
 * Names of the string resources whose translations the debug report counts, one field each.
 */
public final class StringKeys {

    public static final String app_name = "app_name";
    public static final String colregs = "colregs";
    public static final String regle_r23_a = "regle_r23_a";
    public static final String regle_r25_a = "regle_r25_a";
    public static final String regle_r27_a_sans_erre = "regle_r27_a_sans_erre";

    private StringKeys() {
    }
}
