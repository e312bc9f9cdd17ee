/*
 * Links a tree root to its FocusManager, and sets this view as the root node's owner so that
 * NodeTraversal.getOwner can reach it from any node.
 */
package unnamed;

// The view hosting a node tree.
public final class OwnerView {
    public final FocusManager focusOwner;

    // Hosts the tree under root.
    public OwnerView(FocusNode root) {
        focusOwner = new FocusManager(root);
        root.node.owner = this;
    }

    public FocusManager getFocusOwner() {
        return focusOwner;
    }
}
