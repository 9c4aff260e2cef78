/*
 * Runs one of three jobs chosen by kind, with payload and extra holding job-specific objects that
 * run casts to the expected types. A mismatched kind and payload fails with ClassCastException.
 * The perf job works like the event batching: it merges a report into the perf cache. It then
 * either uploads at once and cancels the pending CommitTask, or schedules one after
 * PushManager.uploadInterval.
 */
package app.database.task;

import android.content.Context;

import java.util.HashMap;

import a3.Hashing;

import mf.Logger2;

import nf.PerfReport;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;

import push.compat.ConnectionMonitor;
import push.compat.PerfCache;
import push.compat.TaskScheduler;

import kotlin.Unit;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object payload;
    public final Object extra;

    public TaskRunnable(int kind, Object obj, Object obj2) {
        this.kind = kind;
        payload = obj;
        extra = obj2;
    }

    /**
     * Stores the continuation as payload and the dispatcher as extra, the reverse of the parameter
     * order, which matches how case 1 reads them.
     */
    public TaskRunnable(CoroutineDispatcher keySetView, CancellableContinuation task) {
        this.kind = 1;
        extra = keySetView;
        payload = task;
    }

    // kind 0 merges a perf report, 1 resumes a task, any other value handles a validated network
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                PushManager pushManager = (PushManager) payload;
                Context context = pushManager.context;
                PerfReport operation = (PerfReport) extra;
                PerfCache parseOperation = pushManager.perfCache;
                if (parseOperation != null) {
                    if (parseOperation.entries != null) {
                        // Reports are grouped by type#code, and within a group by Hashing.hash of
                        // the report, so only reports with the same hash merge.
                        String str = String.valueOf(operation.type) + "#" + operation.code;
                        String parseOperation3 = Hashing.hash(operation);
                        HashMap hashMap = (HashMap) parseOperation.entries.get(str);
                        if (hashMap == null) {
                            hashMap = new HashMap();
                        }
                        PerfReport remove = (PerfReport) hashMap.get(parseOperation3);
                        // Merging adds the stored counts into the incoming report, which then
                        // replaces the stored one. For example, a stored count 2 and total 30 plus
                        // an incoming count 1 and total 5 leaves count 3 and total 35.
                        if (remove != null) {
                            operation.count += remove.count;
                            operation.total += remove.total;
                        }
                        hashMap.put(parseOperation3, operation);
                        parseOperation.entries.put(str, hashMap);
                    }
                    if (pushManager.perfCount() >= 10) {
                        pushManager.uploadPerfs();
                        // Cancels the delayed CommitTask, which uses the same id string, since its
                        // work was just done.
                        TaskScheduler.getInstance(context).cancel("100889");
                        return;
                    }
                    CommitTask commitConfigTask = new CommitTask(pushManager);
                    int delayTime = PushManager.uploadInterval;
                    TaskScheduler commitConfigTaskScheduler = TaskScheduler.getInstance(context);
                    commitConfigTaskScheduler.schedule(commitConfigTask, delayTime);
                    return;
                }
                return;
            case 1:
                ((CancellableContinuation) payload).resumeUndispatched((CoroutineDispatcher) extra, Unit.INSTANCE);
                return;
            default:
                try {
                    ConnectionMonitor monitor = (ConnectionMonitor) payload;
                    ConnectionMonitor.handleNetworkValidated(monitor, (Context) extra, System.currentTimeMillis());
                    return;
                } catch (Throwable th) {
                    Logger2.log("ConnectStatMonitor", "on network validated exception: " + th.getMessage());
                    return;
                }
        }
    }
}
