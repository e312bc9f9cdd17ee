/*
 * Keeps one current Snapshot per thread in a ThreadLocal, so a snapshot taken on one thread never
 * affects reads on another. takeSnapshot and takeNestedSnapshot replace the current snapshot
 * without remembering it. Callers must therefore keep the previous one themselves and pass it to
 * restoreSnapshot afterwards. recordRead is the hook through which state reads reach the observer.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

// The snapshot in force on each thread (null for none). Snapshots share the state values:
// they differ only in who observes the reads.
public final class Snapshots {
    private static final ThreadLocal current = new ThreadLocal();

    public static Snapshot currentSnapshot() {
        return (Snapshot) current.get();
    }

    // Starts a snapshot whose reads go to readObserver and puts it in force.
    public static Snapshot takeSnapshot(Function1 readObserver) {
        Snapshot snapshot = new Snapshot(readObserver);
        current.set(snapshot);
        return snapshot;
    }

    // Starts a snapshot inside parent (null for none) that observes no reads and puts it in force.
    public static Snapshot takeNestedSnapshot(Snapshot parent) {
        return takeSnapshot(null);
    }

    // Ends nested (it holds nothing to release) and puts previous back in force with observer.
    public static void restoreSnapshot(Snapshot previous, Snapshot nested, Function1 observer) {
        if (previous != null) {
            // The previous snapshot gets observer, which may differ from the one it was created
            // with; a null previous leaves no snapshot in force.
            previous.readObserver = observer;
        }
        current.set(previous);
    }

    static void recordRead(Object state) {
        // With no snapshot, or one without an observer (as takeNestedSnapshot makes), the read is
        // dropped.
        Snapshot snapshot = currentSnapshot();
        if (snapshot != null && snapshot.readObserver != null) {
            snapshot.readObserver.invoke(state);
        }
    }
}
