/*
 * Checks two rules in isolation. SseClient.readLoop frames a raw text stream into SseEvent values,
 * and SseConnectionStateHandler turns connect and disconnect reports into error callbacks, log
 * suppression and endpoint changes on SseNotificationHandler. Both are driven directly, with no
 * network and no service.
 */
package app.sse;

import static org.junit.Assert.assertEquals;

import app.notifications.sse.SseBadStatusException;
import app.notifications.sse.SseClient;
import app.notifications.sse.SseConnectionStateHandler;
import app.notifications.sse.SseEvent;
import app.notifications.sse.SseNotificationHandler;
import app.calls.notify.CallNotificationHandler;
import app.calls.notify.ChatNotifier;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rules the SSE jobs rest on: the stream's event framing and the disconnect handling. */
@RunWith(RobolectricTestRunner.class)
public class SseRulesTest {

    @Test
    public void eventsAreFramedByBlankLines() throws Exception {
        SseClient client = new SseClient(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()));
        // The loop is run with the running flag set, as on a live connection.
        client.getRunning().set(true);
        // The stream holds a comment and blank line with no data, an event whose data spans two
        // lines, an event line followed at once by a blank line, and a bare data event.
        Buffer stream = new Buffer().writeUtf8(": hb\n\nevent: chat_message\nid: 7\nretry: 3000\ndata: {\"a\":1,\ndata: \"b\":2}\n\n"
                + "event: lost\n\ndata: {}\n\n");
        List<SseEvent> events = new ArrayList<>();
        // readLoop is a suspend function, so Java calls it inside runBlocking and passes the
        // continuation through by hand.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> SseClient.readLoop(client, stream, e -> {
            events.add(e);
            return kotlin.Unit.INSTANCE;
        }, (kotlin.coroutines.Continuation<? super kotlin.Unit>) continuation));
        // Two data lines are joined with a newline. The event type lost is dropped at its blank
        // line because no data came with it. id 7 and retry 3000 carry over to the next event.
        assertEquals(Arrays.asList(new SseEvent("chat_message", "{\"a\":1,\n\"b\":2}", "7", 3000L),
                new SseEvent(null, "{}", "7", 3000L)), events);
        // An event without a type hashes like any other.
        assertEquals(new SseEvent(null, "{}", "7", 3000L).hashCode(), events.get(1).hashCode());
    }

    @Test
    public void repeatedDisconnectsAreReportedOnceAndTlsErrorsMoveToTheNextEndpoint() {
        Context context = RuntimeEnvironment.getApplication();
        SseNotificationHandler handler = new SseNotificationHandler(context, new ChatNotifier(context), new CallNotificationHandler(context), null);
        List<Throwable> reported = new ArrayList<>();
        handler.onError(error -> {
            reported.add(error);
            return kotlin.Unit.INSTANCE;
        });
        // Two stream endpoints give the TLS failure a next endpoint to move to.
        handler.streamUrls = Arrays.asList("https://a/stream", "https://b/stream");
        SseConnectionStateHandler state = new SseConnectionStateHandler(0, handler);
        state.invoke(false, new SseBadStatusException(503));
        // A second identical 503 is counted as suppressed instead of being reported again.
        state.invoke(false, new SseBadStatusException(503));
        assertEquals(1, reported.size());
        assertEquals(1, handler.suppressedDisconnectLogs);
        // An error whose message names an SSL handshake advances endpointIndex from 0 to 1 and is
        // reported as a new error.
        state.invoke(false, new IOException("SSLHandshakeException: trust anchor not found"));
        assertEquals(1, handler.endpointIndex);
        assertEquals(2, reported.size());
        // A successful connect marks the handler connected and resets the suppression count to 0.
        state.invoke(true, null);
        assertEquals(true, handler.isConnected());
        assertEquals(0, handler.suppressedDisconnectLogs);
    }
}
