/*
 * Starts MainActivity under Robolectric and calls the camerax plugin's pigeon channels on its
 * Flutter engine through PigeonCalls. The permission test holds one request open on a separate
 * thread until the activity's permission result arrives. It also checks that a second request made
 * meanwhile is answered at once with an error, and that a request after the grant replies with a
 * null result. The other test checks that several constructors each reply with a one-element list
 * holding null.
 */
package pluginsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.callenix.app.MainActivity;

import io.flutter.embedding.engine.dart.DartExecutor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The camerax plugin's pigeon host APIs on MainActivity's engine. */
@RunWith(RobolectricTestRunner.class)
public class PluginsACameraXTest {
    private static final String CAMERAX = "dev.flutter.pigeon.camera_android_camerax.";

    @Test
    public void cameraPermissionsAreAskedOnceAndAnsweredFromTheActivitysResult() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        DartExecutor dart = activity.getFlutterEngine().getDartExecutor();
        // Creates the manager under identifier 5, which every later call passes as its first
        // argument.
        PigeonCalls.call(dart, CAMERAX + "SystemServicesManager.pigeon_defaultConstructor", 5L);

        // The first request waits for the activity's permission result, so it runs on its own
        // thread while this thread polls for the request and then delivers the result.
        ExecutorService dartThread = Executors.newSingleThreadExecutor();
        Future<List<?>> first = dartThread.submit(() -> PigeonCalls.call(dart, CAMERAX + "SystemServicesManager.requestCameraPermissions", 5L, true));
        while (shadowOf(activity).getLastRequestedPermission() == null) Thread.sleep(10);
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        // The result delivered below reuses this request code together with the same two
        // permissions.
        assertEquals(9796, shadowOf(activity).getLastRequestedPermission().requestCode);

        // While the first request is still pending, a second one is answered at once with
        // CameraPermissionsRequestOngoing as the code in its first element.
        List<?> second = PigeonCalls.call(dart, CAMERAX + "SystemServicesManager.requestCameraPermissions", 5L, false);
        assertEquals("CameraPermissionsRequestOngoing", ((List<?>) second.get(0)).get(0));

        activity.onRequestPermissionsResult(9796, new String[] {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        // With camera granted and audio denied, the pending first call resolves with the
        // CameraAccessDenied code.
        assertEquals("CameraAccessDenied", ((List<?>) first.get().get(0)).get(0));

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertEquals(Collections.singletonList(null),
                PigeonCalls.call(dart, CAMERAX + "SystemServicesManager.requestCameraPermissions", 5L, false)); // granted already
        // Shuts down the helper thread and destroys the activity so neither outlives the test.
        dartThread.shutdown();
        controller.pause().stop().destroy();
    }

    @Test
    public void fallbackStrategiesAreKeptUnderDartsIdentifier() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        DartExecutor dart = controller.get().getFlutterEngine().getDartExecutor();
        // Each call uses a new identifier, and the two strategies also get a Custom of type 129
        // with one field; each reply is a one-element list holding null.
        assertEquals(Collections.singletonList(null),
                PigeonCalls.call(dart, CAMERAX + "FallbackStrategy.lowerQualityThan", 40L, new PigeonCalls.Custom(129, 2)));
        assertEquals(Collections.singletonList(null),
                PigeonCalls.call(dart, CAMERAX + "FallbackStrategy.higherQualityThan", 41L, new PigeonCalls.Custom(129, 0)));
        // The first size value is beyond the int range, so it must travel as a long.
        assertEquals(Collections.singletonList(null),
                PigeonCalls.call(dart, CAMERAX + "CameraSize.pigeon_defaultConstructor", 42L, 4294967936L, 480L));
        assertEquals(Collections.singletonList(null),
                PigeonCalls.call(dart, CAMERAX + "ResolutionStrategy.highestAvailableStrategy", 43L));
        controller.pause().stop().destroy();
    }
}
