/*
 * Builds modifier chains as a binary tree: then never changes an existing node, it makes a new
 * pair node with this on the outer side.
 */
package unnamed;

// A modifier chain: an element, or outer followed by inner.
public class Modifier {
    public final Modifier outer;
    public final Modifier inner;

    // Both null for a single element.
    public Modifier(Modifier outer, Modifier inner) {
        this.outer = outer;
        this.inner = inner;
    }

    public Modifier then(Modifier other) {
        return new Modifier(this, other);
    }
}
