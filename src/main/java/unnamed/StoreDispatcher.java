/*
 * Builds one executor at class initialization, from the target of a LocationRequestTask given a
 * PoolThreadFactory, and shares it.
 */
package unnamed;

import java.util.concurrent.Executor;

// Where store work runs: the shared kind-1 thread pool.
public final class StoreDispatcher {
    public static final Executor executor = (Executor) new LocationRequestTask(new PoolThreadFactory()).target;
}
