// Plain stand-in for Firebase Messaging's FirebaseMessaging (not served): the members the app's merged runnables use,
// under the names they call. No FCM server: the topics subscriber is ready at once.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseMessaging {
  /** The shared token store. */
  public static Object m;
  private static FirebaseMessaging instance;

  /** The app the instance belongs to. */
  public Object a = "[DEFAULT]";
  /** The instance-id source whose token deleteToken invalidates. */
  public final IdSource b = new IdSource();
  /** The topics subscriber, once ready. */
  public final Task<Object> i = Tasks.forResult(new Object());

  public static synchronized FirebaseMessaging d() {
    if (instance == null) instance = new FirebaseMessaging();
    return instance;
  }

  public static final class IdSource {
    public volatile boolean valid = true;

    public void invalidate() {
      valid = false;
    }
  }
}
