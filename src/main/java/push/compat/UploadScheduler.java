/*
 * Builds an UploadContext from the stored application context and hands it to the TaskScheduler,
 * either as a repeating task or as a one-off run.
 */
package push.compat;

import android.content.Context;

public final class UploadScheduler {
  public static volatile UploadScheduler instance;
  /**
   * Must be set before scheduleUpload; a null context makes getSharedPreferences throw
   * NullPointerException.
   */
  public Context context;
  
  // Runs the upload job either periodically (at least every 60 seconds) or once, if uploading is switched on.
  public final void scheduleUpload(com.xiaomi.push.service.a0_2 onlineConfig, TaskScheduler taskScheduler, boolean periodic)
  {
    if (onlineConfig.n(ConfigKey.UploadSwitch.getValue(), true))
    {
      Context appContext = this.context;
      UploadContext uploadTask = new UploadContext();
      uploadTask.context = appContext;
      // Mode 0 is Context.MODE_PRIVATE, so the "mipush_extra" preferences are private to the app.
      uploadTask.preferences = appContext.getSharedPreferences("mipush_extra", 0);
      uploadTask.onlineConfig = com.xiaomi.push.service.a0_2.c(appContext);
      if (periodic)
      {
        // Math.max puts a floor on the interval: a configured 10 becomes 60, while 3600 stays
        // 3600.
        taskScheduler.schedulePeriodic(uploadTask, Math.max(60, onlineConfig.a(ConfigKey.UploadFrequency.getValue(), 86400)), 0);
        return;
      }
      taskScheduler.schedule(uploadTask, 0);
    }
  }
}
