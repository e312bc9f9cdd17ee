/*
 * Captures the arguments of one renderWithState call and replays them on invoke with the composer
 * it receives, ignoring invoke's int.
 */
package unnamed;

// Runs renderWithState again with the same arguments; bit 0 forces the run (no skip).
public final class ScopeUpdateBlock implements ComposableLambda {
    private final Object child;
    private final int userId;
    private final ContentLambda content;
    private final ComposableLambda modifier;
    private final int changed;

    public ScopeUpdateBlock(Object child, int userId, ContentLambda content, ComposableLambda modifier, int changed) {
        this.child = child;
        this.userId = userId;
        this.content = content;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public void invoke(Composer composer, int ignored) {
        // ORing in 1 keeps the other changed bits; for example, changed 6 becomes 7.
        InternalUtils.renderWithState(child, userId, content, modifier, composer, changed | 1);
    }
}
