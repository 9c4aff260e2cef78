/*
 * Exercises X2ConnectionService's self-managed connections: incoming and outgoing creation,
 * answer, reject, the unanswered watchdog, ending by call id and one-time phone-account
 * registration. Connections live in the static connections map keyed by call id. User actions
 * reach the app through the static CallActions.listener, which the tests replace so that they
 * record each event. Because both are static, setUp clears the map and installs the listener, and
 * tearDown removes the listener.
 */
package app.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.telecom.Connection;
import android.telecom.ConnectionRequest;
import android.telecom.DisconnectCause;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;

import com.callenix.app.notifications.actions.CallActions;
import com.callenix.app.notifications.calls.CallConnection;
import com.callenix.app.notifications.calls.X2ConnectionService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The self-managed telecom connection service. */
@RunWith(RobolectricTestRunner.class)
public class CallsTelecomTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The events the connections report through CallActions.listener, in order.
     */
    private final List<CallActions.CallActionEvent> actions = new ArrayList<>();
    private X2ConnectionService service;
    private PhoneAccountHandle handle;

    @Before
    public void setUp() {
        X2ConnectionService.connections.clear();
        // The listener is a Kotlin function type, so the lambda must return Unit.
        CallActions.listener = event -> {
            actions.add(event);
            return kotlin.Unit.INSTANCE;
        };
        service = Robolectric.setupService(X2ConnectionService.class);
        // The handle uses account id callenix_voip, the one registerPhoneAccount is checked to
        // register.
        handle = new PhoneAccountHandle(new ComponentName(context, X2ConnectionService.class), "callenix_voip");
    }

    @After
    public void tearDown() {
        CallActions.listener = null;
    }

    /**
     * Builds an incoming request with no address. The connection takes its address, name and video
     * flag from these extras.
     */
    private CallConnection incoming(String callId) {
        Bundle extras = new Bundle();
        extras.putString("call_id", callId);
        extras.putString("caller_name", "Анна");
        extras.putBoolean("with_video", true);
        return (CallConnection) service.onCreateIncomingConnection(handle, new ConnectionRequest(handle, null, extras));
    }

    @Test
    public void incomingConnectionRingsAndAnswers() {
        CallConnection conn = incoming("t-1");
        // A new connection rings, is addressed as callenix:t-1, shows the caller name, is
        // self-managed and is stored under its call id. Answering makes it active, reports answer
        // and opens the call screen.
        assertEquals(Connection.STATE_RINGING, conn.getState());
        assertEquals(Uri.fromParts("callenix", "t-1", null), conn.getAddress());
        assertEquals("Анна", conn.getCallerDisplayName());
        assertEquals(Connection.PROPERTY_SELF_MANAGED, conn.getConnectionProperties() & Connection.PROPERTY_SELF_MANAGED);
        assertSame(conn, X2ConnectionService.connections.get("t-1"));

        conn.onAnswer();
        assertEquals(Connection.STATE_ACTIVE, conn.getState());
        assertEquals("answer", actions.get(0).action);
        Intent screen = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CallActions.ACTION_OPEN_CALL_SCREEN, screen.getAction());
        assertEquals("t-1", screen.getStringExtra("call_id"));
        // Answered: the watchdog no longer fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70));
        // Seventy seconds covers the 64–66 s window in which an unanswered connection is dropped.
        assertEquals(Connection.STATE_ACTIVE, conn.getState());
    }

    @Test
    public void rejectRunsTheDeclineReceiver() {
        CallConnection conn = incoming("t-2");
        // Reject reports decline for the call, disconnects with REJECTED and drops the connection
        // from the map.
        conn.onReject();
        assertEquals("decline", actions.get(0).action);
        assertEquals("t-2", actions.get(0).callId);
        assertEquals(DisconnectCause.REJECTED, conn.getDisconnectCause().getCode());
        assertFalse(X2ConnectionService.connections.containsKey("t-2"));
    }

    @Test
    public void unansweredConnectionIsMissedAfter65Seconds() {
        CallConnection conn = incoming("t-3");
        // The watchdog falls between 64 s and 66 s. After it fires, the connection is disconnected
        // as MISSED, removed, and reported as a decline.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(64));
        assertEquals(Connection.STATE_RINGING, conn.getState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Connection.STATE_DISCONNECTED, conn.getState());
        assertEquals(DisconnectCause.MISSED, conn.getDisconnectCause().getCode());
        assertFalse(X2ConnectionService.connections.containsKey("t-3"));
        assertEquals("decline", actions.get(0).action);
    }

    @Test
    public void endCallEndsLocallyAndOutgoingDials() {
        CallConnection conn = incoming("t-4");
        // Ending by call id disconnects with LOCAL and removes the map entry.
        X2ConnectionService.CallControl.INSTANCE.endCall("t-4");
        assertEquals(DisconnectCause.LOCAL, conn.getDisconnectCause().getCode());
        assertNull(X2ConnectionService.connections.get("t-4"));
        // A second request for the same call ends the connection it replaces.
        CallConnection first = incoming("t-5");
        CallConnection second = incoming("t-5");
        assertEquals(DisconnectCause.LOCAL, first.getDisconnectCause().getCode());
        assertEquals(Connection.STATE_RINGING, second.getState());

        Bundle extras = new Bundle();
        extras.putString("call_id", "o-1");
        // Outgoing requests start in DIALING and carry a fixed display name instead of a caller's.
        Connection out = service.onCreateOutgoingConnection(handle, new ConnectionRequest(handle, null, extras));
        assertEquals(Connection.STATE_DIALING, out.getState());
        assertEquals("Исходящий звонок", out.getCallerDisplayName());
    }

    @Test
    public void phoneAccountIsRegisteredOnce() throws Exception {
        // phoneAccountRegistered is a private static flag. Reflection resets it so that an earlier
        // test cannot make this first registration a no-op.
        java.lang.reflect.Field registered = X2ConnectionService.class.getDeclaredField("phoneAccountRegistered");
        registered.setAccessible(true);
        registered.setBoolean(null, false);
        TelecomManager telecom = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        X2ConnectionService.CallControl.INSTANCE.registerPhoneAccount(context);
        assertTrue(shadowOf(telecom).getSelfManagedPhoneAccounts().contains(handle));
        // After unregistering, a second call registers nothing, so the flag alone decides whether
        // registration runs.
        telecom.unregisterPhoneAccount(handle);
        X2ConnectionService.CallControl.INSTANCE.registerPhoneAccount(context);
        assertEquals(0, shadowOf(telecom).getAllPhoneAccountsCount());
    }
}
