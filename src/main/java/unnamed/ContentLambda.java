/*
 * Called by ContentWrapper.activate and dispose with the wrapper and its new state.
 */
package unnamed;

// Told when a ContentWrapper becomes active (its first hold) and inactive (its last release).
public interface ContentLambda {
    void invoke(ContentWrapper wrapper, boolean active);
}
