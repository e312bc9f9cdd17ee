/*
 * Adapts StoreTask.run, which throws IOException, to Runnable so it can be handed to an executor.
 */
package unnamed;

import java.io.IOException;
import java.io.UncheckedIOException;

// Kind 5: runs a StoreTask on an executor thread.
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final StoreTask task;

    public TaskRunnable(int kind, StoreTask task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.run();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
