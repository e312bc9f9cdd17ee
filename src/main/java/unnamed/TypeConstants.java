/*
 * Holds the allow-list of saved-state type names twice: as an immutable set for membership tests,
 * and as an immutable list of the same names.
 */
package unnamed;

import java.util.List;
import java.util.Set;

// The types that may be stored in saved state.
public final class TypeConstants {
    /**
     * Set.of throws IllegalArgumentException at class initialization if a name repeats, and its
     * iteration order, so also ALLOWED_TYPES' order, is unspecified.
     */
    public static final Set ALLOWED_NAMES = Set.of("java.lang.String", "java.lang.Integer", "java.lang.Long",
            "java.lang.Double", "java.lang.Boolean", "java.io.Serializable", "android.os.Parcelable",
            "android.os.Bundle", "java.util.ArrayList");
    // The listed types as TypeWrappers writes them without type parameters: their bare names.
    public static final List ALLOWED_TYPES = List.copyOf(ALLOWED_NAMES);
}
