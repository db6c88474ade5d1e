package regle;

import java.util.Set;

import item.ItemType;

/**
 * What a rule search asks for: the types of rows it lists, none when nothing narrows it.
 */
public interface RegleFilter {

    Set<ItemType> getTypes();
}
