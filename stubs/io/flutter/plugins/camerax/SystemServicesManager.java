// Stand-in for the camerax plugin's SystemServicesManager: the activity it asks permissions from, whether a request
// is ongoing, and the permission result listeners its requests add (the activity routes results to them).
package io.flutter.plugins.camerax;

import android.app.Activity;

import io.flutter.plugin.common.PluginRegistry;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SystemServicesManager {
    public final PermissionsManager a = new PermissionsManager();
    private final Registry registry = new Registry();
    private Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Object a() {
        return activity;
    }

    public Registry b() {
        return registry;
    }

    public static final class PermissionsManager {
        public boolean a;
    }

    public static final class Registry {
        final List<PluginRegistry.RequestPermissionsResultListener> listeners = new CopyOnWriteArrayList<>();

        public void a(PluginRegistry.RequestPermissionsResultListener listener) {
            listeners.add(listener);
        }

        /** Hands the activity's permission result to the listeners; the one that takes it is removed. */
        public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            for (PluginRegistry.RequestPermissionsResultListener listener : listeners) {
                if (listener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
                    listeners.remove(listener);
                    return true;
                }
            }
            return false;
        }
    }
}
