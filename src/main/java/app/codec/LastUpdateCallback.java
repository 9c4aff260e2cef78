/*
 * Failure listener that, when a task fails, stores the timestamp captured at construction into the
 * manager's lastUpdate.
 */
package app.codec;

import com.google.android.gms.tasks.OnFailureListener;

public final class LastUpdateCallback implements OnFailureListener {
  public final ModelDownloadManager manager;
  public final long timestamp;

  public LastUpdateCallback(ModelDownloadManager manager, long timestamp) {
    this.manager = manager;
    this.timestamp = timestamp;
  }

  @Override
  public final void onFailure(Exception e) {
    ModelDownloadManager target = manager;
    long c = timestamp;
    // This is a plain set, not a compare, so a later failure carrying an older timestamp still
    // overwrites the value.
    target.lastUpdate.set(c);
  }
}
