/*
 * Numbers threads from 1 with an atomic counter, so concurrent calls never get the same name.
 * Daemon threads do not keep the JVM running on their own.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

// Makes the kind-1 pool's threads: daemon threads named "PoolThread-<n>".
public final class PoolThreadFactory implements ThreadFactory {
    private final AtomicInteger count = new AtomicInteger();

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r, "PoolThread-" + count.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    }
}
