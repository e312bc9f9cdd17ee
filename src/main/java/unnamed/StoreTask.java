/*
 * run scans the whole store on the calling thread; TaskRunnable is what moves it onto an executor.
 * The records come from the store, and each one is tested by the TimestampFilter. Only after the
 * scan ends does the callback get the kept list.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

// Kind 4: reads the store, keeps the records the filter accepts and hands the list to callback.
public final class StoreTask {
    public final FileStore store;
    public final TimestampFilter filter;
    public final Function1 callback;
    public final int kind;

    public StoreTask(FileStore store, TimestampFilter filter, Function1 callback, int kind) {
        this.store = store;
        this.filter = filter;
        this.callback = callback;
        this.kind = kind;
    }

    /**
     * An IOException from store.records() propagates before callback runs, so the callback sees
     * nothing on failure; an empty store still calls it with an empty list.
     */
    public void run() throws IOException {
        List kept = new ArrayList();
        for (Object record : store.records()) {
            // Records are cast to String for the filter; kept keeps them in store order.
            if (filter.accepts((String) record)) {
                kept.add(record);
            }
        }
        callback.invoke(kept);
    }
}
