package app.valrira.rules;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Copies an array into an unmodifiable list, rejecting null elements.
 */
public abstract class ListUtils {

    /**
     * A null element throws NullPointerException, and so does a null array. An empty array yields
     * an empty unmodifiable list.
     */
    public static List toUnmodifiableList(Object[] array ){
        final List l = new ArrayList(array.length);
        for(Object e:array) {
            Objects.requireNonNull(e);
            l.add(e);
        }
        return Collections.unmodifiableList(l);
    }
}
