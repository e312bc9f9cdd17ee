/*
 * Derives the focused node from root's state: ActiveParent looks below root via NodeFocusUtils,
 * Active or Captured means root itself, and Inactive means none.
 */
package unnamed;

// Tracks focus in the tree under root.
public final class FocusManager {
    public final FocusNode root;

    public FocusManager(FocusNode root) {
        this.root = root;
    }

    // The focused node (Active or Captured); null when nothing has focus.
    public FocusNode getFocusedNode() {
        FocusState state = root.getFocusState();
        if (state == FocusState.ActiveParent) {
            return NodeFocusUtils.getFocusedChild(root);
        }
        return state == FocusState.Inactive ? null : root;
    }
}
