/*
 * Holds one integer string resource identifier, assigned in a static initializer.
 */
package app.resources;

public abstract class StringIds {
    public static final int id;

    static {
        id = 2131952832;
    }
}
