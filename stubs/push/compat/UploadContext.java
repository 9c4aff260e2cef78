// Stand-in for the MiPush SDK's periodic upload job: notes the time of the upload in its preferences
// and runs the event upload job.
package push.compat;

import android.content.Context;
import android.content.SharedPreferences;

public final class UploadContext extends TaskScheduler.PushTask {
  public Context context;
  public SharedPreferences preferences;
  public com.xiaomi.push.service.a0_2 onlineConfig;

  @Override
  public String getTaskId() {
    return "100887";
  }

  @Override
  public void run() {
    preferences.edit().putLong("last_upload_time", System.currentTimeMillis()).apply();
    UploadEventJob job = new UploadEventJob();
    job.context = context;
    job.run();
  }
}
