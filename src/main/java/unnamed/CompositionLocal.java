/*
 * A key object compared by identity; provides pairs it with a value in an immutable entry that
 * Composer.startProvider puts in force.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Map;

// A value that a provider hands down to the content composed inside it (Composer.consume).
public final class CompositionLocal {
    // This local paired with value, to put in force with Content.invoke.
    public Map.Entry provides(Object value) {
        return new AbstractMap.SimpleImmutableEntry(this, value);
    }
}
