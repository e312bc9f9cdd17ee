/*
 * Holds the observer that Snapshots.recordRead calls; the field is package-private so
 * restoreSnapshot can replace it.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

// A snapshot of state; while it is current, state reads go to its read observer (may be null).
public final class Snapshot {
    Function1 readObserver;

    Snapshot(Function1 readObserver) {
        this.readObserver = readObserver;
    }

    public Function1 getReadObserver() {
        return readObserver;
    }
}
