/*
 * A Supplier whose every get() returns a distinct new Object.
 */
package unnamed;

import java.util.function.Supplier;

// Provides a new plain object on each call.
public final class DefaultFactory implements Supplier {
    @Override
    public Object get() {
        return new Object();
    }
}
