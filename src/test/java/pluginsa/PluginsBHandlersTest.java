/*
 * Runs the sensors, shared_preferences and video_player plugin handlers through MainActivity's
 * engine and checks what they do. The sensor test adds a shadow accelerometer, starts listening
 * and changes its sampling period. It then feeds an event to confirm that the single re-registered
 * listener still reaches Dart. The preferences test writes and reads a profile file through the
 * async API, including a read with no file named and a double read of a string value. The player
 * test creates a player and then calls speed and pause on channels suffixed with its id.
 */
package pluginsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import com.callenix.app.MainActivity;
import io.flutter.embedding.engine.dart.DartExecutor;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** The app.bridge handler bodies the sensors, shared_preferences and video_player plugins reach. */
@RunWith(RobolectricTestRunner.class)
public class PluginsBHandlersTest {
    private static final String SENSORS = "dev.fluttercommunity.plus/sensors/";
    private MainActivity activity;
    private DartExecutor dart;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        dart = activity.getFlutterEngine().getDartExecutor();
    }

    @Test
    public void samplingPeriodReRegistersTheListeningSensor() {
        // The shadow sensor manager lets the test add a sensor and inspect the listeners
        // registered with it.
        ShadowSensorManager sensors = shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);
        // A listen on the accelerometer event channel registers a listener with the shadow
        // manager.
        dart.invokeFromDart(SENSORS + "accelerometer", "listen", null);
        // A successful period change answers null over the method channel.
        assertEquals(null, dart.invokeFromDart(SENSORS + "method", "setAccelerationSamplingPeriod", 20000));
        assertEquals(1, sensors.getListeners().size()); // the listener went out and back in with the new period
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {0f, 9.8f, 0f}).build());
        // The event carries the three float values widened to double, plus a fourth element of
        // 0.0; 9.8f widens to its float value, not to the double 9.8.
        assertEquals(Arrays.asList(Arrays.asList(0.0, (double) 9.8f, 0.0, 0.0)), dart.eventsOn(SENSORS + "accelerometer"));
        // a sensor nobody listens to only keeps the period; an unknown method is not implemented
        assertEquals(null, dart.invokeFromDart(SENSORS + "method", "setBarometerSamplingPeriod", 1000));
        // NOT_IMPLEMENTED is a sentinel, so the check compares by identity.
        assertSame(DartExecutor.NOT_IMPLEMENTED, dart.invokeFromDart(SENSORS + "method", "setProximitySamplingPeriod", 1000));
    }

    @Test
    public void asyncGetStringReadsTheOptionsFile() {
        String api = "dev.flutter.pigeon.shared_preferences_android.SharedPreferencesAsyncApi.";
        PigeonCalls.call(dart, api + "setString", "name", "Ada", new PigeonCalls.Custom(129, "profile"));
        assertEquals(Collections.singletonList("Ada"), PigeonCalls.call(dart, api + "getString", "name", new PigeonCalls.Custom(129, "profile")));
        // With no file named in the options, the value written to profile is not found, and the
        // reply is null.
        assertEquals(Collections.singletonList(null), PigeonCalls.call(dart, api + "getString", "name", new PigeonCalls.Custom(129, (Object) null)));
        PigeonCalls.call(dart, api + "setDouble", "ratio", 0.25, new PigeonCalls.Custom(129, "profile"));
        // The stored string is parsed back to 0.25.
        assertEquals(Collections.singletonList(0.25), PigeonCalls.call(dart, api + "getDouble", "ratio", new PigeonCalls.Custom(129, "profile")));
        // a value that is not a double answers the async API's error triple
        assertEquals("NumberFormatException", PigeonCalls.call(dart, api + "getDouble", "name", new PigeonCalls.Custom(129, "profile")).get(0));
    }

    @Test
    public void speedAndPauseReachTheCreatedPlayer() {
        List<?> created = PigeonCalls.call(dart, "dev.flutter.pigeon.video_player_android.AndroidVideoPlayerApi.create",
                new PigeonCalls.Custom(129, "https://127.0.0.1/clip.mp4", null, Collections.emptyMap()));
        String instance = "dev.flutter.pigeon.video_player_android.VideoPlayerInstanceApi.";
        // Instance calls go to a channel name suffixed with the id that create returned.
        assertEquals(Arrays.asList((Object) null), PigeonCalls.call(dart, instance + "setPlaybackSpeed." + created.get(0), 1.5));
        assertEquals(Arrays.asList((Object) null), PigeonCalls.call(dart, instance + "pause." + created.get(0)));
    }
}
