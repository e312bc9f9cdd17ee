/*
 * Provides the stack steps of a depth-first walk over the node tree: push adds a layout's children
 * and pop takes the most recently added one. It also maps a FocusNode to its state node and to the
 * owner found at the root.
 */
package unnamed;

// Steps of the walk over the node tree.
public final class NodeTraversal {
    // Pushes the head nodes of the layout children of node's layout, last first, so that the
    // first child is popped first.
    public static void push(NodeList stack, NodeLink node) {
        // Children are kept on the chain's last node, so push first walks there from whichever
        // chain node it is given.
        while (node.child != null) {
            node = node.child;
        }
        for (int i = node.children.size - 1; i >= 0; i--) {
            stack.add(node.children.content[i]);
        }
    }

    // Removes and returns the last entry; null for a null or empty list.
    public static NodeLink pop(NodeList list) {
        return list == null || list.size == 0 ? null : (NodeLink) list.removeAt(list.size - 1);
    }

    // The node in the chain that carries the layout state (isDeactivated).
    public static NodeLink getState(FocusNode node) {
        return node.node;
    }

    // The owner set at the root of node's tree.
    public static OwnerView getOwner(FocusNode node) {
        NodeLink n = node.node;
        // Follows parent links up to a node with no parent. owner is only read there, so it must
        // be set at the root, as OwnerView does.
        while (n.parent != null) {
            n = n.parent;
        }
        return n.owner;
    }
}
