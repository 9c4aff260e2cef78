// Stand-in for the sensors_plus plugin (obfuscated fg.a_2): one stream handler per sensor on its event channel
// (g accelerometer, h user accelerometer, i gyroscope, j magnetometer, k barometer) and the method channel whose
// calls the first commit's PigeonDispatcher (kind 0) answers.
package fg;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;

public class a_2 {
    static final String PREFIX = "dev.fluttercommunity.plus/sensors/";

    public c_2 g;
    public c_2 h;
    public c_2 i;
    public c_2 j;
    public c_2 k;

    public static a_2 register(BinaryMessenger messenger, Context context) {
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        a_2 plugin = new a_2();
        plugin.g = stream(messenger, "accelerometer", new c_2(manager, Sensor.TYPE_ACCELEROMETER));
        plugin.h = stream(messenger, "user_accel", new c_2(manager, Sensor.TYPE_LINEAR_ACCELERATION));
        plugin.i = stream(messenger, "gyroscope", new c_2(manager, Sensor.TYPE_GYROSCOPE));
        plugin.j = stream(messenger, "magnetometer", new c_2(manager, Sensor.TYPE_MAGNETIC_FIELD));
        plugin.k = stream(messenger, "barometer", new c_2(manager, Sensor.TYPE_PRESSURE));
        new MethodChannel(messenger, PREFIX + "method").setMethodCallHandler(new app.bridge.PigeonDispatcher(0, plugin));
        return plugin;
    }

    private static c_2 stream(BinaryMessenger messenger, String name, c_2 handler) {
        new EventChannel(messenger, PREFIX + name).setStreamHandler(handler);
        return handler;
    }
}
