/*
 * Registers a CompletionHandler through Job's shared register path, taking the context from the
 * handler itself.
 */
package unnamed;

// A Job that takes CompletionHandlers directly, without a function wrapper.
public final class JobHandle extends Job {
    public DisposableHandle invokeOnCompletion(boolean onCancelling, CompletionHandler handler) {
        return register(handler.getContext(), onCancelling, handler);
    }
}
