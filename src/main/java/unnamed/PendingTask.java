/*
 * Stores one outcome under its own lock and delivers it to listeners. complete records the result
 * and exception once, then calls a copied array of the waiting listeners after the lock is
 * released. addCompleteListener either queues the listener under the lock or, when the task is
 * already complete, calls it on the calling thread. A listener is therefore run once, whichever
 * side wins the race.
 */
package unnamed;

import java.util.ArrayList;

// The result of an asynchronous call: completes once, with a result or with an exception.
public final class PendingTask {
    private boolean complete;
    private Object result;
    private Exception exception;
    // Listeners waiting for completion.
    private final ArrayList listeners = new ArrayList();

    // True once completed without an exception.
    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    // The failure, or null while pending or after success.
    public synchronized Exception getException() {
        return exception;
    }

    // The result, or null while pending or after a failure.
    public synchronized Object getResult() {
        return result;
    }

    // Runs the listener now when already complete, else once the task completes.
    public void addCompleteListener(TaskCompleteListener listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return;
            }
        }
        // Runs outside the synchronized block, so listener code never holds the task's lock.
        listener.onComplete(this);
    }

    // Only the first completion counts; later ones are ignored.
    void complete(Object value, Exception e) {
        Object[] waiting;
        synchronized (this) {
            if (complete) {
                return;
            }
            complete = true;
            result = value;
            exception = e;
            // The snapshot is taken under the lock; listeners added after this see complete set
            // and are run by addCompleteListener instead.
            waiting = listeners.toArray();
            listeners.clear();
        }
        for (Object listener : waiting) {
            ((TaskCompleteListener) listener).onComplete(this);
        }
    }
}
