/*
 * Models the node tree that focus search walks: each layout is a chain linked by child, and the
 * last node of a chain keeps the head of each child layout's chain in children. add attaches a
 * child layout and fills in parent and aggregateMask, which NodeTraversal and NodeFocusUtils read.
 */
package unnamed;

// A modifier node. Nodes of one layout form a chain through child; the chain's last node holds the
// head nodes of the layout's children.
public class NodeLink {
    public NodeLink child;          // next node in the chain (for a delegate: the next delegate)
    public int kindSet;             // kinds of this node; 0x400 = focus target
    public int aggregateMask;       // kinds of this node and the nodes after it in the chain
    public boolean attached = true; // false: not attached (beyond a layout's bounds, or removed)
    public boolean isDeactivated;   // its layout is deactivated (kept for reuse)
    public final NodeList children = new NodeList(new NodeLink[4]); // head nodes of the layout's children
    public NodeLink parent;         // a node of the parent layout, null at the root
    public OwnerView owner;         // the view hosting the tree, set at the root

    public NodeLink(int kindSet) {
        this.kindSet = kindSet;
        this.aggregateMask = kindSet;
    }

    // Adds a layout child given by the head of its chain to this chain's last node; returns the head.
    public NodeLink add(NodeLink head) {
        // Walks to the chain's last node because only that node holds layout children; adding to
        // an earlier node would hide the child from push and below.
        NodeLink last = this;
        while (last.child != null) {
            last = last.child;
        }
        last.children.add(head);
        for (NodeLink n = head; n != null; n = n.child) {
            // Every node of the added chain points to this node as its parent, not to the chain's
            // last node.
            n.parent = this;
            // Each node of the added chain ORs in the kinds of every later node; for example,
            // kinds 0, 0x400, 0 give masks 0x400, 0x400, 0.
            for (NodeLink next = n.child; next != null; next = next.child) {
                n.aggregateMask |= next.kindSet;
            }
        }
        return head;
    }
}
