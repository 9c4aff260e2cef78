// Stand-in for an unnamed library's pending-work counter that TaskRunnable kind 0 counts down.
package app.audio;

public class PendingCounter {
    public int pendingCount;
}
