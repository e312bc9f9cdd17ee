/*
 * Shared CompositionLocal keys, one instance each so that lookups match by identity.
 */
package unnamed;

public final class CompositionLocals {
    // The ContentWrapper that the enclosing renderWithState provides.
    public static final CompositionLocal provider = new CompositionLocal();
}
