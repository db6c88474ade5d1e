/*
 * Base for mapping failures that can record the Class being mapped to. Constructors take it as a
 * Class, as a j_2 converted through I0.h_2.Z, or not at all when a location is given.
 */
package app.deserialize.exc;

import r0.j_2;
import r0.l_2;

public class MappingException extends l_2 {
    protected Class<?> targetClass;

    /**
     * Constructor that uses specified error message
     */
    protected MappingException(k0.h_2 ctxt, String message) {
        // The cast selects the j_2 overload; a bare null would match the Class, j_2 and k0.f_2
        // overloads alike and not compile.
        this(ctxt, message, (j_2) null);
    }

    public static MappingException fromClass(k0.h_2 ctxt,
            Class<?> targetClass, String message) {
        return new MappingException(ctxt, message, targetClass);
    }

    public static MappingException fromProperty(k0.h_2 ctxt,
            j_2 targetType, String message) {
        return new MappingException(ctxt, message, targetType);
    }

    /**
     * Replaces targetClass with targetType.p() and returns this so calls can be chained;
     * targetType must not be null.
     */
    public MappingException withTargetClass(j_2 targetType) {
        this.targetClass = targetType.p();
        return this;
    }

    protected MappingException(k0.h_2 ctxt, String message, Class<?> targetClass) {
        super(ctxt, message);
        this.targetClass = targetClass;
    }

    /**
     * Constructor with an explicit location.
     */
    protected MappingException(k0.h_2 ctxt, String message, k0.f_2 location) {
        // targetClass is not set here and stays null.
        super(ctxt, message, location);
    }

    protected MappingException(k0.h_2 ctxt, String message, j_2 targetType) {
        super(ctxt, message);
        targetClass = I0.h_2.Z(targetType);
    }
}
