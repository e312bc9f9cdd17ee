/*
 * Immutable wrapper around a single value, set once in the constructor.
 */
package unnamed;

// Holds a value (null when empty).
public final class EmptyHolder {
    public final Object value;

    public EmptyHolder(Object value) {
        this.value = value;
    }
}
