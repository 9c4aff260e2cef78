/*
 * A scheduled push task that, when event upload is enabled in the push settings, hands an
 * UploadEventTask carrying the app context and event cache to the push manager's executor.
 */
package push.compat;

import android.content.Context;

import events.UploadEventTask;
import mf.Logger2;
import app.database.task.PushManager;

public final class UploadEventJob extends TaskScheduler.PushTask {
    public Context context;

    @Override
    public final String getTaskId() {
        // A constant id, so every instance reports the same one to the scheduler.
        return "100886";
    }

    @Override
    public final void run() {
        Context context = this.context;
        try {
            // The setting is checked again through a fresh getInstance lookup before the task is
            // queued, and the upload runs later on the executor, so run returns without waiting
            // for it.
            if (PushManager.getInstance(context).getSettings().uploadEventEnabled) {
                Logger2.logInfo(context.getPackageName() + " begin upload event");
                PushManager pushManager = PushManager.getInstance(context);
                if (pushManager.getSettings().uploadEventEnabled) {
                    UploadEventTask uploadEventTask = new UploadEventTask();
                    uploadEventTask.appContext = pushManager.context;
                    uploadEventTask.eventStore = pushManager.eventCache;
                    pushManager.executor.execute(uploadEventTask);
                }
            }
        } catch (Exception e) {
            // Failures are logged and not rethrown to the scheduler.
            Logger2.logError(e);
        }
    }
}
