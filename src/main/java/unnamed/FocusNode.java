/*
 * A NodeLink with mutable focus state, focusability and bounds; it passes its own kind mask to
 * NodeLink, so a DelegatingNode holding it takes on that kind.
 */
package unnamed;

// A focus target node.
public final class FocusNode extends NodeLink {
    public NodeLink node = this; // its node in the chain: itself, or the DelegatingNode it serves
    public FocusState state;
    public boolean canFocus;     // whether it takes focus itself (else only nodes below it can)
    public FocusRect bounds;     // in root coordinates; null until placed

    public FocusNode(FocusState state, boolean canFocus, FocusRect bounds) {
        super(0x400);
        this.state = state;
        this.canFocus = canFocus;
        this.bounds = bounds;
    }

    // Its focus properties (canFocus) are held on the node itself.
    public FocusNode getFocusProperties() {
        // Returns this, so writing a property through the result changes the node itself.
        return this;
    }

    public FocusState getFocusState() {
        return state;
    }
}
