/*
 * Records the j_2 type and the type id string next to the message; the two-argument
 * MappingException call derives targetClass from a null j_2.
 */
package app.deserialize.exc;

import r0.j_2;

/**
 * Exception type carrying a type and a type id.
 */
public class TypeIdException extends MappingException
{
    /**
     * Type involved, if known
     */
    protected final j_2 propertyDef;

    protected final String typeId;

    public TypeIdException(k0.h_2 ctxt,
            String message,
                           j_2 propType, String typeId)
    {
        super(ctxt, message);
        propertyDef = propType;
        this.typeId = typeId;
    }

    public static TypeIdException create(k0.h_2 ctxt,
            String message,
            j_2 propType, String typeId) {
        return new TypeIdException(ctxt, message, propType, typeId);
    }
}
