/*
 * Runs a foreground service that keeps SSE sessions open for calls and messages and mirrors their
 * state in an ongoing low-priority notification. ACTION_START, or a null intent after a sticky
 * restart, posts that notification, takes a wake lock, schedules periodic recovery and opens
 * sessions; ACTION_RELOAD only reopens sessions, and ACTION_STOP tears everything down. Each
 * session is an SseNotificationHandler whose connect and error callbacks call updateStatus, which
 * counts connected sessions and rewrites the notification text. While
 * CallForegroundService.callActive is true, the notification is removed and marked hidden, and
 * restoreNotificationAfterCall puts it back. Foreground-service timeouts are counted in SseStats
 * and either move the service to the remote-messaging type or stop it.
 */
package com.callenix.app.notifications.sse

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import android.util.Log
import androidx.core.app.NotificationCompat
import app.auth.SessionStore
import app.bridge.LogHelper
import com.callenix.app.MainActivity
import com.callenix.app.R
import com.callenix.app.notifications.calls.CallForegroundService
import com.callenix.app.notifications.recovery.PeriodicRecoveryWorker
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import app.notifications.sse.SseNotificationHandler
import app.notifications.sse.LazyHighSpeedSizes
import app.notifications.sse.LazySizeProvider
import app.calls.notify.CallNotificationHandler
import app.calls.notify.ChatNotifier

/**
 * Foreground-сервис, держащий SSE-соединения для приёма звонков и сообщений.
 */
class SseForegroundService : Service() {

    /**
     * Created once and reused; acquireWakeLock renews its timeout, and releaseWakeLock sets it
     * back to null.
     */
    private var wakeLock: PowerManager.WakeLock? = null
    /**
     * True once hideNotification has removed the foreground notification; updateNotification and
     * restoreNotificationAfterCall read it, and onDestroy clears it.
     */
    private var notificationHidden = false

    private val sessionStore by lazy { SessionStore(applicationContext) }
    /**
     * Open handlers keyed by session slot id; callbacks check membership, so a handler removed by
     * stopSessions or by revocation no longer changes the status.
     */
    private val sessions = mutableMapOf<String, SseNotificationHandler>()
    /**
     * Both providers are created on first use and then passed to every handler that startSessions
     * builds.
     */
    private val sourceProvider by lazy { LazySizeProvider(0, this).invoke() as CallNotificationHandler }
    private val clientProvider by lazy { LazyHighSpeedSizes(0, this).invoke() as ChatNotifier }
    /**
     * The latest status text, kept even while the notification is hidden so a restore can rebuild
     * it.
     */
    private var statusText = "Ожидание сообщений"

    /**
     * Type passed to the last successful typed startForeground, or null after the untyped
     * fallback; the onTimeout overload that receives no type uses it.
     */
    private var foregroundType: Int? = null

    // ─── Lifecycle ───

    override fun onCreate() {
        super.onCreate()
        Log.i(TAG, "🚀 SseForegroundService: onCreate")
        // Published for the companion's restoreNotificationAfterCall, which works only while a
        // service instance is set.
        instance = this

        // Channels exist only from API 26; minimum importance with no sound, lights, vibration or
        // badge keeps the permanent notification unobtrusive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                "Фоновая работа",
                NotificationManager.IMPORTANCE_MIN
            ).apply {
                description = "Приём звонков и сообщений в фоне"
                setShowBadge(false)
                setSound(null, null)
                enableLights(false)
                enableVibration(false)
            }
            getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // An unknown action matches no branch and only returns START_STICKY.
        when (if (intent == null) ACTION_START else intent.action) {
            ACTION_START -> {
                Log.i(TAG, "📡 SseForegroundService: Starting SSE connection")
                statusText = "Ожидание сообщений"
                // startForeground runs before the slower work, because a service launched with
                // startForegroundService must enter the foreground promptly.
                startForegroundCompat(buildNotification(statusText), "start")
                acquireWakeLock()
                PeriodicRecoveryWorker.RecoveryAlarms.scheduleRecovery(applicationContext)
                // startSessions stops any existing sessions first, so a repeated ACTION_START does
                // not duplicate connections.
                startSessions()
                // Пока идёт звонок, уведомление SSE скрыто
                if (CallForegroundService.callActive) {
                    hideNotification()
                }
            }
            ACTION_STOP -> {
                Log.i(TAG, "🛑 SseForegroundService: Stopping")
                // onDestroy repeats these steps; stopSessions on an empty map and releaseWakeLock
                // with a null lock then do nothing.
                stopForeground(STOP_FOREGROUND_REMOVE)
                stopSessions()
                releaseWakeLock()
                stopSelf()
            }
            ACTION_RELOAD -> {
                Log.i(TAG, "🔄 SseForegroundService: Reloading SSE sessions")
                startSessions()
            }
        }
        // The system may recreate the service after killing it. It then passes a null intent,
        // which is handled as ACTION_START.
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        Log.i(TAG, "💀 SseForegroundService: onDestroy")
        // The static reference is cleared only if it still points to this object, so a newer
        // instance that replaced it is left in place.
        if (instance === this) {
            instance = null
        }
        notificationHidden = false
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSessions()
        releaseWakeLock()
        super.onDestroy()
    }

    // ─── WakeLock ───

    fun acquireWakeLock() {
        try {
            val pm = getSystemService(Context.POWER_SERVICE) as PowerManager
            if (wakeLock == null) {
                // The lock is not reference-counted, so repeated acquires from each ACTION_START
                // do not stack up and a single release frees it.
                wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "CalleNix::SseWakeLock").apply {
                    setReferenceCounted(false)
                }
            }
            // 10 × 60 × 1000 = 600 000 ms; after that the system releases the lock even if
            // releaseWakeLock is never called.
            wakeLock?.acquire(10 * 60 * 1000L) // 10 минут
            Log.i(TAG, "🔒 WakeLock acquired (10min)")
        } catch (e: Exception) {
            Log.e(TAG, "Failed to acquire WakeLock", e)
        }
    }

    private fun releaseWakeLock() {
        try {
            wakeLock?.let {
                if (it.isHeld) {
                    it.release()
                    Log.i(TAG, "🔓 WakeLock released")
                }
            }
            wakeLock = null
        } catch (e: Exception) {
            Log.e(TAG, "Failed to release WakeLock", e)
        }
    }

    // ─── Notification ───

    private fun buildNotification(text: String): android.app.Notification {
        // Tapping the notification opens MainActivity; FLAG_UPDATE_CURRENT makes every rebuild
        // reuse the same request-code-0 PendingIntent.
        val intent = PendingIntent.getActivity(
            this, 0,
            Intent(this, MainActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        // startForeground and notify both use NOTIFICATION_ID, so each update replaces the
        // foreground notification instead of adding another one.
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle("CalleNix")
            .setContentText(text)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentIntent(intent)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setOngoing(true)
            .setCategory(Notification.CATEGORY_SERVICE)
            .setGroup("callenix_bg_service")
            .setSilent(true)
            .build()
    }

    @Suppress("MissingPermission")
    fun updateNotification(text: String) {
        statusText = text
        // Во время активного звонка foreground-уведомление скрыто.
        if (CallForegroundService.callActive) {
            // While a call is active, nothing is posted; if the notification is not yet hidden, it
            // is hidden now.
            if (!notificationHidden) hideNotification()
            return
        }
        val notification = buildNotification(text)
        getSystemService(NotificationManager::class.java)?.notify(NOTIFICATION_ID, notification)
    }

    // ─── SSE Sessions ───

    private fun startSessions() {
        stopSessions()
        val primary = sessionStore.currentSession()
        // Only one session is opened: the current one if it is usable, otherwise the first from
        // activeSessions; with an unusable current session and two active ones, only the first is
        // opened.
        val target = if (primary != null && primary.isUsable) listOf(primary) else sessionStore.activeSessions().take(1)
        if (target.isEmpty()) {
            Log.w(TAG, "⚠️ SSE FG: no active sessions in SessionStore")
            updateNotification("Нет активных аккаунтов")
            return
        }
        for (source in target) {
            val key = source.slotId
            val backup = SseNotificationHandler(
                this,
                clientProvider,
                sourceProvider,
                source
            ).also {
                // key is captured for each iteration, and the membership check ignores events from
                // handlers that are no longer in the map.
                it.onConnect { if (key in sessions) updateStatus() }
                it.onError { if (key in sessions) updateStatus() }
                it.onCallInvite { event -> Log.i(TAG, "📞 Call invite: slot=$key, $event") }
                it.onCallCancel { callId -> Log.i(TAG, "Call cancelled: slot=$key, callId=$callId") }
                it.onCallEnded { callId -> Log.i(TAG, "Call ended: slot=$key, callId=$callId") }
                it.onSessionRevoked {
                    // The session is marked revoked in SessionStore and dropped from the map, and
                    // the status is then recomputed without it.
                    sessionStore.updateSessionState(key, "revoked")
                    sessions.remove(key)
                    updateStatus()
                }
            }
            // The handler is stored before connect, so a connect callback that arrives at once
            // already passes the key check.
            sessions[key] = backup
            backup.connect()
        }
        // Runs once after all handlers are started, so the notification shows the counts even
        // before any callback arrives.
        updateStatus()
    }

    private fun stopSessions() {
        // After this, callbacks from the old handlers fail the key check because the map is empty.
        sessions.values.forEach { it.disconnect() }
        sessions.clear()
    }

    fun updateStatus() {
        val total = sessions.size
        if (total == 0) {
            updateNotification("Нет активных аккаунтов")
            return
        }
        // With a total of 3, online 2 selects the partially-connected text (2/3), 0 selects the
        // reconnecting text and 3 selects the ready text.
        val online = sessions.count { it.value.isConnected }
        val text = when {
            online <= 0 -> "Восстановление связи... (0/$total)"
            online == total -> "Готов к приёму ($online/$total)"
            else -> "Частично подключено ($online/$total)"
        }
        updateNotification(text)
    }

    @Suppress("DEPRECATION")
    private fun startForegroundCompat(notification: android.app.Notification, reason: String) {
        // API 34 and later use the remote-messaging type, API 29 to 33 use data sync, and older
        // releases use no type.
        val type = if (Build.VERSION.SDK_INT >= 34) {
            ServiceInfo.FOREGROUND_SERVICE_TYPE_REMOTE_MESSAGING
        } else if (Build.VERSION.SDK_INT >= 29) {
            ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
        } else {
            null
        }

        if (Build.VERSION.SDK_INT >= 29 && type != null) {
            try {
                // startCount counts typed attempts only, so startCount minus typedStartCount gives
                // the typed attempts that fell back.
                stats.startCount.incrementAndGet()
                startForeground(NOTIFICATION_ID, notification, type)
                foregroundType = type
                stats.typedStartCount.incrementAndGet()
                stats.startedType.set(type)
                Log.i(TAG, "✅ SSE FGS startForeground($reason) typed=0x${type.toString(16)}")
                return
            } catch (e: Throwable) {
                // Any Throwable from the typed call falls through to the untyped call below
                // instead of propagating.
                Log.w(TAG, "⚠️ SSE FGS typed startForeground($reason) failed: ${e.message}; fallback to untyped")
            }
        }

        // The untyped call is also the only path below API 29; startedType 0 records it in the
        // stats.
        startForeground(NOTIFICATION_ID, notification)
        foregroundType = null
        stats.untypedStartCount.incrementAndGet()
        stats.startedType.set(0)
        Log.i(TAG, "✅ SSE FGS startForeground($reason) untyped fallback")
    }

    /**
     * Both overloads lead to handleTimeout; this one receives the timed-out type from the system.
     */
    override fun onTimeout(startId: Int, fgsType: Int) {
        handleTimeout(startId, fgsType)
    }

    @Suppress("DEPRECATION")
    override fun onTimeout(startId: Int) {
        handleTimeout(startId, foregroundType)
    }

    private fun handleTimeout(startId: Int, fgsType: Int?) {
        stats.timeoutCount.incrementAndGet()
        stats.lastTimeoutType.set(fgsType ?: 0)
        stats.lastTimeoutMillis.set(System.currentTimeMillis())
        Log.w(TAG, "⏱️ SSE FGS timeout: startId=$startId type=0x${(fgsType ?: 0).toString(16)}")

        // Переключаемся на тип remote-messaging.
        if (Build.VERSION.SDK_INT >= 34 && fgsType != ServiceInfo.FOREGROUND_SERVICE_TYPE_REMOTE_MESSAGING) {
            // Migration runs only on API 34 and later when the timed-out type is not already
            // remote messaging, because startForegroundCompat re-enters with that type there; a
            // remote-messaging timeout or an older release goes straight to stopping.
            try {
                stats.migrationCount.incrementAndGet()
                startForegroundCompat(buildNotification("Переключение фонового канала..."), "timeout_migration")
                // Success is counted whenever startForegroundCompat returns, which includes its
                // untyped fallback.
                stats.migrationSuccessCount.incrementAndGet()
                updateStatus()
                return
            } catch (e: Exception) {
                stats.migrationFailureCount.incrementAndGet()
                LogHelper.log("timeout migration to remoteMessaging failed: ", e.message, TAG)
            }
        }

        // Если миграция недоступна, не держим "полумёртвый" service.
        stopForeground(STOP_FOREGROUND_REMOVE)
        // stopSelf(startId) stops the service only if no newer start request has arrived since
        // this startId.
        stopSelf(startId)
    }

    // ─── Hide SSE notification during ongoing call ───

    /**
     * Hides the persistent SSE foreground notification during an ongoing call.
     * The SSE sessions keep running.
     */
    fun hideNotification() {
        // A second call while the notification is hidden does nothing.
        if (notificationHidden) return
        try {
            // stopForeground drops foreground status together with the notification, but the
            // service itself stays started.
            stopForeground(STOP_FOREGROUND_REMOVE)
            notificationHidden = true
            Log.i(TAG, "🔕 SSE FGS: notification hidden (ongoing call owns foreground)")
        } catch (e: Exception) {
            LogHelper.log("hideForegroundNotificationForOngoingCall failed: ", e.message, TAG)
        }
    }

    /**
     * Static entry points for other components; stats is one process-wide object shared by every
     * service instance.
     */
    companion object SseControl {
        private const val TAG = "SseForegroundService"
        private const val CHANNEL_ID = "sse_foreground"
        private const val NOTIFICATION_ID = 9001
        private const val ACTION_START = "com.callenix.app.SSE_START"
        private const val ACTION_STOP = "com.callenix.app.SSE_STOP"
        private const val ACTION_RELOAD = "com.callenix.app.SSE_RELOAD"

        /**
         * Volatile, so other threads see the latest assignment made in onCreate or onDestroy.
         */
        @JvmField
        @Volatile
        var instance: SseForegroundService? = null

        val stats = SseStats()

        /**
         * Restores the SSE foreground notification of the running service after a call ends.
         */
        @JvmStatic
        fun restoreNotificationAfterCall() {
            val service = instance
            // The flag is cleared before the restart attempt, so a failure leaves it false with
            // nothing shown until updateNotification posts again.
            if (service != null && service.notificationHidden) {
                service.notificationHidden = false
                try {
                    service.startForegroundCompat(service.buildNotification(service.statusText), "restore_after_call")
                    Log.i(TAG, "🔔 SSE FGS: notification restored after call")
                } catch (e: Exception) {
                    LogHelper.log("restoreForegroundNotificationAfterOngoingCall failed: ", e.message, TAG)
                }
            }
        }

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, SseForegroundService::class.java)
            intent.action = ACTION_START
            // From API 26, startForegroundService is used, which obliges onStartCommand to call
            // startForeground soon; older releases use startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
                return
            }
            context.startService(intent)
        }

        /**
         * Counters written by startForegroundCompat and handleTimeout; atomics let other threads
         * read them while the service updates them. startedType is 0 after an untyped start, and
         * lastTimeoutMillis is wall-clock time in milliseconds.
         */
        class SseStats {
            val startCount = AtomicInteger(0)
            val typedStartCount = AtomicInteger(0)
            val untypedStartCount = AtomicInteger(0)
            val timeoutCount = AtomicInteger(0)
            val migrationCount = AtomicInteger(0)
            val migrationSuccessCount = AtomicInteger(0)
            val migrationFailureCount = AtomicInteger(0)
            val lastTimeoutMillis = AtomicLong(0L)
            val lastTimeoutType = AtomicInteger(0)
            val startedType = AtomicInteger(0)
        }
    }
}
