// Stand-in for the MiPush SDK's event upload task: sends the cached events of the store through the
// app's report manager.
package events;

import android.content.Context;
import app.database.task.PushManager;
import push.compat.EventCache;

public final class UploadEventTask implements Runnable {
  public Context appContext;
  public EventCache eventStore;

  @Override
  public void run() {
    PushManager.getInstance(appContext).send(eventStore.drain());
  }
}
