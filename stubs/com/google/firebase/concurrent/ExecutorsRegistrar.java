// Stand-in for Firebase's executors registrar: the lazily made background executor it holds (the served class keeps this member private).
package com.google.firebase.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.function.Supplier;

public class ExecutorsRegistrar {
    public static final Supplier<ExecutorService> a = lazy(Executors::newCachedThreadPool);

    /** The lite executor. */
    public static final Supplier<ScheduledExecutorService> b = lazy(Executors::newSingleThreadScheduledExecutor);

    /** The scheduler executor. */
    public static final Supplier<ScheduledExecutorService> c = lazy(Executors::newSingleThreadScheduledExecutor);

    /** Makes the executor on first use and hands the same one out after. */
    private static <T> Supplier<T> lazy(Supplier<T> make) {
        return new Supplier<T>() {
            private T executor;

            @Override
            public synchronized T get() {
                if (executor == null) executor = make.get();
                return executor;
            }
        };
    }
}
