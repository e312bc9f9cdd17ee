/*
 * Links its delegates into a chain and merges their kind masks into its own.
 */
package unnamed;

// A node that works through delegates: delegate is the first, the others follow through child.
public final class DelegatingNode extends NodeLink {
    public NodeLink delegate;

    // Takes on the kinds of its delegates; a FocusNode delegate's node becomes this node.
    public DelegatingNode(NodeLink... delegates) {
        super(0);
        // Walking backwards leaves each delegate's child set to the one after it. For delegates a,
        // b: first b.child = null, then a.child = b, and delegate ends as a.
        for (int i = delegates.length - 1; i >= 0; i--) {
            NodeLink d = delegates[i];
            d.child = delegate;
            delegate = d;
            kindSet |= d.kindSet;
            if (d instanceof FocusNode) {
                ((FocusNode) d).node = this;
            }
        }
        aggregateMask = kindSet;
    }
}
