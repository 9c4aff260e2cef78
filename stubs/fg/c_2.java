// Stand-in for the sensors_plus plugin's stream handler (obfuscated fg.c_2): while Dart listens, its listener (c)
// sends each reading of its sensor (d) to Dart, registered with the sampling period f (microseconds).
package fg;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import io.flutter.plugin.common.EventChannel;
import java.util.ArrayList;
import java.util.List;

public class c_2 implements EventChannel.StreamHandler {
    public final SensorManager a;
    public SensorEventListener c;
    public Sensor d;
    public int f = SensorManager.SENSOR_DELAY_NORMAL;
    private final int type;

    public c_2(SensorManager manager, int sensorType) {
        this.a = manager;
        this.type = sensorType;
    }

    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {
        d = a.getDefaultSensor(type);
        if (d == null) {
            // The detail gives the numeric sensor type, where the plugin names the sensor instead.
            events.error("NO_SENSOR", "Sensor not found", "It seems that your device has no " + type + " sensor");
            return;
        }
        c = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                List<Double> values = new ArrayList<>();
                for (float value : event.values) values.add((double) value);
                values.add((double) (event.timestamp / 1000000L));
                events.success(values);
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        a.registerListener(c, d, f);
    }

    @Override
    public void onCancel(Object arguments) {
        if (d != null) {
            a.unregisterListener(c);
            c = null;
        }
    }
}
