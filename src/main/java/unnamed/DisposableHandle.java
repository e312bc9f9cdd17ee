/*
 * Ties a handler to a Job's shared handler list. run passes the cause to either a
 * CompletionHandler or a Function1, and dispose removes this handle from the list.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.functions.Function1;

// One handler registered with a Job; dispose() removes it.
public final class DisposableHandle {
    private final Job job;
    private final List handlers;
    // The context of the coroutine the handler belongs to, named when the handler fails.
    private final CoroutineContext context;
    // A CompletionHandler or a Function1 taking the cause.
    private final Object handler;

    DisposableHandle(Job job, List handlers, CoroutineContext context, Object handler) {
        this.job = job;
        this.handlers = handlers;
        this.context = context;
        this.handler = handler;
    }

    public void dispose() {
        // Holds the job's monitor so the removal does not interleave with other code synchronized
        // on the same job.
        synchronized (job) {
            handlers.remove(this);
        }
    }

    // Calls the handler; a failing handler is logged so the others still run.
    void run(Throwable cause) {
        try {
            if (handler instanceof CompletionHandler) {
                ((CompletionHandler) handler).invoke(cause);
            } else {
                ((Function1) handler).invoke(cause);
            }
        } catch (Throwable e) {
            Logger.error("Exception in completion handler of " + context, e);
        }
    }
}
