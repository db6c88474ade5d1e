package app.types;

import java.util.ArrayList;
import java.util.List;

import kotlin.reflect.KCallable;
import kotlin.reflect.KParameter;

public abstract class ReceiverParametersKt {

    /**
     * Returns the single extension receiver parameter, or null if there is none or more than one.
     */
    public static final KParameter findExtensionReceiver(KCallable<?> callable) {
        KParameter single = null;
        boolean found = false;
        for (KParameter parameter : callable.getParameters()) {
            if (parameter.getKind() != KParameter.Kind.EXTENSION_RECEIVER) {
                continue;
            }
            if (found) {
                return null;
            }
            single = parameter;
            found = true;
        }
        return single;
    }

    /**
     * Returns the single instance receiver parameter, or null if there is none or more than one.
     */
    public static final KParameter findInstanceReceiver(KCallable<?> callable) {
        KParameter single = null;
        boolean found = false;
        for (KParameter parameter : callable.getParameters()) {
            if (parameter.getKind() != KParameter.Kind.INSTANCE) {
                continue;
            }
            if (found) {
                return null;
            }
            single = parameter;
            found = true;
        }
        return single;
    }

    public static final List<KParameter> filterValueParameters(KCallable<?> callable) {
        List<KParameter> result = new ArrayList<>();
        for (KParameter parameter : callable.getParameters()) {
            if (parameter.getKind() == KParameter.Kind.VALUE) {
                result.add(parameter);
            }
        }
        return result;
    }
}
