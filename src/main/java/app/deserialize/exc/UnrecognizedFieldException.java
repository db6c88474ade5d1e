/*
 * Reports a property found in the input that has no matching definition. create formats the
 * message, passes the referring class, the name and the known ids up to KnownPropertiesException,
 * and records the property through n().
 */
package app.deserialize.exc;

import java.util.Collection;

/**
 * Exception type for read properties encountered that are not recognized.
 */
public class UnrecognizedFieldException extends KnownPropertiesException
{
    public UnrecognizedFieldException(k0.h_2 ctxt,
            String msg, k0.f_2 location,
            Class<?> referringClass, String propName,
            Collection<Object> propIds)
    {
        super(ctxt, msg, location, referringClass, propName, propIds);
    }

    /**
     * Creates an instance for the given property and prepends the property to the path.
     */
    public static UnrecognizedFieldException create(k0.h_2 ctxt,
            Object fromObjectOrClass, String propertyName,
            Collection<Object> propertyIds)
    {
        // A Class argument is used directly; any other object contributes its runtime class, and a
        // null argument makes getClass throw.
        Class<?> ref = (fromObjectOrClass instanceof Class<?>) ?
                (Class<?>) fromObjectOrClass : fromObjectOrClass.getClass();
        String msg = String.format("Unrecognized field \"%s\" (class %s), not marked as ignorable",
                propertyName, ref.getName());
        // The location is read from ctxt.I(), so ctxt must not be null.
        UnrecognizedFieldException e = new UnrecognizedFieldException(ctxt, msg,
                ctxt.I(), ref, propertyName, propertyIds);
        e.n(fromObjectOrClass, propertyName);
        return e;
    }
}
