/*
 * Scans linearly with Objects.equals, so a null element matches a null item; empty items give
 * false.
 */
package unnamed;

import java.util.Objects;

public final class CollectionHelpers {
    // Whether any item of items equals element.
    public static boolean containsAny(Iterable items, Object element) {
        for (Object item : items) {
            if (Objects.equals(item, element)) {
                return true;
            }
        }
        return false;
    }
}
