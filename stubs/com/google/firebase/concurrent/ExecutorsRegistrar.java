// Stand-in for Firebase's executors registrar: the lazily made background executor it holds (the served class keeps this member private).
package com.google.firebase.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

public class ExecutorsRegistrar {
    public static final Supplier<ExecutorService> a = new Supplier<ExecutorService>() {
        private ExecutorService executor;

        @Override
        public synchronized ExecutorService get() {
            if (executor == null) executor = Executors.newCachedThreadPool();
            return executor;
        }
    };

    /** The lite executor. */
    public static final Supplier<java.util.concurrent.ScheduledExecutorService> b = new Supplier<java.util.concurrent.ScheduledExecutorService>() {
        private java.util.concurrent.ScheduledExecutorService executor;

        @Override
        public synchronized java.util.concurrent.ScheduledExecutorService get() {
            if (executor == null) executor = Executors.newSingleThreadScheduledExecutor();
            return executor;
        }
    };

    /** The scheduler executor. */
    public static final Supplier<java.util.concurrent.ScheduledExecutorService> c = new Supplier<java.util.concurrent.ScheduledExecutorService>() {
        private java.util.concurrent.ScheduledExecutorService executor;

        @Override
        public synchronized java.util.concurrent.ScheduledExecutorService get() {
            if (executor == null) executor = Executors.newSingleThreadScheduledExecutor();
            return executor;
        }
    };
}
