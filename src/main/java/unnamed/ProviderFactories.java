/*
 * Holds one DefaultFactory, created when the class loads and shared by every user.
 */
package unnamed;

// Shared factories.
public final class ProviderFactories {
    public static final DefaultFactory defaultFactory = new DefaultFactory();
}
