/*
 * A Modifier built with null for both base arguments that only carries the NodePredicate handler.
 */
package unnamed;

// A modifier element that hands input to handler.
public final class InputHandlerWrapper extends Modifier {
    public final NodePredicate handler;

    public InputHandlerWrapper(NodePredicate handler) {
        super(null, null);
        this.handler = handler;
    }
}
