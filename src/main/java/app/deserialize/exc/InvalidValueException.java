/*
 * Carries the offending value along with the message and target class passed to MappingException;
 * create calls the constructor with the same arguments.
 */
package app.deserialize.exc;

/**
 * Exception type for problems with a value being mapped.
 */
public class InvalidValueException extends MappingException
{

    /**
     * Value that was incorrect and caused failure, if available; may be {@code null}.
     */
    protected final Object value;

    public InvalidValueException(k0.h_2 ctxt, String message,
                                 Object value, Class<?> targetType)
    {
        super(ctxt, message, targetType);
        this.value = value;
    }

    public static InvalidValueException create(k0.h_2 ctxt, String message,
                                               Object value, Class<?> targetType)
    {
        return new InvalidValueException(ctxt, message, value, targetType);
    }
}
