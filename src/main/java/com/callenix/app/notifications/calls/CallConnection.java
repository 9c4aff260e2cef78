/*
 * Models one VoIP call for Android's telecom framework, keyed by callId in the shared
 * X2ConnectionService.connections map. Answer and reject are forwarded by building an intent and
 * calling AnswerCallReceiver or DeclineCallReceiver's onReceive directly on the current thread.
 * Abort, disconnect and reject each cancel any pending timeout, set a disconnect cause, destroy
 * the connection and remove it from the map under the map's lock. Every callback cancels the
 * timeout first, so a scheduled timeout cannot fire after the user or system has acted.
 */
package com.callenix.app.notifications.calls;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.telecom.Connection;
import android.telecom.DisconnectCause;
import android.util.Log;

import com.callenix.app.notifications.actions.AnswerCallReceiver;
import com.callenix.app.notifications.actions.DeclineCallReceiver;

import java.util.Map;

public final class CallConnection extends Connection {
    /**
     * This class never assigns a non-null runnable here; it only clears it. A runnable assigned
     * from outside is expected to be posted on this connection's handler.
     */
    public Runnable pendingTimeout;
    public final Context context;
    public final String callId;
    public final String callerName;
    public final boolean withVideo;
    public final Handler handler;

    public CallConnection(Context context, String callId, String callerName, boolean withVideo) {
        this.context = context;
        this.callId = callId;
        this.callerName = callerName;
        this.withVideo = withVideo;
        // The handler is bound to the main looper, so posted runnables run on the main thread
        // whichever thread built the connection.
        this.handler = new Handler(Looper.getMainLooper());
        setConnectionProperties(128);
        setAudioModeIsVoip(true);
    }

    /**
     * This is a no-op when no timeout is set, and clearing the field makes repeated calls
     * harmless.
     */
    public final void cancelPendingTimeout() {
        Runnable runnable = this.pendingTimeout;
        if (runnable != null) {
            this.handler.removeCallbacks(runnable);
        }
        this.pendingTimeout = null;
    }

    @Override
    public final void onAbort() {
        Log.i("X2Connection", "onAbort callId=" + this.callId);
        cancelPendingTimeout();
        setDisconnected(new DisconnectCause(0));
        destroy();
        Map connections = X2ConnectionService.connections;
        // The map is shared across connections, so removal locks on it, and the lock is held only
        // for the removal.
        synchronized (connections) {
            connections.remove(this.callId);
        }
    }

    @Override
    public final void onAnswer() {
        String str = this.callId;
        Log.i("X2Connection", "onAnswer callId=" + str);
        cancelPendingTimeout();
        // The call is made active before the bridge runs, so it stays active even if the answer
        // receiver throws.
        setActive();
        Intent intent = new Intent();
        intent.setAction("com.callenix.app.ACTION_CALL_ANSWER");
        intent.putExtra("call_id", str);
        intent.putExtra("caller_name", this.callerName);
        intent.putExtra("with_video", this.withVideo);
        Throwable failure = null;
        try {
            new AnswerCallReceiver().onReceive(this.context, intent);
        } catch (Throwable e) {
            failure = e;
        }
        // A bridge failure is only logged as a warning; the answer is not rolled back.
        if (failure != null) {
            Log.w("X2Connection", "onAnswer bridge failed for " + str + ": " + failure.getMessage());
        }
    }

    @Override
    public final void onDisconnect() {
        Log.i("X2Connection", "onDisconnect callId=" + this.callId);
        cancelPendingTimeout();
        setDisconnected(new DisconnectCause(2));
        destroy();
        Map connections = X2ConnectionService.connections;
        synchronized (connections) {
            connections.remove(this.callId);
        }
    }

    @Override
    public final void onReject() {
        Log.i("X2Connection", "onReject callId=" + this.callId);
        cancelPendingTimeout();
        Intent intent = new Intent();
        intent.setAction("com.callenix.app.ACTION_CALL_DECLINE");
        intent.putExtra("call_id", this.callId);
        Throwable failure = null;
        // The decline bridge runs before teardown, and its failure is caught, so the connection is
        // still disconnected, destroyed and removed from the map.
        try {
            new DeclineCallReceiver().onReceive(this.context, intent);
        } catch (Throwable e) {
            failure = e;
        }
        if (failure != null) {
            Log.w("X2Connection", "onReject bridge failed for " + this.callId + ": " + failure.getMessage());
        }
        setDisconnected(new DisconnectCause(6));
        destroy();
        Map connections = X2ConnectionService.connections;
        synchronized (connections) {
            connections.remove(this.callId);
        }
    }
}
