/*
 * Exercises MainActivity's platform channels and three helper classes under Robolectric. Channel
 * tests call handlers through the engine's DartExecutor with invokeFromDart, as Dart would, and
 * read replies or events collected by eventsOn. The start and stop pair give each test a freshly
 * resumed activity and destroy it afterwards, so no test sees another's handler state.
 * AudioRouteManager, NetworkTypes and AudioRingBuffer are called directly, with shadows supplying
 * audio devices and network capabilities.
 */
package com.callenix.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;

import app.audio2.AudioRouteManager;
import app.audio3.AudioRingBuffer;
import app.network.NetworkTypes;

import io.flutter.embedding.engine.dart.DartExecutor;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** The rules the channel jobs rest on: fallbacks, defaults, device choice, ring overflow. */
@RunWith(RobolectricTestRunner.class)
public class ChannelsRulesTest {
    /**
     * Rebuilt by start before every test, so each test works on its own activity and engine.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private DartExecutor dart;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Channel calls below go through this executor and reach the handlers the activity
        // registered during setup.
        dart = activity.getFlutterEngine().getDartExecutor();
    }

    @After
    public void stop() {
        // Runs the lifecycle down to destroy so each test ends with its activity gone.
        controller.pause().stop().destroy();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void optimizationSettingsFallBackToTheAppDetailsScreen() {
        // Only the app-details intent is made resolvable, so the handler has to take its fallback
        // path; the package: URI ties that screen to this app.
        Intent details = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                Uri.parse("package:" + activity.getPackageName()));
        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "com.android.settings.AppDetails";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(details, settings);
        // The reply map reports whether a screen opened, whether the fallback was used and which
        // action was targeted.
        Map<String, Object> opened = (Map<String, Object>) dart.invokeFromDart(
                "com.callenix.app/battery_settings", "openOptimizationSettings", null);
        assertEquals(Boolean.TRUE, opened.get("opened"));
        assertEquals(Boolean.TRUE, opened.get("fallback"));
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", opened.get("target"));
        // The started intent carries the same package URI, showing the fallback intent itself was
        // launched.
        assertEquals(details.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void missingArgumentsTakeTheirDefaults() {
        // An empty map names no icon, so setIcon applies its default and getCurrentIcon then
        // reports DefaultIcon; proximity setEnabled without a flag replies false.
        assertEquals(Boolean.TRUE, dart.invokeFromDart("com.callenix.app/app_icon", "setIcon", Map.of()));
        assertEquals("DefaultIcon", dart.invokeFromDart("com.callenix.app/app_icon", "getCurrentIcon", null));
        assertEquals(Boolean.FALSE, dart.invokeFromDart("com.callenix.app/proximity", "setEnabled", Map.of()));
    }

    @Test
    public void findDeviceAcceptsAliasesAndPrefersBluetoothWithAMicrophone() {
        AudioManager audio = activity.getSystemService(AudioManager.class);
        AudioDeviceInfo speaker = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER).build();
        AudioDeviceInfo bleSpeaker = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BLE_SPEAKER).build();
        AudioDeviceInfo sco = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BLUETOOTH_SCO).build();
        // The BLE speaker is listed before the SCO device, so a pick by list order alone would
        // return the wrong one for bluetooth.
        shadowOf(audio).setAvailableCommunicationDevices(List.of(speaker, bleSpeaker, sco));
        AudioRouteManager router = new AudioRouteManager(activity);
        try {
            // speakerphone is accepted as a name for the built-in speaker.
            assertEquals(speaker, router.findDevice("speakerphone"));
            // Both Bluetooth entries could match bluetooth; the SCO device is expected, not the
            // BLE speaker that comes first.
            assertEquals(sco, router.findDevice("bluetooth"));
            // No earpiece is available, so the result is null rather than some other device; the
            // unrecognised name usb_3 also gives null.
            assertNull(router.findDevice("earpiece"));
            assertNull(router.findDevice("usb_3"));
        } finally {
            // Disposed in finally so the router is released even when an assertion fails.
            router.dispose();
        }
    }

    @Test
    public void transportNamesNeedInternetAndNameUnknownTransportsOther() {
        // Wi-Fi transport without NET_CAPABILITY_INTERNET is reported as none, the same as null
        // capabilities.
        NetworkCapabilities noInternet = ShadowNetworkCapabilities.newInstance();
        shadowOf(noInternet).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        assertEquals(List.of("none"), NetworkTypes.transportNames(noInternet));
        assertEquals(List.of("none"), NetworkTypes.transportNames(null));
        NetworkCapabilities satellite = ShadowNetworkCapabilities.newInstance();
        shadowOf(satellite).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // LOWPAN with internet has no named mapping, so it is reported as other.
        shadowOf(satellite).addTransportType(NetworkCapabilities.TRANSPORT_LOWPAN);
        assertEquals(List.of("other"), NetworkTypes.transportNames(satellite));
    }

    @Test
    public void aLostNetworkIsReportedAsNoneAfterAPause() {
        String status = "dev.fluttercommunity.plus/connectivity_status";
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        Network network = cm.getActiveNetwork();
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        // Starts from a connected Wi-Fi network so the later loss is a real change.
        shadowOf(cm).setNetworkCapabilities(network, wifi);
        dart.invokeFromDart(status, "listen", null);
        // Clears the default and active network so anything re-queried after the loss also finds
        // nothing.
        shadowOf(cm).setDefaultNetworkActive(false);
        shadowOf(cm).setActiveNetworkInfo(null);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            // Delivers onLost to every registered callback, as the system does on disconnect.
            callback.onLost(network);
        }
        // Running only tasks already due must not emit none yet: the loss report is deferred.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dart.eventsOn(status).contains(List.of("none")));
        // Advancing the clock by 500 ms lets the deferred report run, and the last event on the
        // stream is then none.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        List<Object> events = dart.eventsOn(status);
        assertEquals(List.of("none"), events.get(events.size() - 1));
    }

    @Test
    public void playbackRingDropsTheOldestBytesWhenFull() {
        AudioRingBuffer ring = new AudioRingBuffer();
        // An empty ring yields null.
        assertNull(ring.readFrame());
        // The last byte of the 47000 is set to 1 to mark where the first write ends.
        byte[] first = new byte[47000];
        first[46999] = 1;
        ring.writeFrame(first.length, first);
        byte[] second = new byte[3000];
        for (int i = 0; i < second.length; i++) {
            second[i] = (byte) (i % 100 + 2);
        }
        // 50000 bytes are written against the 48000 left readable, so the oldest 2000 are dropped
        // in one overflow, leaving 45000 bytes of first followed by all 3000 of second.
        ring.writeFrame(second.length, second);
        assertEquals(1, ring.getOverflowCount());
        assertEquals(48000, ring.readableBytes());
        // Reads come in 1920-byte frames; 23 of them consume bytes 0 to 44159 of what remains.
        for (int i = 0; i < 23; i++) {
            ring.readFrame();
        }
        // The 24th frame spans bytes 44160 to 46079, so its index 839 is byte 44999, the marker,
        // and index 840 is the first byte of second.
        byte[] frame = ring.readFrame();
        assertEquals(1, frame[839]);
        assertEquals(second[0], frame[840]);
        // The 25th frame ends exactly at byte 48000 and holds the final 1920 bytes of second,
        // after which a read finds nothing.
        assertArrayEquals(java.util.Arrays.copyOfRange(second, second.length - 1920, second.length), ring.readFrame());
        assertNull(ring.readFrame());
        // totalWritten counts every byte written, the 2000 dropped included.
        assertEquals(50000L, ring.totalWritten);
    }

    @Test
    public void handlersSecondRolesWorkOnTheirOwnTargets() throws Exception {
        // BatterySettingsHandler as CameraX's async function: waits for the target future, then starts the value's next step.
        com.google.common.util.concurrent.ListenableFuture<Object> next =
                androidx.concurrent.futures.CallbackToFutureAdapter.getFuture(completer -> completer.set("next"));
        i0.l_2 step = () -> next;
        com.google.common.util.concurrent.ListenableFuture<Object> ready =
                androidx.concurrent.futures.CallbackToFutureAdapter.getFuture(completer -> completer.set(step));
        assertEquals("next", new app.audio2.BatterySettingsHandler(ready).apply(step).get());
        // GooglePlayServicesHandler as the SEI consumer: the unread message goes to the reader's outputs with its time.
        x4.d_2 reader = new x4.d_2();
        a3.a0_2 buffer = new a3.a0_2(new byte[]{1, 2, 3});
        // Moving the position to 1 leaves bytes 2 and 3 unread, and only those are expected in
        // what the reader takes.
        buffer.position = 1;
        new app.audio2.GooglePlayServicesHandler(reader).d(500L, buffer);
        Object[] taken = (Object[]) reader.L.get(0);
        assertEquals(500L, taken[0]);
        assertArrayEquals(new byte[]{2, 3}, (byte[]) taken[1]);
        // AppIconHandler as a function hands the value through.
        x4.l_2 value = new x4.l_2();
        assertEquals(value, new app.audio2.AppIconHandler(reader).apply_2(value));
    }
}
