/*
 * Owns one PendingTask and finishes it either with a result and no exception, or with an exception
 * and a null result.
 */
package unnamed;

// The producer side of a PendingTask: completes it once.
public final class CompletionSource {
    public final PendingTask task = new PendingTask();

    public void setResult(Object result) {
        task.complete(result, null);
    }

    public void setException(Exception e) {
        task.complete(null, e);
    }
}
