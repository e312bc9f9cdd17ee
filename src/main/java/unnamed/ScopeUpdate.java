/*
 * Holds a mutable ComposableLambda reference that can be replaced before a rerun.
 */
package unnamed;

// A restartable scope: the host calls block to compose it again.
public final class ScopeUpdate {
    public ComposableLambda block;
}
