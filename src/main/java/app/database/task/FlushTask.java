/*
 * Scheduled task that, when it fires with events pending, hands an event upload to the push
 * manager's executor instead of running it on the scheduler's thread.
 */
package app.database.task;

import push.compat.TaskScheduler;

public final class FlushTask extends TaskScheduler.PushTask {
    public final PushManager database;

    @Override
    public final String getTaskId() {
        return "100888";
    }

    @Override
    public final void run() {
        PushManager pushManager = this.database;
        if (pushManager.eventCount() > 0) {
            pushManager.executor.execute(new Runnable() {
                @Override
                public final void run() {
                    PushManager pushManager = FlushTask.this.database;
                    int flushConfigFlushInterval = PushManager.uploadInterval;
                    pushManager.uploadEvents();
                }
            });
        }
    }

    public FlushTask(PushManager pushManager) {
        this.database = pushManager;
    }
}
