/*
 * Renders a TypeDescriptor as source-style text.
 */
package unnamed;

import java.util.List;

public final class TypeWrappers {
    // The type as written: its name, then its type parameters in angle brackets, e.g. java.util.ArrayList<E>.
    public static String wrap(TypeDescriptor descriptor) {
        List parameters = descriptor.getTypeParameters();
        // Parameters are joined with a comma and a space, so K and V on java.util.Map give
        // java.util.Map<K, V>; with none, only the name.
        return parameters.isEmpty() ? descriptor.getName() : descriptor.getName() + "<" + String.join(", ", parameters) + ">";
    }
}
