// Stand-in for an unnamed media task whose pending work CleanupRunnable kind 2 runs.
package core;

public class MediaTask {
    public int pendingRuns;

    public void runPending() {
        pendingRuns++;
    }
}
