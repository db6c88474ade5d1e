/*
 * Built through create, which words the message from the property and records the target class
 * only when one is supplied.
 */
package app.deserialize.exc;

import r0.j_2;
import r0.v_2;

/**
 * Exception type for reporting cases where a `null` value is encountered where that is
 * not allowed.
 */
public class NullValueException extends MappingException
{
    /**
     * Property for which `null` value was not allowed, if available, `null`
     * otherwise.
     */
    protected final v_2 property;

    protected NullValueException(r0.g_2 cp, String message, v_2 property) {
        // The k0.h_2 context given to MappingException is obtained from cp.L().
        super(cp.L(), message);
        this.property = property;
    }

    public static NullValueException create(r0.g_2 cp, v_2 property, j_2 targetType)
    {
        // I0.h_2.Y receives the property and "<UNKNOWN>", and its result is placed in the message.
        String inPropName = I0.h_2.Y(property, "<UNKNOWN>");
        String msg= String.format("Invalid `null` value encountered for property %s", inPropName);
        NullValueException exc = new NullValueException(cp, msg, property);
        // withTargetClass dereferences its argument through p(), so it is called only for a
        // non-null targetType; otherwise targetClass stays as derived from I0.h_2.Z(null).
        if (targetType != null) {
            exc.withTargetClass(targetType);
        }
        return exc;
    }
}
