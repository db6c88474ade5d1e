/*
 * Reports a failure tied to a property or a member, with optional type detail. It can be built
 * from a k0.e_2 or from a k0.h_2 context, through four static factories that mirror the four
 * constructors.
 */
package app.deserialize.exc;

import r0.j_2;
import r0.l_2;

import z0.s_2;

public class ReferenceException extends l_2
{
    /**
     * Property that failed, if known
     */
    protected final j_2 property;

    /**
     * Reference to member that failed, if known; may be {@code null}.
     *<p>
     * Will <b>NOT</b> be serialized, deserialized
     */
    protected transient r0.c_2 member;

    /**
     * Further detail on the failure, if known; may be {@code null}.
     *<p>
     * Will <b>NOT</b> be serialized, deserialized
     */
    protected transient s_2 typeInfo;

    protected ReferenceException(k0.e_2 p, String msg, r0.c_2 member, s_2 typeInfo) {
        super(p, msg);
        // When only a member is given, the property is taken from member.y(); a null member leaves
        // the property null as well.
        property = member == null ? null : member.y();
        this.member = member;
        this.typeInfo = typeInfo;
    }

    /**
     * forMember and forContextMember differ only in handing l_2 a k0.e_2 or a k0.h_2.
     */
    public static ReferenceException forMember(k0.e_2 p, String msg, r0.c_2 member,
            s_2 typeInfo) {
        return new ReferenceException(p, msg, member, typeInfo);
    }

    public static ReferenceException forProperty(k0.e_2 p, String msg, j_2 property) {
        return new ReferenceException(p, msg, property);
    }

    public static ReferenceException forContextMember(k0.h_2 ctxt, String msg, r0.c_2 member,
            s_2 typeInfo) {
        return new ReferenceException(ctxt, msg, member, typeInfo);
    }

    public static ReferenceException forContextProperty(k0.h_2 ctxt,
            String msg, j_2 property) {
        return new ReferenceException(ctxt, msg, property);
    }

    /**
     * The property-only constructors leave member and typeInfo null, so only the member factories
     * fill those two fields.
     */
    protected ReferenceException(k0.e_2 p, String msg, j_2 property) {
        super(p, msg);
        this.property = property;
        member = null;
        typeInfo = null;
    }

    protected ReferenceException(k0.h_2 ctxt, String msg, r0.c_2 member,
            s_2 typeInfo) {
        super(ctxt, msg);
        // The property is derived the same way as in the k0.e_2 member constructor.
        property = member == null ? null : member.y();
        this.member = member;
        this.typeInfo = typeInfo;
    }

    protected ReferenceException(k0.h_2 ctxt, String msg, j_2 property) {
        super(ctxt, msg);
        this.property = property;
        member = null;
        typeInfo = null;
    }
}
