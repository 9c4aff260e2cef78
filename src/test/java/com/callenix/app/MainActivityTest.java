/*
 * Smoke-tests MainActivity start-up under Robolectric: setup runs create, start and resume, then
 * the test checks that the engine exists, that its DartExecutor is its own binary messenger and
 * that four channels have handlers, before tearing the activity down.
 */
package com.callenix.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import io.flutter.embedding.engine.dart.DartExecutor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The start: builds, creates and resumes MainActivity and prints what its engine registered. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithEngineConfigured() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertNotNull(activity.getFlutterEngine());
        DartExecutor dart = activity.getFlutterEngine().getDartExecutor();
        // assertSame shows the executor and its messenger are one object.
        assertSame(dart, dart.getBinaryMessenger());
        System.out.println("MainActivity resumed; engine channels: " + dart.getHandlerNames());
        for (String channel : new String[] {"com.callenix.app/sse_events", "com.callenix.app/quic_audio", "com.tekartik.sqflite",
                "dev.fluttercommunity.plus/connectivity"}) {
            // The channel name is the failure message, so a missing registration names itself.
            assertTrue(channel, dart.hasHandler(channel));
        }
        controller.pause().stop().destroy();
    }
}
