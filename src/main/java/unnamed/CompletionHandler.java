/*
 * Callback a Job runs with the cancellation cause; it also exposes its coroutine's context.
 */
package unnamed;

// Called with the cause when a Job is cancelled.
public interface CompletionHandler {
    // The context of the coroutine the handler belongs to.
    CoroutineContext getContext();

    void invoke(Throwable cause);
}
