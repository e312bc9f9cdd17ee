/*
 * Gives a listener identity as a map key: equals and hashCode both use reference identity, so two
 * equal but distinct listener objects get different keys.
 */
package unnamed;

// Names a listener's registration; keys of the same listener are equal.
public final class ListenerKey {
    public final Object listener;

    public ListenerKey(Object listener) {
        this.listener = listener;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ListenerKey && ((ListenerKey) o).listener == listener;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(listener);
    }
}
