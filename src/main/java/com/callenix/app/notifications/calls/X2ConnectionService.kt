/*
 * Supplies the Telecom framework with call connections for this app and keeps each live one in a
 * shared map keyed by call id. Incoming and outgoing requests read call_id and caller_name from
 * the request extras, build a CallConnection, put it into ringing or dialing state, store it, and
 * schedule a CleanupRunnable on the connection's handler for 65 000 ms later. CallControl.endCall
 * is the removal path: it takes the connection out of the map under the map lock, cancels that
 * pending task, marks the connection disconnected locally and destroys it. registerPhoneAccount
 * registers the self-managed account that addresses this service, at most once per process when it
 * succeeds.
 */
package com.callenix.app.notifications.calls

import android.content.ComponentName
import android.content.Context
import android.net.Uri
import android.os.Build
import android.telecom.Connection
import android.telecom.ConnectionRequest
import android.telecom.ConnectionService
import android.telecom.DisconnectCause
import android.telecom.PhoneAccount
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import android.telecom.VideoProfile
import android.util.Log
import app.bridge.CleanupRunnable
import app.bridge.LogHelper

/**
 * CalleNix Connection Service — Telecom integration for VoIP calls.
 */
class X2ConnectionService : ConnectionService() {

    /**
     * State shared by every instance of the service and by CallControl; it lives for the process,
     * not for one service instance.
     */
    companion object {
        private const val TAG = "X2ConnectionService"
        /** Active connections keyed by call_id */
        @JvmField
        val connections = mutableMapOf<String, CallConnection>()

        /**
         * Set only after a successful registration, so a failed attempt is retried on the next
         * call; it is never reset, so registering again needs a new process.
         */
        private var phoneAccountRegistered = false
    }

    /**
     * Called by Telecom for an incoming call; the returned connection is also the one held in the
     * map, so CallControl can later end it by id.
     */
    override fun onCreateIncomingConnection(
        connectionManagerPhoneAccount: PhoneAccountHandle?,
        request: ConnectionRequest?
    ): Connection {
        // Missing extras fall back to an empty call id, so every such request shares the "" key,
        // and a later one ends the earlier connection and replaces it in the map.
        val callId = request?.extras?.getString("call_id") ?: ""
        val callerName = request?.extras?.getString("caller_name") ?: "Входящий звонок"
        // A missing with_video flag means an audio-only call; when true, the connection is marked
        // as bidirectional video below.
        val withVideo = request?.extras?.getBoolean("with_video") ?: false

        Log.i(TAG, "onCreateIncomingConnection callId=$callId caller=$callerName")

        val connection = CallConnection(applicationContext, callId, callerName, withVideo)
        connection.setCallerDisplayName(callerName, android.telecom.TelecomManager.PRESENTATION_ALLOWED)
        // The address uses the callenix scheme with the call id as its scheme-specific part, so
        // call id abc gives callenix:abc.
        connection.setAddress(Uri.fromParts("callenix", callId, null), android.telecom.TelecomManager.PRESENTATION_ALLOWED)
        connection.connectionCapabilities = Connection.CAPABILITY_MUTE or Connection.CAPABILITY_SUPPORT_HOLD
        if (withVideo) {
            connection.videoState = VideoProfile.STATE_BIDIRECTIONAL
        }
        // Ringing is set before the connection is returned, so Telecom receives it already in the
        // ringing state.
        connection.setRinging()

        // The map is shared with CallControl, which may run on other threads, so every read and
        // write goes through this lock. An earlier connection under the same id is ended first.
        CallControl.endCall(callId)
        synchronized(connections) {
            connections[callId] = connection
        }

        // Timeout after 65 s
        connection.cancelPendingTimeout()
        // Any earlier task on this new connection is cancelled before the new one is stored in
        // pendingTimeout, which endCall cancels later; if endCall does not run first, the task
        // fires on the connection's handler 65 000 ms after creation.
        val timeoutRunnable = CleanupRunnable(1, connection)
        connection.pendingTimeout = timeoutRunnable
        connection.handler.postDelayed(timeoutRunnable, 65_000)

        return connection
    }

    override fun onCreateIncomingConnectionFailed(
        connectionManagerPhoneAccount: PhoneAccountHandle?,
        request: ConnectionRequest?
    ) {
        val callId = request?.extras?.getString("call_id")
        Log.w(TAG, "onCreateIncomingConnectionFailed callId=$callId — falling back to notification")
    }

    override fun onCreateOutgoingConnection(
        connectionManagerPhoneAccount: PhoneAccountHandle?,
        request: ConnectionRequest?
    ): Connection {
        val callId = request?.extras?.getString("call_id") ?: ""
        val callerName = request?.extras?.getString("caller_name") ?: "Исходящий звонок"

        // Outgoing calls are always created without video and get no capabilities set here.
        val connection = CallConnection(applicationContext, callId, callerName, false)
        connection.setCallerDisplayName(callerName, android.telecom.TelecomManager.PRESENTATION_ALLOWED)
        connection.setAddress(Uri.fromParts("callenix", callId, null), android.telecom.TelecomManager.PRESENTATION_ALLOWED)
        connection.setDialing()

        // The entry is written directly, so an existing connection under the same id is replaced
        // in the map without going through endCall.
        synchronized(connections) {
            connections[callId] = connection
        }

        // Timeout after 65 s
        connection.cancelPendingTimeout()
        val timeoutRunnable = CleanupRunnable(1, connection)
        connection.pendingTimeout = timeoutRunnable
        connection.handler.postDelayed(timeoutRunnable, 65_000)

        return connection
    }

    override fun onCreateOutgoingConnectionFailed(
        connectionManagerPhoneAccount: PhoneAccountHandle?,
        request: ConnectionRequest?
    ) {
        // Only logs the failed request; no connection is created or stored.
        val callId = request?.extras?.getString("call_id")
        LogHelper.log("onCreateOutgoingConnectionFailed callId=", callId, TAG)
    }

    // ═══════════════════════════════════════════════════════════════
    // Call control API
    // ═══════════════════════════════════════════════════════════════

    object CallControl {
        /**
         * Ends a call with a local disconnect cause.
         *
         * @param callId The call identifier
         */
        fun endCall(callId: String) {
            // Lookup and removal happen in one locked step, so two concurrent calls for the same
            // id end the connection only once; an unknown id returns without effect.
            val connection = synchronized(connections) { connections.remove(callId) } ?: return
            // The timeout task is cancelled first so it cannot act on a connection that is already
            // disconnected and destroyed.
            connection.cancelPendingTimeout()
            // The LOCAL cause is reported whatever the reason for ending, including when a new
            // incoming call replaces one under the same id.
            val resolvedCause = DisconnectCause(DisconnectCause.LOCAL)
            connection.setDisconnected(resolvedCause)
            connection.destroy()
            Log.i(TAG, "endCall callId=$callId cause=${resolvedCause.code}")
        }

        /**
         * Registers the self-managed PhoneAccount for VoIP calls once.
         */
        fun registerPhoneAccount(context: Context) {
            // Self-managed accounts exist only from API 26, so older devices skip registration; a
            // flag that is already set also skips it.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || phoneAccountRegistered) return
            try {
                val component = ComponentName(context, X2ConnectionService::class.java)
                // The handle pairs this service's component with the fixed id callenix_voip, so
                // repeated registrations refer to the same account.
                val handle = PhoneAccountHandle(component, "callenix_voip")
                val account = PhoneAccount.builder(handle, "CalleNix")
                    .setCapabilities(PhoneAccount.CAPABILITY_SELF_MANAGED)
                    .build()
                val telecomManager = context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
                telecomManager.registerPhoneAccount(account)
                phoneAccountRegistered = true
                Log.i(TAG, "PhoneAccount registered")
            } catch (e: Exception) {
                // Any exception is logged and swallowed, which leaves the flag false so a later
                // call tries again.
                LogHelper.log("PhoneAccount registration failed: ", e.message, TAG)
            }
        }
    }
}
