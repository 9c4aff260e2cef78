// Stand-in for the MiPush SDK's online config (obfuscated com.xiaomi.push.service.a0_2): the values the
// server pushed are kept in the "mipush_oc" SharedPreferences, keyed by the ConfigKey value; listeners
// (a_2) hear each change.
package com.xiaomi.push.service;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class a0_2 {
  private static volatile a0_2 instance;
  private final SharedPreferences preferences;
  private final List<a_2> listeners = new CopyOnWriteArrayList<>();

  private a0_2(Context context) {
    preferences = context.getSharedPreferences("mipush_oc", Context.MODE_PRIVATE);
  }

  /** The config of the app. */
  public static a0_2 c(Context context) {
    if (instance == null) {
      synchronized (a0_2.class) {
        if (instance == null) instance = new a0_2(context.getApplicationContext());
      }
    }
    return instance;
  }

  /** The boolean value of a key, or the default. */
  public boolean n(int key, boolean defaultValue) {
    return preferences.getBoolean(String.valueOf(key), defaultValue);
  }

  /** The int value of a key, or the default. */
  public int a(int key, int defaultValue) {
    return preferences.getInt(String.valueOf(key), defaultValue);
  }

  public void addListener(a_2 listener) {
    listeners.add(listener);
  }

  /** Stores values the server sent (Boolean or Integer) and tells the listeners. */
  public void update(java.util.Map<Integer, Object> values) {
    SharedPreferences.Editor editor = preferences.edit();
    for (java.util.Map.Entry<Integer, Object> entry : values.entrySet()) {
      if (entry.getValue() instanceof Boolean) editor.putBoolean(String.valueOf(entry.getKey()), (Boolean) entry.getValue());
      else editor.putInt(String.valueOf(entry.getKey()), (Integer) entry.getValue());
    }
    editor.commit();
    for (a_2 listener : listeners) listener.a();
  }

  /** A listener of config changes; the int is its id. */
  public abstract static class a_2 {
    public final int id;

    public a_2(int id) {
      this.id = id;
    }

    public abstract void a();
  }
}
