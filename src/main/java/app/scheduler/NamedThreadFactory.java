/*
 * Creates threads through the platform's default factory. Each target is wrapped in a
 * PolicyRunnable that also receives this factory, and each thread is named from the prefix and a
 * running count.
 */
package app.scheduler;

import a3.PolicyRunnable;

import android.os.StrictMode;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {

    public static final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

    public final String namePrefix;
    public final AtomicLong threadCount = new AtomicLong();

    /**
     * Neither value is applied to the thread here; the wrapper can reach them through the factory
     * it is given.
     */
    public final int priority;
    public final StrictMode.ThreadPolicy threadPolicy;

    public NamedThreadFactory(String namePrefix,int priority, StrictMode.ThreadPolicy threadPolicy) {
        this.namePrefix = namePrefix;
        this.priority = priority;
        this.threadPolicy = threadPolicy;
    }

    /**
     * getAndIncrement makes the count atomic, so concurrent calls get distinct numbers. With the
     * prefix "io", the first thread is "io Thread #0" and the next "io Thread #1".
     */
    @Override
    public Thread newThread(Runnable target) {
        var x = new PolicyRunnable(5, this, target);
        var duplicate = defaultFactory.newThread(x);
        duplicate.setName(String.format(Locale.ROOT, "%s Thread #%d", namePrefix, threadCount.getAndIncrement()));
        return duplicate;
    }
}
