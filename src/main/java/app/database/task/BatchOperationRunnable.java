/*
 * Adds one event report to the push manager's event cache, then either uploads now or schedules a
 * delayed flush. Events are grouped in lists keyed by the report's type as a string. Nothing
 * happens when the event cache is null. When the cache's map is null, the event is not stored, but
 * the threshold check still runs.
 */
package app.database.task;

import android.content.Context;

import java.util.ArrayList;

import nf.EventReport;
import nf.ReportItem;

import push.compat.EventCache;
import push.compat.TaskScheduler;

public final class BatchOperationRunnable implements Runnable {
    public final PushManager database;
    public final EventReport operation;

    public BatchOperationRunnable(PushManager pushManager, EventReport eventReport) {
        this.database = pushManager;
        this.operation = eventReport;
    }

    @Override
    public final void run() {
        PushManager pushManager = this.database;
        Context context = pushManager.context;
        EventCache operation2 = pushManager.eventCache;
        if (operation2 != null) {
            ReportItem operation3 = this.operation;
            // This is the id FlushTask returns from getTaskId, so cancelling it drops a pending
            // delayed flush once an immediate upload has run.
            String taskId = "100888";
            if (operation2.events != null) {
                String str = String.valueOf(operation3.type);
                ArrayList arrayList = (ArrayList) operation2.events.get(str);
                // The first event of a type starts a new list, and the list is put back in the map
                // either way.
                if (arrayList == null) {
                    arrayList = new ArrayList();
                }
                arrayList.add(operation3);
                operation2.events.put(str, arrayList);
            }
            // With ten or more pending events upload right away, otherwise schedule a delayed flush
            if (pushManager.eventCount() >= 10) {
                pushManager.uploadEvents();
                TaskScheduler.getInstance(context).cancel(taskId);
                return;
            }
            FlushTask flushConfigTask = new FlushTask(pushManager);
            int delayTime = PushManager.uploadInterval;
            TaskScheduler commitConfigTaskScheduler = TaskScheduler.getInstance(context);
            commitConfigTaskScheduler.schedule(flushConfigTask, delayTime);
        }
    }
}
