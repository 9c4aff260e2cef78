/*
 * Scheduled task that hands a perf-report upload to the push manager's executor when it fires, so
 * the upload runs off the scheduler's thread. It does nothing when no perf entries are pending.
 */
package app.database.task;

import push.compat.TaskScheduler;

public final class CommitTask extends TaskScheduler.PushTask {
    public final PushManager database;

    @Override
    public final String getTaskId() {
        return "100889";
    }

    @Override
    public final void run() {
        PushManager pushManager = this.database;
        if (pushManager.perfCount() > 0) {
            pushManager.executor.execute(new Runnable() {
                @Override
                public final void run() {
                    PushManager pushManager = CommitTask.this.database;
                    int commitConfigFlushInterval = PushManager.uploadInterval;
                    pushManager.uploadPerfs();
                }
            });
        }
    }

    public CommitTask(PushManager pushManager) {
        this.database = pushManager;
    }
}
