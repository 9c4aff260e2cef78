// Stand-in for the camerax plugin's proxy API registrar: the context and the instance manager keyed by Dart's identifiers.
package app.webview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ProxyRegistrar {
    public final Context context;
    public final InstanceManager instanceManager = new InstanceManager();

    public ProxyRegistrar(Context context) {
        this.context = context;
    }

    public static final class InstanceManager {
        public final Map<Long, Object> instances = new ConcurrentHashMap<>();
        public final Handler handler = new Handler(Looper.getMainLooper());
        /**
         * Does nothing in this stub; the plugin's instance manager uses this pass to drop
         * collected instances and reschedule itself.
         */
        public final Runnable cleanupTask = () -> { };
        public long cleanupIntervalMillis = 3000L;

        public void register(long identifier, Object instance) {
            instances.put(identifier, instance);
        }

        public void scheduleCleanup() {
            handler.postDelayed(cleanupTask, cleanupIntervalMillis);
        }
    }
}
