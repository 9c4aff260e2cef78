// Stand-in for a camera library's deferrable surface: its termination, use counts and lock.
package app.camera;

import android.util.Log;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicInteger;

public class ManagedSurface {
    public static final AtomicInteger totalCount = new AtomicInteger();
    public static final AtomicInteger usedCount = new AtomicInteger();

    /**
     * Never completed here; CameraX completes it once closed with no uses left.
     */
    public final CompletableFuture<Void> terminationFuture = new CompletableFuture<>();
    public final Object lock = new Object();
    public boolean closed;
    public int useCount;

    public void logCounts(int totalCount, String message, int usedCount) {
        Log.d("DeferrableSurface", message + " [total_surfaces=" + totalCount + ", used_surfaces=" + usedCount + "](" + this + "}");
    }
}
