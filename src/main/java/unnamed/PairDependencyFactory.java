/*
 * Calls both suppliers on every get, first then second, and returns the two values as a fixed-size
 * list; nothing is cached.
 */
package unnamed;

import java.util.Arrays;
import java.util.function.Supplier;

// Provides the list of its two dependencies' values.
public final class PairDependencyFactory implements Supplier {
    public final Supplier first;
    public final Supplier second;

    public PairDependencyFactory(Supplier first, Supplier second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public Object get() {
        return Arrays.asList(first.get(), second.get());
    }
}
