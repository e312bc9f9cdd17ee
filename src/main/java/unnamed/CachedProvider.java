/*
 * Memoizes a Supplier: the first get() runs the wrapped provider under a lock, and later calls
 * return the stored value without locking.
 */
package unnamed;

import java.util.function.Supplier;

// Wraps a provider and creates its value once, then hands out the same instance.
public final class CachedProvider implements Supplier {
    public final Supplier provider;
    private volatile Object value;

    private CachedProvider(Supplier provider) {
        this.provider = provider;
    }

    public static CachedProvider of(Supplier provider) {
        // An existing CachedProvider is returned as is, so caching is never layered twice.
        return provider instanceof CachedProvider ? (CachedProvider) provider : new CachedProvider(provider);
    }

    @Override
    public Object get() {
        Object result = value;
        // A null result counts as not yet created, so a provider that returns null is asked again
        // on each call.
        if (result == null) {
            synchronized (this) {
                result = value;
                if (result == null) {
                    result = provider.get();
                    value = result;
                }
            }
        }
        return result;
    }
}
