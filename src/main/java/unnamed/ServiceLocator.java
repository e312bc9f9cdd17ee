/*
 * Exposes one process-wide instance, created when the class loads, whose default provider is a
 * CachedProvider around the AppServices constructor; every caller gets the same Supplier object.
 */
package unnamed;

import java.util.function.Supplier;

// Finds the app's services where the application does not provide them.
public final class ServiceLocator {
    private static final ServiceLocator INSTANCE = new ServiceLocator();
    // Creates the default AppServices on first use, then hands out that instance.
    private final Supplier defaultProvider = CachedProvider.of(AppServices::new);

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    public Supplier getDefaultProvider() {
        return defaultProvider;
    }
}
