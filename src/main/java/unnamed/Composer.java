/*
 * The host interface that the composable helpers drive. Restart groups bracket a composable's
 * body, the changed calls compare and store inputs slot by slot, rememberedValue and
 * updateRememberedValue keep values across compositions, and the provider calls scope
 * CompositionLocal values. Slots are used up in call order, so callers must make the same calls in
 * the same order each time.
 */
package unnamed;

import java.util.Map;

// The composition's host, handed in by the caller: the calls that renderWithState and its
// helpers make on it.
public interface Composer {
    void startRestartGroup(int key);

    // The scope of the group just ended, or null when it cannot be restarted.
    ScopeUpdate endRestartGroup();

    // Each compares value with the one stored at the next slot (equals, == for instances),
    // stores value there and says whether it differs.
    boolean changed(Object value);

    boolean changedInt(int value);

    boolean changedInstance(Object value);

    // Whether the group may be skipped when nothing changed.
    boolean getSkipping();

    void skipToGroupEnd();

    // The value remembered at the next slot, ComposerConstants.EMPTY when there is none yet.
    Object rememberedValue();

    // Replaces the value that rememberedValue() just returned.
    void updateRememberedValue(Object value);

    // The value of local in force here (from the innermost provider), null when none.
    Object consume(CompositionLocal local);

    // Puts provided (a CompositionLocal and its value) in force until endProvider().
    void startProvider(Map.Entry provided);

    void endProvider();
}
