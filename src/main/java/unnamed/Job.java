/*
 * Keeps a cancellation cause and two handler lists, guarded by the object's lock. cancel sets the
 * cause once, copies both lists into one list and clears them, then runs the handlers after the
 * lock is released. register adds a handler to a list while the job is active, or runs it at once
 * with the stored cause. Both choices are made under the same lock, so a handler is run either by
 * cancel or at registration, never by both.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import kotlin.jvm.functions.Function1;

// A cancellable unit of work: active until cancelled, then it calls its handlers with the cause.
public class Job {
    // Handlers asked for when cancelling starts run first, then those for completion (cancelling
    // completes the job at once).
    private final List cancelling = new ArrayList();
    private final List completion = new ArrayList();
    // Null while active; the cause once cancelled.
    private CancellationException cause;

    public synchronized boolean isActive() {
        return cause == null;
    }

    // Cancels once; a null cause stands for a plain cancellation.
    public void cancel(CancellationException cause) {
        List handlers;
        synchronized (this) {
            if (this.cause != null) {
                return;
            }
            // Storing a non-null cause is what marks the job cancelled, so even a plain cancel
            // leaves isActive false and getCancellationException non-null.
            this.cause = cause != null ? cause : new CancellationException("Job was cancelled");
            // Cancelling handlers go first in the copy. The lists are cleared under the lock and
            // the handlers run only after it is released, so handler code never runs while the
            // job's lock is held.
            handlers = new ArrayList(cancelling);
            handlers.addAll(completion);
            cancelling.clear();
            completion.clear();
        }
        for (Object handle : handlers) {
            ((DisposableHandle) handle).run(this.cause);
        }
    }

    // The cause of the cancellation, null while active.
    public synchronized CancellationException getCancellationException() {
        return cause;
    }

    public DisposableHandle invokeOnCompletion(CoroutineContext context, boolean onCancelling, Function1 handler) {
        return register(context, onCancelling, handler);
    }

    // Adds the handler, or calls it at once when the job is already cancelled.
    DisposableHandle register(CoroutineContext context, boolean onCancelling, Object handler) {
        DisposableHandle handle;
        CancellationException done;
        synchronized (this) {
            List handlers = onCancelling ? cancelling : completion;
            handle = new DisposableHandle(this, handlers, context, handler);
            // Reading the cause under the same lock as the add settles any race with cancel:
            // either cancel's copy already holds this handle, or this call sees the cause and runs
            // the handle itself.
            done = cause;
            if (done == null) {
                handlers.add(handle);
            }
        }
        if (done != null) {
            handle.run(done);
        }
        return handle;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + (isActive() ? "{Active}" : "{Cancelled}");
    }
}
