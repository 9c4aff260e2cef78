/*
 * Drives MainActivity's Flutter method and event channels under Robolectric the way Dart would
 * call them. Each test calls invokeFromDart on the activity's DartExecutor and checks the return
 * value, a FlutterException code, or the events the executor records per channel. Calls whose
 * replies come later are submitted on a helper thread, and the main looper is idled until their
 * future completes. Services a call starts are built by hand from the intent the application
 * recorded and driven with startCommand. Static state shared between tests, the connection map and
 * the call-active flag, is reset around each test.
 */
package com.callenix.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telecom.Connection;
import android.telecom.DisconnectCause;
import android.telecom.TelecomManager;
import android.view.ViewGroup;

import app.callalert.IncomingCallAlertController;

import audioswitch.AudioDevice;
import audioswitch.AudioFocusManager;
import audioswitch.AudioSwitch;
import backend.BackendServer;

import com.callenix.app.notifications.calls.CallForegroundService;
import com.callenix.app.notifications.calls.X2ConnectionService;
import com.callenix.app.notifications.fcm.X2FirebaseMessagingService;
import com.callenix.app.notifications.media.MediaPlaybackService;
import com.callenix.app.notifications.mipush.X2MiPushReceiver;
import com.callenix.app.notifications.sse.SseForegroundService;
import com.xiaomi.mipush.sdk.MiPushMessage;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.FlutterException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowTelecomManager;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** The jobs of MainActivity's channels, each played from Dart through the engine stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChannelsJobsTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private DartExecutor dart;
    /**
     * Runs the calls whose replies arrive later, leaving the test thread free to idle the main
     * looper; it is shut down after each test.
     */
    private final ExecutorService dartThread = Executors.newSingleThreadExecutor();

    @Before
    public void start() {
        X2ConnectionService.connections.clear();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        dart = activity.getFlutterEngine().getDartExecutor();
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
    }

    @After
    public void stop() {
        ShadowAudioRecord.clearSource();
        dartThread.shutdownNow();
        controller.pause().stop().destroy();
        CallForegroundService.callActive = false;
    }

    private Object call(String channel, String method, Object args) {
        return dart.invokeFromDart(channel, method, args);
    }

    private static Map<String, Object> args(Object... keyValues) {
        // Keys and values alternate, so args("data", bytes) gives {data=bytes}; an odd count
        // throws ArrayIndexOutOfBoundsException on the last key, and a non-String key throws
        // ClassCastException.
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    private static String errorCode(Runnable call) {
        // Answers the code of the FlutterException the call throws; fail throws when no error is
        // raised, so the final return is never reached.
        try {
            call.run();
        } catch (FlutterException e) {
            return e.code;
        }
        fail("no error answered");
        return null;
    }

    /** Runs the main looper until the condition holds (work on other threads posts back to it). */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // A last idle runs anything posted just as the condition became true; the test fails after
        // five seconds if the condition never holds.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Dart's call whose answer comes later, from another thread, through the main looper. */
    private Future<Object> callLater(String channel, String method, Object args) {
        return dartThread.submit(() -> dart.invokeFromDart(channel, method, args));
    }

    private static Object answer(Future<Object> reply) throws Exception {
        // Idling lets the reply posted to the main looper be delivered; the one-second get then
        // only collects a value that is already there.
        idleUntil(reply::isDone);
        return reply.get(1, TimeUnit.SECONDS);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> lastEvent(String channel) {
        // Events are kept in arrival order, so the last element is the newest; checking for
        // emptiness first gives a readable failure instead of an index error.
        List<Object> events = dart.eventsOn(channel);
        assertFalse("no event on " + channel, events.isEmpty());
        return (Map<String, Object>) events.get(events.size() - 1);
    }

    @SuppressWarnings("unchecked")
    private static List<String> ids(Map<String, Object> event) {
        // Expects the event to hold a devices list of maps, each with a string id; the ids keep
        // the order the event lists them in.
        List<String> ids = new java.util.ArrayList<>();
        for (Object device : (List<Object>) event.get("devices")) {
            ids.add((String) ((Map<String, Object>) device).get("id"));
        }
        return ids;
    }

    @Test
    public void audioRouteSendsTheDevicesOnListenAndOnEachChange() throws Exception {
        String channel = "com.callenix.app/audio_route";
        // Listening sends the current list at once; with no communication devices set up it is
        // earpiece then speaker, together with a snapshot.
        call(channel, "listen", null);
        Map<String, Object> first = lastEvent(channel);
        assertEquals("devicesChanged", first.get("event"));
        assertEquals(List.of("earpiece", "speaker"), ids(first));
        assertNotNull(first.get("snapshot"));

        AudioManager audio = activity.getSystemService(AudioManager.class);
        AudioDeviceInfo wired = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_WIRED_HEADSET).build();
        shadowOf(audio).setAvailableCommunicationDevices(List.of(wired));
        // The plug broadcast rebuilds the list; a wired device's id is the wired_ prefix plus its
        // AudioDeviceInfo id, and it comes before earpiece and speaker.
        activity.sendBroadcast(new Intent(AudioManager.ACTION_HEADSET_PLUG));
        shadowOf(Looper.getMainLooper()).idle();
        Map<String, Object> plugged = lastEvent(channel);
        assertEquals(List.of("wired_" + wired.getId(), "earpiece", "speaker"), ids(plugged));

        int before = dart.eventsOn(channel).size();
        AudioDeviceInfo usb = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_USB_HEADSET).build();
        // No broadcast is sent for the USB device; addOutputDevice with notify set fires the
        // registered device callbacks, which must add at least one event listing the device.
        shadowOf(audio).addAvailableCommunicationDevice(usb, false);
        shadowOf(audio).addOutputDevice(usb, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dart.eventsOn(channel).size() > before);
        assertTrue(ids(lastEvent(channel)).contains("usb_" + usb.getId()));

        // After cancel, a further plug broadcast must add no event, so cancelling stops both the
        // broadcast and the callback paths.
        call(channel, "cancel", null);
        int afterCancel = dart.eventsOn(channel).size();
        activity.sendBroadcast(new Intent(AudioManager.ACTION_HEADSET_PLUG));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(afterCancel, dart.eventsOn(channel).size());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void nativeAudioCapturesFramesAndCountsPlayback() throws Exception {
        // Each read sleeps 20 ms, fills the requested range with 7 and reports the full size, so
        // capture yields filled frames at a steady pace; an interrupt makes a read return 0 bytes.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    return 0;
                }
                java.util.Arrays.fill(audioData, offsetInBytes, offsetInBytes + sizeInBytes, (byte) 7);
                return sizeInBytes;
            }
        });
        String channel = "com.callenix.app/quic_audio";
        String capture = "com.callenix.app/quic_audio_capture";
        AudioManager audio = activity.getSystemService(AudioManager.class);
        // Listening on the capture channel before starting gives the frames somewhere to arrive;
        // starting capture switches the audio mode to communication.
        call(capture, "listen", null);
        assertEquals(Boolean.TRUE, call(channel, "startCapture", null));
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());
        idleUntil(() -> !dart.eventsOn(capture).isEmpty());
        byte[] frame = (byte[]) dart.eventsOn(capture).get(0);
        // Each captured frame is expected to be 1920 bytes, filled with the source's 7s.
        assertEquals(1920, frame.length);
        assertEquals(7, frame[0]);

        assertEquals(Boolean.TRUE, call(channel, "startPlayback", null));
        // 1000 bytes by a single write plus 3000 by a batch give a ring total of 4000; the stats
        // also report a capacity of 48000 and hold 13 entries in all.
        assertEquals(Boolean.TRUE, call(channel, "writePlayback", args("data", new byte[1000])));
        assertEquals(Boolean.TRUE, call(channel, "writePlaybackBatch", args("data", new byte[3000])));
        Map<String, Object> stats = (Map<String, Object>) call(channel, "getPlaybackStats", null);
        assertEquals(4000L, ((Number) stats.get("ringTotalWritten")).longValue());
        assertEquals(48000, stats.get("ringCapacity"));
        assertEquals(13, stats.size());
        // A write with no data is rejected with INVALID_ARG rather than counted.
        assertEquals("INVALID_ARG", errorCode(() -> call(channel, "writePlayback", args())));

        assertEquals(Boolean.TRUE, call(channel, "stopCapture", null));
        // A capture started again after a stop: dispose still restores the mode from before the first.
        assertEquals(Boolean.TRUE, call(channel, "startCapture", null));
        assertEquals(Boolean.TRUE, call(channel, "stopCapture", null));
        assertEquals(Boolean.TRUE, call(channel, "stopPlayback", null));
        stats = (Map<String, Object>) call(channel, "getPlaybackStats", null);
        // Stopping playback resets the written total to 0; dispose then puts the audio mode back
        // to normal.
        assertEquals(0L, ((Number) stats.get("ringTotalWritten")).longValue());
        assertEquals(Boolean.TRUE, call(channel, "dispose", null));
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
        // getInfo is not handled on this channel, so the executor answers NOT_IMPLEMENTED rather
        // than an error.
        assertSame(DartExecutor.NOT_IMPLEMENTED, call(channel, "getInfo", null));
    }

    @Test
    public void appIconSwitchesTheEnabledAlias() {
        String channel = "com.callenix.app/app_icon";
        assertEquals("DefaultIcon", call(channel, "getCurrentIcon", null));
        // setIcon enables the alias component of the same name; an unknown name answers
        // ICON_CHANGE_FAILED and leaves the current alias enabled.
        assertEquals(Boolean.TRUE, call(channel, "setIcon", args("iconName", "DefaultIcon")));
        ComponentName alias = new ComponentName(activity, "com.callenix.app.DefaultIcon");
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                activity.getPackageManager().getComponentEnabledSetting(alias));
        assertEquals("DefaultIcon", call(channel, "getCurrentIcon", null));
        assertEquals("ICON_CHANGE_FAILED", errorCode(() -> call(channel, "setIcon", args("iconName", "NoSuchIcon"))));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                activity.getPackageManager().getComponentEnabledSetting(alias));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void settingsOpenTheFirstScreenThatResolves() {
        String channel = "com.callenix.app/battery_settings";
        // With nothing resolvable, the call reports opened false and lists the two settings
        // actions it tried, in the order tried; the overlay screen also fails to open.
        Map<String, Object> none = (Map<String, Object>) call(channel, "openOptimizationSettings", null);
        assertEquals(Boolean.FALSE, none.get("opened"));
        assertEquals(List.of("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS",
                "android.settings.APPLICATION_DETAILS_SETTINGS"), none.get("tried"));
        assertEquals(Boolean.FALSE, call(channel, "openOverlaySettings", null));

        // The manufacturer is written into the static Build field, which changes the screens
        // tried; once the vendor autostart activity is registered it resolves first, so it opens
        // with fallback false and is the next activity started.
        ReflectionHelpers.setStaticField(android.os.Build.class, "MANUFACTURER", "Xiaomi");
        ComponentName autostart = new ComponentName("com.miui.securitycenter",
                "com.miui.permcenter.autostart.AutoStartManagementActivity");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(autostart);
        Map<String, Object> opened = (Map<String, Object>) call(channel, "openOptimizationSettings", null);
        assertEquals(Boolean.TRUE, opened.get("opened"));
        assertEquals(Boolean.FALSE, opened.get("fallback"));
        assertEquals(autostart.flattenToString(), opened.get("target"));
        assertEquals(autostart, shadowOf(activity).getNextStartedActivity().getComponent());

        // The info reflects the manufacturer set above and reports that battery optimization is
        // needed and not being ignored; overlays are not allowed yet while notifications are.
        Map<String, Object> info = (Map<String, Object>) call(channel, "getOptimizationInfo", null);
        assertEquals("Xiaomi", info.get("manufacturer"));
        assertEquals(Boolean.TRUE, info.get("needsOptimization"));
        assertEquals(Boolean.FALSE, info.get("ignoringBatteryOptimizations"));
        Map<String, Object> readiness = (Map<String, Object>) call(channel, "getCallReadinessInfo", null);
        assertEquals(Boolean.FALSE, readiness.get("canDrawOverlays"));
        assertEquals(Boolean.TRUE, readiness.get("notificationsEnabled"));

        // The overlay intent resolves only once a ResolveInfo is registered for exactly this
        // action and package URI; then openOverlaySettings answers true and starts that intent.
        Intent overlay = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                Uri.parse("package:" + activity.getPackageName()));
        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new android.content.pm.ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "com.android.settings.Overlay";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(overlay, settings);
        assertEquals(Boolean.TRUE, call(channel, "openOverlaySettings", null));
        assertEquals(overlay.getAction(), shadowOf(activity).getNextStartedActivity().getAction());
        assertSame(DartExecutor.NOT_IMPLEMENTED, call(channel, "noSuchMethod", null));
    }

    @Test
    public void filesArePickedAndSaved() throws Exception {
        String channel = "com.callenix.app/files";
        // pickDocument does not answer until the chooser's result comes back, so it runs on the
        // helper thread while the test waits for the chooser to be started for a result.
        Future<Object> picked = callLater(channel, "pickDocument", null);
        idleUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent content = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_GET_CONTENT, content.getAction());

        Uri doc = Uri.parse("content://docs/report.pdf");
        // The document's bytes are registered before the result is delivered, so the copy the
        // answered path points to holds 1, 2, 3 and the path ends with the document's name.
        shadowOf(activity.getContentResolver()).registerInputStream(doc, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(doc));
        String path = (String) answer(picked);
        assertTrue(path.endsWith("report.pdf"));
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(path).toPath()));

        // The save is expected to insert into Downloads and answer item 1; registering an output
        // stream for that URI captures the written bytes, and the insert carries the display name.
        Uri saved = Uri.withAppendedPath(MediaStore.Downloads.EXTERNAL_CONTENT_URI, "1");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        shadowOf(activity.getContentResolver()).registerOutputStream(saved, written);
        Object where = answer(callLater(channel, "saveToDownloads", args("fileName", "note.txt", "data", new byte[]{9, 8})));
        assertEquals(saved.toString(), where);
        assertArrayEquals(new byte[]{9, 8}, written.toByteArray());
        assertEquals("note.txt", shadowOf(activity.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME));

        // Without data the save answers INVALID_ARGS, spelled differently from the INVALID_ARG
        // other channels use.
        assertEquals("INVALID_ARGS", errorCode(() -> call(channel, "saveToDownloads", args("fileName", "x.txt"))));
    }

    @Test
    public void pickCancelledAnswersNull() throws Exception {
        // pickMultipleDocuments must set the allow-multiple extra; a cancelled result answers null
        // and leaves no pending file result on the activity.
        Future<Object> picked = callLater("com.callenix.app/files", "pickMultipleDocuments", null);
        idleUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent content = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertTrue(content.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertEquals(null, answer(picked));
        assertEquals(null, activity.pendingFileResult);
    }

    @Test
    public void proximityHoldsAndReleasesTheWakeLock() {
        String channel = "com.callenix.app/proximity";
        PowerManager power = RuntimeEnvironment.getApplication().getSystemService(PowerManager.class);
        // With the proximity level unsupported both calls answer false; once supported, enabling
        // acquires a wake lock with the expected tag.
        shadowOf(power).setIsWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, false);
        assertEquals(Boolean.FALSE, call(channel, "isSupported", null));
        assertEquals(Boolean.FALSE, call(channel, "setEnabled", args("enabled", true)));

        shadowOf(power).setIsWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, true);
        assertEquals(Boolean.TRUE, call(channel, "isSupported", null));
        assertEquals(Boolean.TRUE, call(channel, "setEnabled", args("enabled", true)));
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        assertEquals("callenix:call_proximity", shadowOf(lock).getTag());
        // Enabling again still answers true; setEnabled answers false when disabling and the lock
        // is released.
        assertEquals(Boolean.TRUE, call(channel, "setEnabled", args("enabled", true)));
        assertEquals(Boolean.FALSE, call(channel, "setEnabled", args("enabled", false)));
        assertFalse(lock.isHeld());
    }

    @Test
    public void playServicesAnswersWhetherInstalledAndEnabled() {
        String channel = "com.callenix.app/gms";
        // The package must be both installed and enabled: absent answers false, installed but
        // disabled also answers false, and only enabled answers true.
        assertEquals(Boolean.FALSE, call(channel, "hasGooglePlayServices", null));
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        gms.applicationInfo = new ApplicationInfo();
        gms.applicationInfo.packageName = gms.packageName;
        gms.applicationInfo.enabled = false;
        shadowOf(activity.getPackageManager()).installPackage(gms);
        assertEquals(Boolean.FALSE, call(channel, "hasGooglePlayServices", null));
        gms.applicationInfo.enabled = true;
        shadowOf(activity.getPackageManager()).installPackage(gms);
        assertEquals(Boolean.TRUE, call(channel, "hasGooglePlayServices", null));
    }

    @Test
    public void connectivityAnswersTheTransportsAndStreamsChanges() {
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        Network network = cm.getActiveNetwork();
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        // Capabilities with the wifi and VPN transports are answered as the list wifi, vpn, in
        // that order.
        shadowOf(cm).setNetworkCapabilities(network, wifi);
        assertEquals(List.of("wifi", "vpn"), call("dev.fluttercommunity.plus/connectivity", "check", null));

        String status = "dev.fluttercommunity.plus/connectivity_status";
        // Listening posts the current transports once; a capabilities change delivered to every
        // registered callback adds one event, mobile for cellular, and cancel must unregister all
        // callbacks.
        call(status, "listen", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(List.of("wifi", "vpn")), dart.eventsOn(status));
        NetworkCapabilities mobile = ShadowNetworkCapabilities.newInstance();
        shadowOf(mobile).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(mobile).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onCapabilitiesChanged(network, mobile);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("mobile"), dart.eventsOn(status).get(1));
        call(status, "cancel", null);
        assertTrue(shadowOf(cm).getNetworkCallbacks().isEmpty());
    }

    @Test
    public void audioSwitchActivatesTheChosenRoute() {
        Context context = RuntimeEnvironment.getApplication();
        AudioManager audio = context.getSystemService(AudioManager.class);
        AudioManager.OnAudioFocusChangeListener listener = focusChange -> { };
        // The switch is built directly around a focus manager with a no-op listener. Speakerphone
        // turns the speaker on and any other device turns it off, so each non-speaker case first
        // switches the speaker back on to prove the change.
        AudioFocusManager focus = new AudioFocusManager(context, null, audio, listener);
        AudioSwitch audioSwitch = new AudioSwitch(context, listener, null, null, Collections.emptyList(), focus);
        audioSwitch.activate(new AudioDevice.Speakerphone());
        assertTrue(audio.isSpeakerphoneOn());
        audioSwitch.activate(new AudioDevice.Earpiece());
        assertFalse(audio.isSpeakerphoneOn());
        audioSwitch.activate(new AudioDevice.Speakerphone());
        audioSwitch.activate(new AudioDevice.WiredHeadset());
        assertFalse(audio.isSpeakerphoneOn());
        audioSwitch.activate(new AudioDevice.Speakerphone());
        audioSwitch.activate(new AudioDevice.BluetoothHeadset2());
        assertFalse(audio.isSpeakerphoneOn());

        // Requesting focus puts the mode into communication, and restoring returns it to normal.
        focus.requestAudioFocus();
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());
        focus.restoreAudioState();
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
    }

    @Test
    public void sseEventsAndCallActionsReachDartThroughTheSseSink() {
        String sse = "com.callenix.app/sse_events";
        // The event emitted before listen is idled through but must not reach Dart.
        activity.emitEvent(Collections.singletonMap("type", "before_listen"));
        shadowOf(Looper.getMainLooper()).idle();
        call(sse, "listen", null);
        activity.emitEvent(Collections.singletonMap("type", "call_ended"));
        // The decline broadcast names its receiver explicitly and carries a padded call id; the
        // action event must arrive with type call_action, action decline and the id trimmed to c7.
        Context context = RuntimeEnvironment.getApplication();
        context.sendBroadcast(new Intent(com.callenix.app.notifications.actions.CallActions.ACTION_DECLINE)
                .setClass(context, com.callenix.app.notifications.actions.DeclineCallReceiver.class).putExtra("call_id", " c7 "));
        shadowOf(Looper.getMainLooper()).idle();
        List<Object> events = dart.eventsOn(sse);
        assertEquals(2, events.size()); // nothing is kept for Dart before it listens
        assertEquals(Collections.singletonMap("type", "call_ended"), events.get(0));
        Map<?, ?> action = (Map<?, ?>) events.get(1);
        assertEquals("call_action", action.get("type"));
        assertEquals("decline", ((Map<?, ?>) action.get("data")).get("action"));
        assertEquals("c7", ((Map<?, ?>) action.get("data")).get("call_id"));
    }

    /** The service intent MainActivity started last, as the OS hands it to the service. */
    private static Intent startedService() {
        // Each call removes the intent it returns from the recorded list, so consecutive calls
        // walk through started services in order.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    @Test
    public void sessionStoredFromDartReceiptsAnFcmChat() throws Exception {
        try (BackendServer backend = new BackendServer()) {
            // A local backend issues the token pair; the session stored with them through the
            // sessions channel is what the messaging service later authenticates with.
            String[] tokens = backend.issueTokens();
            call("com.callenix.app/sessions", "upsertSession", args("slot_id", "ab12cd", "auth_token", tokens[0],
                    "refresh_token", tokens[1], "api_base_url", backend.apiBaseUrl(), "device_id", "dev-1", "linked_user_id", 7, "state", "active"));
            Intent chat = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("type", "chat_message").putExtra("chat_id", "5")
                    .putExtra("message_id", "m1").putExtra("sender_id", "8").putExtra("text", "hi");
            // The chat push is delivered by building the messaging service with the event intent;
            // the test then waits for the delivery receipt to reach the backend with the stored
            // access token as bearer.
            Robolectric.buildService(X2FirebaseMessagingService.class, chat).create().startCommand(0, 1);
            idleUntil(() -> !backend.requestsStartingWith("POST /api/v1/chat/").isEmpty());
            assertEquals("POST /api/v1/chat/5/messages/m1/delivered Bearer " + tokens[0], backend.requestsStartingWith("POST /api/v1/chat/").get(0));
        }
    }

    @Test
    public void missingArgumentsAnswerInvalidArg() {
        // A session missing its other fields is rejected and nothing is stored, so no auth token
        // exists; endCall without a call id is rejected the same way.
        assertEquals("INVALID_ARG", errorCode(() -> call("com.callenix.app/sessions", "upsertSession", args("auth_token", "t"))));
        assertNull(new app.auth.SessionStore(activity).getAuthToken());
        assertEquals("INVALID_ARG", errorCode(() -> call("com.callenix.app/calls", "endCall", args("callerName", "Anna"))));
        // restart is not handled on the SSE control channel and answers NOT_IMPLEMENTED.
        assertSame(DartExecutor.NOT_IMPLEMENTED, call("com.callenix.app/sse", "restart", null));
    }

    @Test
    public void sseStartReloadAndStopReachTheService() {
        // Each method starts the SSE service with an action built from the method name in upper
        // case, so reload gives the SSE_RELOAD action.
        for (String method : new String[] {"start", "reload", "stop"}) {
            call("com.callenix.app/sse", method, null);
            Intent intent = startedService();
            assertEquals(SseForegroundService.class.getName(), intent.getComponent().getClassName());
            assertEquals("com.callenix.app.SSE_" + method.toUpperCase(), intent.getAction());
        }
    }

    @Test
    public void mediaNotificationShowsChangesAndGoes() {
        String channel = "com.callenix.app/media_notification";
        ShadowNotificationManager notifications = shadowOf(activity.getSystemService(NotificationManager.class));
        // start carries the notification fields; the service runs only when built by hand with the
        // intent MainActivity started, after which notification 9301 shows the title.
        call(channel, "start", args("media_id", "v-1", "title", "Voice", "subtitle", "Anna", "is_playing", false, "duration_ms", 60_000));
        ServiceController<MediaPlaybackService> media = Robolectric.buildService(MediaPlaybackService.class, startedService()).create().startCommand(0, 1);
        assertEquals("Voice", notifications.getNotification(9301).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // A paused start still answers startForegroundService.
        assertEquals(9301, shadowOf(media.get()).getLastForegroundNotificationId());
        call(channel, "update", args("title", "Voice 2"));
        // Each change reaches the service only when its next intent is delivered with a rising
        // start id; the duration from start is kept across the update.
        media.withIntent(startedService()).startCommand(0, 2);
        assertEquals("Voice 2", notifications.getNotification(9301).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(60_000L, media.get().mediaState.durationMs);
        call(channel, "stop", null);
        // After stop and its intent is delivered, notification 9301 is gone.
        media.withIntent(startedService()).startCommand(0, 3);
        assertNull(notifications.getNotification(9301));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void selectDeviceRoutesAKnownIdOnly() {
        String channel = "com.callenix.app/audio_route";
        // A known id routes to that device; an unknown id answers false, yet the snapshot still
        // records it as the requested device.
        AudioManager audio = activity.getSystemService(AudioManager.class);
        AudioDeviceInfo wired = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_WIRED_HEADSET).build();
        shadowOf(audio).setAvailableCommunicationDevices(List.of(wired));
        assertEquals(Boolean.TRUE, call(channel, "selectDevice", args("deviceId", "wired_" + wired.getId())));
        assertSame(wired, audio.getCommunicationDevice());
        assertEquals(Boolean.FALSE, call(channel, "selectDevice", args("deviceId", "usb_1")));
        Map<String, Object> snapshot = (Map<String, Object>) call(channel, "getStateSnapshot", null);
        assertEquals("usb_1", snapshot.get("requestedCommunicationDeviceId"));
    }

    @Test
    public void textSharedAtAColdStartReachesDartOnce() {
        // A cold start with shared text, then listen, cancel, listen again, must still yield the
        // text exactly once.
        ActivityController<MainActivity> shared = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "hello")).setup();
        DartExecutor sharedDart = shared.get().getFlutterEngine().getDartExecutor();
        String channel = "com.callenix.app/share";
        sharedDart.invokeFromDart(channel, "listen", null);
        sharedDart.invokeFromDart(channel, "cancel", null);
        sharedDart.invokeFromDart(channel, "listen", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("hello"), sharedDart.eventsOn(channel));
        shared.pause().stop().destroy();
    }

    @Test
    public void miPushInvitePostsOnACreatedChannel() {
        // A pass-through message whose JSON content is a call invite; the notification posted
        // under the call id and id 4200 must use a channel that exists on the NotificationManager.
        MiPushMessage invite = new MiPushMessage();
        invite.setPassThrough(1);
        invite.setContent("{\"type\":\"call_invite\",\"call_id\":\"m7\",\"caller_name\":\"Vera\",\"chat_id\":9}");
        activity.sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setClass(activity, X2MiPushReceiver.class).putExtra("key_message", invite));
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = activity.getSystemService(NotificationManager.class);
        Notification posted = shadowOf(notifications).getNotification("m7", 4200);
        assertNotNull(notifications.getNotificationChannel(posted.getChannelId()));
    }

    @Test
    public void startCallRunsTheCallServiceUntilStopCall() {
        // The call service runs only when built with the intent startCall recorded; it sets the
        // static active flag and posts notification 4201, and stopCall's intent clears both.
        call("com.callenix.app/calls", "startCall", args("callId", "c-1", "callerName", "Anna", "chatId", 5, "phase", "connected"));
        ServiceController<CallForegroundService> service = Robolectric.buildService(CallForegroundService.class, startedService()).create().startCommand(0, 1);
        assertTrue(CallForegroundService.callActive);
        assertNotNull(shadowOf(activity.getSystemService(NotificationManager.class)).getNotification(4201));
        call("com.callenix.app/calls", "stopCall", args("callId", "c-1"));
        service.withIntent(startedService()).startCommand(0, 2);
        assertFalse(CallForegroundService.callActive);
        assertNull(shadowOf(activity.getSystemService(NotificationManager.class)).getNotification(4201));
    }

    @Test
    public void reportedCallsRingAndEndCallEndsOne() {
        // ALLOW_ALL makes the telecom manager accept the reported calls; each connection is kept
        // by call id, rings, and has an address built from its call id.
        shadowOf(activity.getSystemService(TelecomManager.class)).setCallRequestMode(ShadowTelecomManager.CallRequestMode.ALLOW_ALL);
        call("com.callenix.app/calls", "reportIncomingCall", args("callId", "t-1", "callerName", "Anna"));
        call("com.callenix.app/calls", "reportIncomingCall", args("callId", "t-2", "callerName", "Boris", "withVideo", true));
        for (String callId : new String[] {"t-1", "t-2"}) {
            Connection connection = X2ConnectionService.connections.get(callId);
            assertEquals(Connection.STATE_RINGING, connection.getState());
            assertEquals(Uri.fromParts("callenix", callId, null), connection.getAddress());
        }
        Connection first = X2ConnectionService.connections.get("t-1");
        // Ending one call disconnects it with cause LOCAL while the other keeps ringing.
        call("com.callenix.app/calls", "endCall", args("callId", "t-1"));
        assertEquals(DisconnectCause.LOCAL, first.getDisconnectCause().getCode());
        assertEquals(Connection.STATE_RINGING, X2ConnectionService.connections.get("t-2").getState());
    }

    @Test
    public void placeCallDials() {
        // An outgoing call creates a dialing connection with the given name as its caller display
        // name.
        shadowOf(activity.getSystemService(TelecomManager.class)).setCallRequestMode(ShadowTelecomManager.CallRequestMode.ALLOW_ALL);
        call("com.callenix.app/calls", "placeCall", args("callId", "o-1", "callerName", "Anna"));
        Connection connection = X2ConnectionService.connections.get("o-1");
        assertEquals(Connection.STATE_DIALING, connection.getState());
        assertEquals("Anna", connection.getCallerDisplayName());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void ongoingOverlayMuteReachesDart() {
        // Overlay drawing is allowed and the events channel is listened to first, so the mute
        // action has somewhere to go.
        ShadowSettings.setCanDrawOverlays(true);
        call("com.callenix.app/sse_events", "listen", null);
        call("com.callenix.app/calls", "showOngoingOverlay", args("callId", "c-9", "chatId", 5));
        // Clicking the bubble's first child must send a mute action with the call id; hideOverlay
        // then starts the overlay service with the hide action.
        CallOverlayService overlay = Robolectric.buildService(CallOverlayService.class, startedService()).create().startCommand(0, 1).get();
        ((ViewGroup) overlay.bubbleView).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Map<String, Object> data = (Map<String, Object>) lastEvent("com.callenix.app/sse_events").get("data");
        assertEquals("mute", data.get("action"));
        assertEquals("c-9", data.get("call_id"));
        call("com.callenix.app/calls", "hideOverlay", null);
        assertEquals(CallOverlayService.ACTION_HIDE, startedService().getAction());
    }

    @Test
    public void inviteDuringACallPlaysTheCallWaitingTone() {
        // A call is made active first, so the invite that follows arrives during a call.
        call("com.callenix.app/calls", "startCall", args("callId", "c-1", "phase", "connected"));
        Robolectric.buildService(CallForegroundService.class, startedService()).create().startCommand(0, 1);
        // Registering media info for the default ringtone keeps a player created for it from
        // failing under Robolectric.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Settings.System.DEFAULT_RINGTONE_URI), new ShadowMediaPlayer.MediaInfo(3000, 0));
        Intent invite = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("type", "call_invite").putExtra("call_id", "c-2")
                .putExtra("caller_name", "Вера").putExtra("chat_id", "9");
        Robolectric.buildService(X2FirebaseMessagingService.class, invite).create().startCommand(0, 1);
        // During a call the invite sets up the tone generator, leaves the ringtone unset and does
        // not vibrate.
        assertNotNull(IncomingCallAlertController.toneGenerator);
        assertNull(IncomingCallAlertController.ringtone);
        assertFalse(shadowOf(activity.getSystemService(Vibrator.class)).isVibrating());
    }
}
