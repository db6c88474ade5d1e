/*
 * A checked exception that always carries an IllegalAccessException as its cause.
 */
package app.types;

public final class WrappedAccessException extends Exception {
    public WrappedAccessException(IllegalAccessException cause) {
        super(cause);
    }
}
