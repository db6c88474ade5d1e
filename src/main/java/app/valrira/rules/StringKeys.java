package app.valrira.rules;

/**
 * Names of the string resources whose translations the debug report counts, one field each.
 */
public final class StringKeys {

    public static final String app_name = "app_name";
    public static final String colregs = "colregs";
    public static final String R23_A = "R23_A";
    public static final String R25_A = "R25_A";
    public static final String R27_A_SANS_ERRE = "R27_A_SANS_ERRE";

    private StringKeys() {
    }
}
