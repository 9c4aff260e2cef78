/*
 * Checks that events and results produced off the main thread reach Dart only when the main looper
 * runs, and that they are delivered on the main thread. The share test sends a text intent to the
 * running activity and finds the text on the share event channel only after the looper idles. The
 * sink test wraps a thread-recording EventSink in AnyThreadSink, fires success, error and end from
 * a worker, and counts the messages Dart receives on that channel. The result test does the same
 * for AnyThreadResult and shows that a call already on the main thread is answered without a
 * looper turn.
 */
package pluginsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.callenix.app.MainActivity;
import com.valsaza.webrtc.utils.AnyThreadResult;
import com.valsaza.webrtc.utils.AnyThreadSink;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The webrtc utils' hops (results and event sinks fed from any thread reach Dart on the main thread; the share hop). */
@RunWith(RobolectricTestRunner.class)
public class PluginsAWebrtcUtilsTest {

    @Test
    public void sharedTextReachesDartsShareStream() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        DartExecutor dart = controller.get().getFlutterEngine().getDartExecutor();
        // Sending listen as Dart would gives the share stream a sink for later shares to reach.
        dart.invokeFromDart("com.callenix.app/share", "listen", null);

        // newIntent delivers the send intent to the activity that is already running.
        controller.newIntent(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "see this"));
        assertTrue(dart.eventsOn("com.callenix.app/share").isEmpty()); // hops through the main looper
        // Running the queued main-looper work is what delivers the shared text.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList("see this"), dart.eventsOn("com.callenix.app/share"));
        controller.pause().stop().destroy();
    }

    @Test
    public void sinkEventsFromAnotherThreadReachDartOnTheMainThread() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        DartExecutor dart = controller.get().getFlutterEngine().getDartExecutor();
        List<Thread> threads = Collections.synchronizedList(new ArrayList<>());
        new EventChannel(dart, "webrtc/events").setStreamHandler(new EventChannel.StreamHandler() {
            @Override
            public void onListen(Object arguments, EventChannel.EventSink events) {
                // This sink records the thread of each call before forwarding it to Dart's sink,
                // so the test can check where AnyThreadSink delivered it.
                EventChannel.EventSink onMain = new EventChannel.EventSink() {
                    @Override public void success(Object event) { threads.add(Thread.currentThread()); events.success(event); }
                    @Override public void error(String c, String m, Object d) { threads.add(Thread.currentThread()); events.error(c, m, d); }
                    @Override public void endOfStream() { threads.add(Thread.currentThread()); events.endOfStream(); }
                };
                AnyThreadSink sink = new AnyThreadSink(onMain);
                Thread worker = new Thread(() -> {
                    sink.success("frame");
                    sink.error("E", "lost", null);
                    sink.endOfStream();
                });
                // join keeps onListen blocked until the worker has fired all three calls, so all
                // of them are posted before listen returns.
                worker.start();
                try {
                    worker.join();
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }

            @Override
            public void onCancel(Object arguments) {
            }
        });
        dart.invokeFromDart("webrtc/events", "listen", null);
        // All three calls were posted to the main looper, so none of them has run yet.
        assertTrue(threads.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();

        // Only success puts a value into eventsOn; the error and the end are counted from
        // sentToDart below.
        assertEquals(Collections.singletonList("frame"), dart.eventsOn("webrtc/events"));
        assertEquals(3, threads.size());
        for (Thread t : threads) assertEquals(Looper.getMainLooper().getThread(), t);
        long errors = 0, ends = 0;
        for (DartExecutor.Sent sent : dart.sentToDart) {
            if (!sent.channel.equals("webrtc/events")) continue;
            // A null message marks the end of the stream, and an envelope whose first byte is 1 is
            // an error reply under Flutter's standard method codec.
            if (sent.message == null) ends++;
            else if (sent.message.get(0) == 1) errors++;
        }
        assertEquals(1, errors);
        assertEquals(1, ends);
        controller.pause().stop().destroy();
    }

    @Test
    public void resultErrorFromAnotherThreadIsAnsweredOnTheMainThread() throws Exception {
        List<String> answers = new ArrayList<>();
        MethodChannel.Result dart = new MethodChannel.Result() {
            @Override public void success(Object result) { answers.add("success " + result + " " + Thread.currentThread().getName()); }
            @Override public void error(String c, String m, Object d) { answers.add("error " + c + " " + m + " " + Thread.currentThread().getName()); }
            @Override public void notImplemented() { answers.add("none"); }
        };
        AnyThreadResult result = new AnyThreadResult(dart);
        // The worker thread is named, so a delivery on the wrong thread would show its name in the
        // answer string.
        Thread worker = new Thread(() -> result.error("getUserMedia", "no camera", null), "worker");
        worker.start();
        worker.join();
        // The error was posted rather than called, so nothing is recorded until the looper runs.
        assertTrue(answers.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("error getUserMedia no camera " + Looper.getMainLooper().getThread().getName()), answers);

        result.success("done"); // already on the main thread: answered at once
        assertEquals("success done " + Looper.getMainLooper().getThread().getName(), answers.get(1));
    }
}
