// Stand-in for the MiPush SDK's client report manager: caches event and perf reports and uploads them
// in batches. The MiPush report server can't be had: an upload hands the batch to the uploaded list.
package app.database.task;

import android.content.Context;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import push.compat.EventCache;
import push.compat.PerfCache;

public final class PushManager {
  /** Seconds a report waits for more before a batch is uploaded anyway. */
  public static int uploadInterval = 10;
  private static volatile PushManager instance;

  public final Context context;
  public final EventCache eventCache = new EventCache();
  public final PerfCache perfCache = new PerfCache();
  public final ExecutorService executor = Executors.newSingleThreadExecutor();
  private final Settings settings = new Settings();
  /** The batches uploaded, in order. */
  public final List<List<nf.ReportItem>> uploaded = Collections.synchronizedList(new ArrayList<>());

  private PushManager(Context context) {
    this.context = context;
  }

  public static PushManager getInstance(Context context) {
    if (instance == null) {
      synchronized (PushManager.class) {
        if (instance == null) instance = new PushManager(context.getApplicationContext());
      }
    }
    return instance;
  }

  public Settings getSettings() {
    return settings;
  }

  public int eventCount() {
    return eventCache.count();
  }

  public int perfCount() {
    return perfCache.count();
  }

  public void uploadEvents() {
    send(eventCache.drain());
  }

  public void uploadPerfs() {
    send(perfCache.drain());
  }

  public void send(List<nf.ReportItem> batch) {
    if (!batch.isEmpty()) uploaded.add(batch);
  }

  public static final class Settings {
    public volatile boolean uploadEventEnabled = true;
  }
}
