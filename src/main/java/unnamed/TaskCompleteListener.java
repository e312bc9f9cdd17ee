/*
 * A single-method callback, so a lambda can serve as the listener.
 */
package unnamed;

// Called once a PendingTask has completed.
public interface TaskCompleteListener {
    void onComplete(PendingTask task);
}
