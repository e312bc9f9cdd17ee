/*
 * Pairs a listener with a ListenerKey built from it, so a later removal can rebuild an equal key
 * from the same listener object.
 */
package unnamed;

// Holds a listener and the key its registration is removed by.
public final class ListenerWrapper {
    public final Object listener;
    public final ListenerKey key;

    public ListenerWrapper(Object listener) {
        this.listener = listener;
        this.key = new ListenerKey(listener);
    }
}
