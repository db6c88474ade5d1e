/*
 * Joins Annotated with AnnotationsProvider; the nested helper forwards getAnnotations to the
 * provider's default implementation.
 */
package annotations;

import java.util.List;

import M3.Annotated;

public interface AnnotatedOwner extends Annotated, AnnotationsProvider {

    abstract class AnnotationsHelper {
        public static List getAnnotations(AnnotatedOwner _this) {
            return AnnotationsProvider.DefaultImpls.getAnnotations(_this);
        }
    }
}
