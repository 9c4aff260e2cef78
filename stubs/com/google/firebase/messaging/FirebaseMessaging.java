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
  /** The auto-init setting: on unless the app turns it off. */
  public final AutoInit f = new AutoInit();

  public static final class AutoInit {
    public boolean enabled = true;

    public boolean b() {
      return enabled;
    }
  }

  /** The app's context, the instance-id RPC (no FCM server: a request completes with its own bundle). */
  public android.content.Context c;
  public final Rpc d = new Rpc();

  /** The sender id the token is stored under. */
  public String f() {
    return vb.r_2.b(a);
  }

  /** The token store in the app's preferences. */
  public static Store e(android.content.Context context) {
    return new Store(context.getSharedPreferences("com.google.android.gms.appid", android.content.Context.MODE_PRIVATE));
  }

  public static final class Store {
    public final android.content.SharedPreferences a;

    Store(android.content.SharedPreferences preferences) {
      a = preferences;
    }
  }

  public static final class Rpc {
    public Object a = "[DEFAULT]";

    public Task<android.os.Bundle> c(String senderId, String scope, android.os.Bundle extras) {
      return Tasks.forResult(extras);
    }

    public Task<android.os.Bundle> a(Task<android.os.Bundle> request) {
      return request;
    }
  }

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
