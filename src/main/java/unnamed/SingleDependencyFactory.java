/*
 * Each get calls the dependency again and wraps its value in an immutable single-element list, so
 * no value is cached between calls.
 */
package unnamed;

import java.util.Collections;
import java.util.function.Supplier;

// Provides a one-element list of its dependency's value.
public final class SingleDependencyFactory implements Supplier {
    public final Supplier dependency;

    public SingleDependencyFactory(Supplier dependency) {
        this.dependency = dependency;
    }

    @Override
    public Object get() {
        return Collections.singletonList(dependency.get());
    }
}
