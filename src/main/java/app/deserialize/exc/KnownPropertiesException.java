/*
 * Keeps the referring class, the offending property name and the known property ids, and overrides
 * b() to turn the ids into a message suffix.
 */
package app.deserialize.exc;

import java.util.Collection;
import java.util.Iterator;

/**
 * Base class for reporting unknown (to be matched during databinding) properties.
 */
public abstract class KnownPropertiesException extends MappingException
{

    protected final Class<?> referringClass;

    protected final String propertyName;

    protected final Collection<Object> knownProperties;

    // Built lazily on first request
    protected transient String knownPropertiesText;

    protected KnownPropertiesException(k0.h_2 ctxt,
            String message, k0.f_2 location,
            Class<?> referringClass, String propName, Collection<Object> knownProps)
    {
        super(ctxt, message, location);
        this.referringClass = referringClass;
        propertyName = propName;
        knownProperties = knownProps;
    }

    /**
     * Builds the suffix on the first call and caches it; when knownProperties is null it returns
     * null every time and caches nothing. The cache is transient, so it is rebuilt after Java
     * deserialization.
     */
    @Override
    public String b() {
        String str = knownPropertiesText;
        if (str == null) {
            if (knownProperties != null) {
                StringBuilder sb = new StringBuilder(100);
                int count = knownProperties.size();
                // Example: a single id name gives (one known property: "name"]), because the
                // closing "])" is appended in both branches.
                if (count == 1) {
                    sb.append(" (one known property: \"");
                    sb.append(knownProperties.iterator().next());
                    sb.append('"');
                } else {
                    // Example: ids a and b give (2 known properties: "a", "b"]); an empty
                    // collection gives (0 known properties: ]).
                    sb.append(" (");
                    sb.append(count);
                    sb.append(" known properties: ");
                    Iterator<Object> it = knownProperties.iterator();
                    while (it.hasNext()) {
                        sb.append('"');
                        sb.append(String.valueOf(it.next()));
                        sb.append('"');
                        // The length check runs after each name is appended, so the text can pass
                        // 1000 characters by up to one name before " [truncated]" ends it.
                        if (sb.length() > 1000) { // let's prevent super-long messages
                            sb.append(" [truncated]");
                            break;
                        }
                        if (it.hasNext()) {
                            sb.append(", ");
                        }
                    }
                }
                sb.append("])");
                str = sb.toString();
                knownPropertiesText = str;
            }
        }
        return str;
    }
}
