/*
 * Reports a property that the mapper is set up to reject, handing the referring class, the
 * property name and the known property ids to KnownPropertiesException.
 */
package app.deserialize.exc;

import java.util.Collection;

public class IgnoredFieldException extends KnownPropertiesException
{
    public IgnoredFieldException(k0.h_2 ctxt,
            String msg, k0.f_2 location,
            Class<?> referringClass, String propName,
            Collection<Object> propIds)
    {
        super(ctxt, msg, location, referringClass, propName, propIds);
    }

    /**
     * Creates an instance for the given property and prepends the property to the path.
     */
    public static IgnoredFieldException create(k0.h_2 ctxt,
            Object fromObjectOrClass, String propertyName,
            Collection<Object> propertyIds)
    {
        // A Class argument is used as is; any other object contributes its runtime class, and a
        // null argument makes getClass throw.
        Class<?> ref = (fromObjectOrClass instanceof Class<?>) ?
                (Class<?>) fromObjectOrClass : fromObjectOrClass.getClass();
        // Example: property "age" on class a.B gives Ignored field "age" (class a.B) encountered,
        // followed by the fixed ending.
        String msg = String.format("Ignored field \"%s\" (class %s) encountered; mapper configured not to allow this",
                propertyName, ref.getName());
        IgnoredFieldException e = new IgnoredFieldException(ctxt, msg,
                ctxt.I(), ref, propertyName, propertyIds);
        e.n(fromObjectOrClass, propertyName);
        return e;
    }
}
