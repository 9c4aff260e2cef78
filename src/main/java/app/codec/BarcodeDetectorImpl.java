/*
 * Prepares barcode model state and rate-limits event logging. The constructor starts two
 * TaskRunner tasks, one whose String result getModelName later prefers and one reading the
 * ValueProvider, and looks up an optional module version. logEvent throttles each EventType
 * through lastLogTimes and hands the report to WorkerExecutor as an EventTask.
 */
package app.codec;

import android.content.Context;
import android.os.SystemClock;

import app.async.AsyncValue;
import app.callables.CallableAdapter;
import app.common.AppInfo;
import app.common.TaskRunner;
import app.common.ValueProvider;
import app.common.WorkerExecutor;
import app.version.VersionLookup;

import com.google.android.gms.dynamite.DynamiteModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public final class BarcodeDetectorImpl {
    public static Payload sLogger;
    /**
     * Holds one pair: the model name "optional-module-barcode" mapped to the module id that the
     * constructor passes to DynamiteModule.getRemoteVersion.
     */
    public static final SingleEntryMap sModuleMap;
    public final ModelOptions options;
    public final AsyncValue initTask;
    public final ValueProvider source;
    public final AsyncValue modelTask;
    /**
     * Last log time per EventType, in SystemClock.elapsedRealtime milliseconds.
     */
    public final HashMap lastLogTimes = new HashMap();
    public final HashMap eventCounts = new HashMap();
    public final String appId;
    public final String modelName;
    public final String packageName;
    public final int moduleVersion;

    static {
        Object obj = "optional-module-barcode";
        Object obj2 = "com.google.android.gms.vision.barcode";
        Objects.requireNonNull(obj);
        Objects.requireNonNull(obj2);
        sModuleMap = new SingleEntryMap(new Object[]{obj, obj2});
    }

    public BarcodeDetectorImpl(Context context, ValueProvider provider, ModelOptions modelOptions, String str) {
        this.packageName = context.getPackageName();
        this.appId = AppInfo.idOf(context);
        this.source = provider;
        this.options = modelOptions;
        SdkState.check();
        this.modelName = str;
        AsyncValue b;
        // Both tasks are submitted and not awaited, so the constructor does not block on either
        // result.
        CallableAdapter adapter = new CallableAdapter(1, this);
        TaskRunner a = TaskRunner.getInstance();
        a.getClass();
        b = TaskRunner.submit(adapter);
        this.initTask = b;
        AsyncValue b2;
        TaskRunner a2 = TaskRunner.getInstance();
        Callable callable = provider::read;
        a2.getClass();
        b2 = TaskRunner.submit(callable);
        this.modelTask = b2;
        // -1 when no optional module is known for this model
        this.moduleVersion = sModuleMap.containsKey(this.modelName)
                ? DynamiteModule.getRemoteVersion(context, (String) sModuleMap.get(this.modelName))
                : -1;
    }

    public final String getModelName() {
        AsyncValue task = this.initTask;
        // Uses the init task's result once it has finished, and otherwise falls back to
        // VersionLookup without blocking.
        if (task.isDone()) {
            return (String) task.getValue();
        }
        return VersionLookup.INSTANCE.lookup(this.modelName);
    }

    public final boolean isLogDue(EventType zoomController, long j) {
        HashMap hashMap = this.lastLogTimes;
        // Due when this type has never been logged or more than 30000 ms have passed; exactly
        // 30000 ms is not enough.
        return hashMap.get(zoomController) == null || j - ((Long) hashMap.get(zoomController)).longValue() > TimeUnit.SECONDS.toMillis(30L);
    }

    public final void logEvent(ResultSource resultSource, EventType zoomController) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        if (isLogDue(zoomController, elapsedRealtime)) {
            // The time is stored before the task is queued, so a second call for the same type
            // within 30 seconds is skipped even if the first task has not run yet.
            lastLogTimes.put(zoomController, Long.valueOf(elapsedRealtime));
            ByteEncoder paramB = resultSource.getResult();
            String name = getModelName();
            WorkerExecutor.INSTANCE.execute(new EventTask(this, paramB, zoomController, name));
        }
    }

    public static long percentile(ArrayList arrayList, double d) {
        // Nearest-rank pick at index ceil(d / 100 * n) - 1, floored at 0; n = 3 and d = 50 give
        // ceil(1.5) - 1 = 1. An empty list throws IndexOutOfBoundsException.
        return ((Long) arrayList.get(Math.max(((int) Math.ceil((d / 100.0d) * arrayList.size())) - 1, 0))).longValue();
    }
}
