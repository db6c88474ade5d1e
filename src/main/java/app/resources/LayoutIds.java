/*
 * Holds one integer layout resource identifier, assigned in a static initializer.
 */
package app.resources;

public abstract class LayoutIds {
    public static final int id;

    static {
        id = 2130903395;
    }
}
