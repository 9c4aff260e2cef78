/*
 * Reports whether a key has been seen within a given window and records it when it has not. It
 * checks an in-memory LRU cache of 1024 entries first, then SharedPreferences, so keys are still
 * remembered after cache eviction or a restart.
 */
package app.dedup;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.LruCache;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.TimeUnit;

public final class RecentKeyFilter {
    /**
     * Preset windows of five minutes and twenty-five seconds, for callers to pass as windowMs.
     */
    public static final long LONG_WINDOW_MS;
    public static final long SHORT_WINDOW_MS;
    public final SharedPreferences prefs;
    public final LruCache<String, Long> recentKeys;

    public static final class EmptyHolder {
    }

    static {
        TimeUnit timeUnit = TimeUnit.SECONDS;
        SHORT_WINDOW_MS = timeUnit.toMillis(25L);
        LONG_WINDOW_MS = TimeUnit.MINUTES.toMillis(5L);
    }

    public RecentKeyFilter(Context context) {
        this.prefs = context.getSharedPreferences("callenix_dedup_v1", 0);
        this.recentKeys = new LruCache<>(1024);
    }

    /**
     * Returns true and records now only when the key is unseen within windowMs. A repeat does not
     * refresh the time, so the window runs from the first mark: with a 25000 ms window, a key
     * marked 10 s ago returns false.
     */
    public final synchronized boolean markIfNew(long windowMs, String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        long now = System.currentTimeMillis();
        Long cached = this.recentKeys.get(key);
        if (cached != null && now - cached.longValue() <= windowMs) {
            return false;
        }
        long storedAt = this.prefs.getLong("d_" + key, 0L);
        // A stored 0 means absent; a persisted hit is copied into the cache so the next check
        // skips the preferences read.
        if (storedAt > 0 && now - storedAt <= windowMs) {
            this.recentKeys.put(key, Long.valueOf(storedAt));
            return false;
        }
        this.recentKeys.put(key, Long.valueOf(now));
        this.prefs.edit().putLong("d_" + key, now).apply();
        return true;
    }
}
