/*
 * Forwards a failed task's exception to the shared completion source, while a successful
 * completion sets nothing.
 */
package unnamed;

public final class CompletionListener implements TaskCompleteListener {
    public final CompletionSource completionSource;

    public CompletionListener(CompletionSource source){
        this.completionSource = source;
    }

    @Override
    public void onComplete(PendingTask task) {
        if(!task.isSuccessful()){
            Exception e = task.getException();
            // A failed task with no exception throws NullPointerException here.
            e.getClass();
            this.completionSource.setException(e);
        }
    }
}
