/*
 * A Function1 that NodeTraversalHelper calls repeatedly while items are added. Each call retries
 * InternalUtils.searchChildrenForFocus over receiver from source, and the return value tells the
 * traversal whether to stop.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

// Run by NodeTraversalHelper after each item added beyond receiver's bounds. Kind 1 (the only
// kind) searches receiver's children again from source; invoke(hasMoreContent) gives true or
// false to stop, null to go on.
public final class FocusSearchCallback implements Function1 {
    public final FocusNode target;    // the node focused when the search began
    public final FocusNode receiver;
    public final FocusRect source;
    public final int direction;
    public final NodePredicate predicate;
    public final int kind;

    public FocusSearchCallback(FocusNode target, FocusNode receiver, FocusRect source, int direction, NodePredicate predicate, int kind) {
        this.target = target;
        this.receiver = receiver;
        this.source = source;
        this.direction = direction;
        this.predicate = predicate;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object hasMoreContent) {
        // The search runs on every call before hasMoreContent is checked, so newly added children
        // are always tried.
        boolean found = InternalUtils.searchChildrenForFocus(direction, predicate, receiver, source);
        // Stop when found or out of items; also when focus moved meanwhile.
        if (found || !(Boolean) hasMoreContent) {
            return found;
        }
        // Compares with target by identity: a different focused node, null included, stops with
        // TRUE, while the same one returns null to keep going.
        return NodeTraversal.getOwner(receiver).getFocusOwner().getFocusedNode() != target ? Boolean.TRUE : null;
    }
}
