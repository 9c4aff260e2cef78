/*
 * Keeps one account's server-sent event stream open and turns its events into native incoming-call
 * screens, chat notifications and server-side delivery receipts. connect resolves a token and API
 * base URL, builds an ordered list of stream URLs and starts an SseClient on the first one. The
 * client's onEvent callback routes each event type to a private handler. The call handlers run
 * each event through the EventDedup order check and then a RecentKeyFilter key before touching UI,
 * so repeated or out-of-order events are dropped instead of applied twice. Token refresh is
 * serialized by a mutex and paused for 30 seconds after a failure. disconnect and close stop the
 * client and release the registered listeners.
 */
package app.notifications.sse

import app.auth.SessionStore
import app.auth.UserIdExtractor
import app.calls.notify.CallNotificationHandler
import app.calls.notify.ChatNotifier
import app.dedup.EventDedup
import app.dedup.RecentKeyFilter
import app.notification.FcmDeduplicator
import analytics.AnalyticsLogger
import app.callalert.CallStateTracker
import app.call.audio.ContactCacheReader
import app.call.audio.SseCallAnsweredElsewhereCallback
import app.call.audio.SseCallDeclinedElsewhereCallback
import app.call.audio.SseRuntimeActionCallback
import app.call.audio.SseRuntimePolicyChangedCallback
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.callenix.app.MainActivity
import com.callenix.app.notifications.actions.CallActions
import com.callenix.app.notifications.calls.CallForegroundService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.Closeable
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * accountSession may be null. In that case the token, base URL and device id fall back to
 * SessionStore, and every slot-based lookup yields null, so scopeKey falls back to a user-id key
 * or "default".
 */
class SseNotificationHandler(
    @JvmField val context: Context,
    private val chatHandler: ChatNotifier,
    private val callHandler: CallNotificationHandler,
    accountSession: SessionStore.SessionEntry?
) : Closeable {
    /**
     * Used as the log tag for every Log call in the class; public as a JvmField so other code can
     * log under the same tag.
     */
    @JvmField val tag = "SseNotificationHandler"
    /**
     * Remembers recently seen event keys. Each handler treats a false result from markIfNew as a
     * repeat within the window it passes and drops the event.
     */
    private val dedupGuard = RecentKeyFilter(context)
    /**
     * Decides per scope, call id and event type whether an event may still be applied, using the
     * epoch and sequence read from the payload.
     */
    private val eventOrder = EventDedup(context)
    /**
     * Coroutine scope handed to SseClient. SupervisorJob keeps one failing child coroutine from
     * cancelling the others; Dispatchers.IO keeps network work off the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val json = Gson()
    /**
     * Used only by refreshAuthToken. sendDeliveryReceipt builds a separate client with only a
     * connect timeout.
     */
    private val httpClient = OkHttpClient.Builder()
        .connectTimeout(10L, TimeUnit.SECONDS)
        .readTimeout(10L, TimeUnit.SECONDS)
        .build()
    /**
     * Serializes token refreshes, so concurrent 401 handling from the stream runs one refresh at a
     * time rather than sending parallel refresh requests.
     */
    private val refreshMutex = Mutex()

    // До этого момента обновление токена не выполняется (circuit breaker)
    @Volatile private var refreshCircuitOpenUntil = 0L

    /**
     * Index into streamUrls for the endpoint currently in use. Both connect and disconnect reset
     * it to 0; it is volatile and public so other threads can advance and read it.
     */
    @JvmField @Volatile var endpointIndex = 0

    /**
     * Count of disconnect log lines held back as repeats. flushSuppressedDisconnectLogs reports
     * the total once and resets it to zero.
     */
    @JvmField var suppressedDisconnectLogs = 0
    /**
     * Non-null while a stream client is running. connect refuses to start a second client until
     * disconnect clears this field.
     */
    private var client: SseClient? = null
    /**
     * In this class it is only cleared, by disconnect, and read by connect's early return. Its
     * true state is set outside the shown methods.
     */
    @JvmField var connected = false
    val isConnected: Boolean get() = connected
    /**
     * Public callbacks for open and error. close sets both to null, and onConnect and onError
     * replace them.
     */
    @JvmField var connectCallback: (() -> Unit)? = null
    @JvmField var errorListener: ((Throwable) -> Unit)? = null
    /** The last disconnect logged and when (repeats within 8 s are only counted). */
    @JvmField var lastError: String? = null
    @JvmField var backoffMs = 0L
    private var callInviteListener: ((JsonObject) -> Unit)? = null
    private var callCancelListener: ((JsonObject) -> Unit)? = null
    private var callEndedListener: ((JsonObject) -> Unit)? = null
    private var callAnsweredListener: SseCallAnsweredElsewhereCallback? = null
    private var callDeclinedListener: SseCallDeclinedElsewhereCallback? = null
    private var sessionRevokedListener: ((JsonObject) -> Unit)? = null
    /**
     * Constructor-supplied session, fixed for the handler's lifetime. It is the first source for
     * slot id, token, base URL, device id and linked user id.
     */
    private val session: SessionStore.SessionEntry? = accountSession

    /**
     * Подключиться к SSE stream
     */
    fun connect() {
        // Two guards prevent a second stream: one for an already-connected state, one for a client
        // that is still starting or retrying but not yet connected.
        if (connected) {
            Log.d(tag, "Already connected")
            return
        }
        if (client != null) {
            Log.d(tag, "SSE client already running")
            return
        }

        // A fresh SessionStore is built on each call, so values saved by a refresh made since the
        // last connect are read again.
        val store = SessionStore(context)
        // Токен аккаунта: сессия слота → сессия → SessionStore
        val token = resolveDeviceId(store)
        // baseUrl — из сессии, иначе из SessionStore
        val baseUrl = session?.apiBaseUrl ?: store.apiBaseUrl
        // Without a token or base URL there is nothing to authenticate with. connect returns
        // without creating a client, leaving client null so a later call can try again.
        if (token.isNullOrBlank() || baseUrl.isNullOrBlank()) {
            Log.w(tag, "⚠️ No session for SSE connection (scope=${scopeKey()})")
            return
        }

        // Интервал heartbeat зависит от типа сети.
        val heartbeatSec = run {
            try {
                val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                val caps = cm?.getNetworkCapabilities(cm.activeNetwork)
                // The heartbeat interval depends on the active network. No capabilities gives 45,
                // Wi-Fi or Ethernet gives 150, cellular gives 75, and anything else gives 45. Any
                // exception from the system service also falls back to 45.
                when {
                    caps == null -> 45
                    caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> 150
                    caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> 75
                    else -> 45
                }
            } catch (_: Throwable) {
                45
            }
        }
        // The read timeout allows two missed heartbeats plus ten seconds. For example, 150 s gives
        // 150·2·1000 + 10000 = 310000 ms, 75 s gives 160000 ms, and 45 s gives 100000 ms.
        val staleTimeoutMs = (heartbeatSec * 2L * 1000L) + 10_000L

        // Produces the failover chain of stream URLs, ordered first to last. A relay host is tried
        // first with the other relay second, and a listed IP host is replaced by both relays.
        val streamUrls = run {
            // The linked set keeps insertion order, which becomes try order, and silently drops a
            // URL added twice.
            val candidates = linkedSetOf<String>()
            fun addCandidate(url: String?) {
                // Candidates are trimmed and stripped of one trailing slash. A null result from
                // rewriteHost, or an empty string, is skipped.
                val clean = url?.trim()?.removeSuffix("/")
                if (!clean.isNullOrEmpty()) {
                    candidates.add(clean)
                }
            }

            val apiBaseUrl = baseUrl.trim()
            if (apiBaseUrl.isBlank()) {
                emptyList<String>()
            } else {
                // The host is lowercased, so a configured host in mixed case still matches the
                // relay names and the IP set. A parse failure yields an empty host.
                val host = try {
                    Uri.parse(apiBaseUrl).host?.trim()?.lowercase().orEmpty()
                } catch (_: Throwable) {
                    ""
                }

                // A base URL with no parsable host, such as one without a scheme, is used as the
                // only endpoint and skips the candidate set entirely.
                if (host.isBlank()) {
                    listOf(buildStreamUrl(apiBaseUrl, heartbeatSec))
                } else {
                    // Whichever relay host is configured goes first and the other relay becomes
                    // its fallback. Any other non-IP host gets no fallback and is used alone.
                    if (host == "ru.relay.example") {
                        addCandidate(rewriteHost(apiBaseUrl, "ru.relay.example"))
                        addCandidate(rewriteHost(apiBaseUrl, "ix.relay.example"))
                    } else if (host == "ix.relay.example") {
                        addCandidate(rewriteHost(apiBaseUrl, "ix.relay.example"))
                        addCandidate(rewriteHost(apiBaseUrl, "ru.relay.example"))
                    } else if (host in ipHosts) {
                        addCandidate(rewriteHost(apiBaseUrl, "ru.relay.example"))
                        addCandidate(rewriteHost(apiBaseUrl, "ix.relay.example"))
                    } else {
                        addCandidate(apiBaseUrl)
                    }

                    // If every rewrite returned null, the configured base URL is used unchanged,
                    // so the chain is never empty when a host was parsed.
                    if (candidates.isEmpty()) {
                        addCandidate(apiBaseUrl)
                    }

                    // buildStreamUrl strips "/api/v1", so two candidates that differ only by that
                    // segment collapse here into one URL.
                    candidates.map { buildStreamUrl(it, heartbeatSec) }.distinct()
                }
            }
        }

        if (streamUrls.isEmpty()) {
            Log.w(tag, "⚠️ No SSE endpoint candidates for scope=${scopeKey()}")
            return
        }
        // The chain and the index are stored before the client starts, so failover logic reading
        // them during the first attempt sees the new list beginning at index 0.
        this.streamUrls = streamUrls
        this.endpointIndex = 0
        val streamUrl = streamUrls.first()
        Log.i(tag, "🔌 SSE[${scopeKey()}]: Connecting to $streamUrl")
        if (streamUrls.size > 1) {
            Log.i(tag, "🧭 SSE[${scopeKey()}] endpoint chain: ${streamUrls.joinToString(" -> ")}")
        }

        // Event types missing from the when block are ignored. tokenProvider re-reads SessionStore
        // on each call, so a refreshed token is used on reconnect, and falls back to the token
        // captured at connect time. Open and failure both go through SseConnectionStateHandler
        // with true/null and false/error respectively.
        client = SseClient(scope).also { sseClient ->
            sseClient.connect(
                url = streamUrl,
                readTimeoutMs = staleTimeoutMs,
                onEvent = { eventType, payload ->
                    when (eventType) {
                        "call_invite" -> handleCallInvite(payload)
                        "call_cancel" -> handleCallCancel(payload)
                        "call_ended" -> handleCallEnded(payload)
                        "call_answered_elsewhere" -> handleCallAnsweredElsewhere(payload)
                        "call_declined_elsewhere" -> handleCallDeclinedElsewhere(payload)
                        "chat_message" -> handleChatMessage(payload)
                        "chat_message_updated" -> handleChatMessageUpdated(payload)
                        "session_revoked" -> handleSessionRevoked(payload)
                    }
                },
                tokenProvider = { resolveDeviceId(SessionStore(context)) ?: token },
                onFailure = { error -> SseConnectionStateHandler(0, this).invoke(false, error) },
                onOpen = { SseConnectionStateHandler(0, this).invoke(true, null) },
                refreshAuth = { refreshAuthTokenGuarded() }
            )
        }
    }

    /**
     * Отключиться от SSE stream
     */
    fun disconnect() {
        // Stopping and nulling the client, then clearing the URL chain, lets a later connect start
        // from scratch. Any held-back disconnect count is reported before the manual-disconnect
        // line is logged.
        client?.stop()
        client = null
        connected = false
        streamUrls = emptyList()
        endpointIndex = 0
        flushSuppressedDisconnectLogs()
        Log.i(tag, "🛑 SSE: Disconnected manually")
    }

    override fun close() {
        // Disconnects first so no event can reach a handler after its listener has been cleared,
        // then drops every listener and public callback the handler holds.
        disconnect()
        connectCallback = null
        errorListener = null
        callInviteListener = null
        callCancelListener = null
        callEndedListener = null
        callAnsweredListener = null
        callDeclinedListener = null
        sessionRevokedListener = null
        onConnectionStateChanged = null
        onRuntimeAction = null
    }

    /**
     * Обработать call_invite и показать нативный экран звонка.
     */
    private fun handleCallInvite(data: JsonObject) {
        try {
            // An invite with no call id under either key is dropped silently, before any ordering
            // or dedup state is touched.
            val callId = data["call_id"]?.asString ?: data["callId"]?.asString ?: return
            // The order check runs before dedup, so an invite rejected as stale does not consume
            // its dedup key and cannot hide a later valid invite for the same call.
            val eventOrderDecision = eventOrder.decide(
                scopeKey(),
                callId,
                "call_invite",
                EventDedup.EpochFields.epochFromRequest(data),
                EventDedup.EpochFields.seqFromRequest(data)
            )
            if (!eventOrderDecision.shouldApply) {
                Log.w(tag, "⏮️ SSE call_invite dropped by event order: callId=$callId, reason=${eventOrderDecision.reason}")
                AnalyticsLogger.log(
                    context,
                    "event_dropped",
                    callId,
                    "sse",
                    "event_order:${eventOrderDecision.reason}",
                    mapOf("event_type" to "call_invite")
                )
                return
            }

            // Dedup by (accountScope + callId). Allows two different accounts to receive the same callId.
            val dedupKey = "call_invite:${scopeKey()}:$callId"
            // The short window applies to invites only. Terminal events use a separate
            // "call_terminal" key with a 120 s window, so cancelling a call never marks the invite
            // as seen.
            if (!dedupGuard.markIfNew(RecentKeyFilter.SHORT_WINDOW_MS, dedupKey)) {
                Log.d(tag, "Duplicate call_invite ignored: $callId")
                AnalyticsLogger.log(
                    context,
                    "event_dropped",
                    callId,
                    "sse",
                    "dedup_invite",
                    mapOf("event_type" to "call_invite")
                )
                return
            }

            // The caller slot comes from caller_slot_id or host_slot_id. It feeds the contact
            // cache lookups and the default display name.
            val callerSlotId = data["caller_slot_id"]?.asString
                ?: data["host_slot_id"]?.asString
            // recipient_slot_id — для проверки адресности
            val recipientSlotId = firstNonBlank(
                data["recipient_slot_id"]?.asString,
                data["recipientSlotId"]?.asString,
                data["target_slot_id"]?.asString,
                data["targetSlotId"]?.asString,
                currentSlotId()
            )
            // The recipient slot falls back to this session's slot. It is trimmed and uppercased
            // to scope cache lookups to the receiving account.
            val recipientSlotNorm = recipientSlotId?.trim()?.uppercase()

            val callerId = data["caller_id"]?.asString
                ?: data["callerId"]?.asString
                ?: data["host_id"]?.asString
            // A caller id that is not a plain integer string becomes null. It then takes no part
            // in the user-id cache lookup, the "#id" default name or the self-call check.
            val callerIdInt = callerId?.trim()?.toIntOrNull()

            var callerName = data["caller_name"]?.asString
                ?: data["callerName"]?.asString
                ?: data["host_name"]?.asString
                ?: data["hostName"]?.asString
                ?: ""

            // Если имя похоже на service / missing value — считаем его "пустым"
            val genericNames = setOf(
                "пользователь",
                "user",
                "unknown",
                "какой-то пользователь",
                "входящий звонок",
                "incoming call"
            )
            // Placeholder names are blanked, so the cache lookup or a default name can replace
            // them. For example, " User " trims and lowercases to "user" and becomes "".
            if (callerName.isNotBlank() && callerName.trim().lowercase() in genericNames) {
                callerName = ""
            }

            // Сначала имя контакта из локального кэша
            val cachedName = ContactCacheReader.findDisplayNameById(
                context,
                callerSlotId,
                recipientSlotNorm
            )
            // A cached contact name always wins over the payload name. Failing that, a
            // six-character alphanumeric name such as "ab12cd" is treated as a slot code and
            // looked up as "AB12CD". It then tries the user-id lookup, and otherwise keeps the
            // code unchanged.
            if (!cachedName.isNullOrBlank()) {
                callerName = cachedName
            } else if (callerName.trim().uppercase().let { upper ->
                    upper.length == 6 && upper.all { ch -> ch.isLetterOrDigit() }
                }
            ) {
                // If caller_name contains a 6-char code, try mapping by slot-id, then by user-id.
                val cachedByUserId = callerIdInt?.let {
                    ContactCacheReader.findDisplayNameByUserId(
                        context,
                        it,
                        recipientSlotNorm
                    )
                }

                callerName = ContactCacheReader.findDisplayNameById(
                    context,
                    callerName.trim().uppercase(),
                    recipientSlotNorm
                ) ?: cachedByUserId ?: callerName
            }

            // If still not found, use nicer defaults.
            if (callerName.isBlank()) {
                // When no name survives, a caller slot "ab12cd" gives "Пользователь AB12CD", a
                // caller id 42 with no slot gives "Пользователь #42", and with neither the generic
                // incoming-call label is used.
                callerName = when {
                    !callerSlotId.isNullOrBlank() -> "Пользователь ${callerSlotId.uppercase()}"
                    callerIdInt != null -> "Пользователь #$callerIdInt"
                    else -> "Входящий звонок"
                }
            }

            // Runs after the dedup key is marked, so a self-originated invite still occupies its
            // key for the short window.
            val recipientUserId = currentUserId()
            // Strict filter: if call is from the same user id → ignore (self-call)
            if (callerIdInt != null && recipientUserId != null && callerIdInt == recipientUserId) {
                Log.i(tag, "🛑 SSE call_invite ignored (self-originated): callId=$callId callerId=$callerIdInt")
                AnalyticsLogger.log(
                    context,
                    "event_dropped",
                    callId,
                    "sse",
                    "self_originated_invite",
                    mapOf("event_type" to "call_invite")
                )
                return
            }
            // The chat id is optional; a non-numeric value throws inside asInt and is caught by
            // the method's handler, aborting the invite.
            val chatId = data["chat_id"]?.asInt ?: data["chatId"]?.asInt

            // "video" takes precedence over "with_video" and "withVideo"; a missing flag means an
            // audio call.
            val withVideo = data["video"]?.asBoolean ?: data["with_video"]?.asBoolean ?: data["withVideo"]?.asBoolean ?: false

            // The payload avatar is taken from the first non-blank of six alternative keys,
            // already trimmed by firstNonBlank.
            val callerAvatarFromPayload = firstNonBlank(
                data["caller_avatar"]?.asString,
                data["caller_avatar_url"]?.asString,
                data["callerAvatar"]?.asString,
                data["callerAvatarUrl"]?.asString,
                data["avatar_url"]?.asString,
                data["avatarUrl"]?.asString
            )

            var callerAvatarUrl: String? = callerAvatarFromPayload
            // avatarSource records where the URL came from: "invite_payload", "contacts_cache", or
            // "initials" when no URL is found. It is logged, passed to the call UI and written
            // into the payload.
            var avatarSource: String = when {
                !callerAvatarUrl.isNullOrBlank() -> "invite_payload"
                else -> "initials"
            }

            // Cache fallback: if invite has no URL, try local contacts/chats cache.
            if (callerAvatarUrl.isNullOrBlank()) {
                // When the invite carries no avatar URL, the cache is asked by caller slot first,
                // then by caller id string, both scoped to the recipient slot.
                callerAvatarUrl = firstNonBlank(
                    ContactCacheReader.findAvatarUrlById(
                        context,
                        callerSlotId,
                        recipientSlotNorm
                    ),
                    ContactCacheReader.findAvatarUrlByUserId(
                        context,
                        callerId,
                        recipientSlotNorm
                    )
                )

                avatarSource = if (!callerAvatarUrl.isNullOrBlank()) {
                    "contacts_cache"
                } else {
                    "initials"
                }
            }

            val hasAvatar = !callerAvatarUrl.isNullOrBlank()

            // Enrichment only fills keys the payload lacks. The mutated JsonObject is what reaches
            // showIncomingCall as raw JSON and what callInviteListener receives.
            if (!callerAvatarUrl.isNullOrBlank()) {
                if (!data.has("caller_avatar")) {
                    data.addProperty("caller_avatar", callerAvatarUrl)
                }
                if (!data.has("caller_avatar_url")) {
                    data.addProperty("caller_avatar_url", callerAvatarUrl)
                }
            }

            if (!data.has("avatar_source")) {
                data.addProperty("avatar_source", avatarSource)
            }

            if (!data.has("chat_title")) {
                val chatTitle = firstNonBlank(
                    data["chatTitle"]?.asString,
                    data["chat_name"]?.asString,
                    data["chatName"]?.asString,
                    data["title"]?.asString
                )
                chatTitle?.let {
                    data.addProperty("chat_title", it)
                }
            }

            // Any call type other than "group", case-insensitive, is stored as "direct". For
            // example, a chat_type of "GROUP" gives "group", while a missing type gives "direct".
            if (!data.has("call_type")) {
                val callTypeRaw = firstNonBlank(
                    data["callType"]?.asString,
                    data["chat_type"]?.asString,
                    data["chatType"]?.asString
                )
                val callTypeNorm = callTypeRaw?.lowercase()
                data.addProperty("call_type", if (callTypeNorm == "group") "group" else "direct")
            }

            // The recipient slot and user id are written only when the session or token provides
            // them, so downstream code can read them by the snake_case keys alone.
            if (!data.has("recipient_slot_id")) {
                currentSlotId()?.let { data.addProperty("recipient_slot_id", it) }
            }
            if (!data.has("recipient_user_id")) {
                currentUserId()?.let { data.add("recipient_user_id", JsonPrimitive(it)) }
            }
            // Marks the payload as delivered over SSE unless the sender already set a delivery
            // source.
            if (!data.has("delivery_source")) {
                data.addProperty("delivery_source", "sse")
            }

            Log.i(
                tag,
                "📞 SSE call_invite: callId=$callId, caller=$callerName, foreground=${MainActivity.ForegroundState.isUserActivelyUsingDevice(context)}, avatar_source=$avatarSource, avatar_present=$hasAvatar → showing NATIVE notification"
            )

            // call_invite в SSE handler => нативное уведомление и экран
            callHandler.showIncomingCall(
                callId = callId,
                callerName = callerName,
                callerId = callerId,
                chatId = chatId,
                withVideo = withVideo,
                rawPayloadJson = data.toString(),
                callerAvatarUrl = callerAvatarUrl,
                avatarSource = avatarSource
            )

            // The listener runs only after the native call UI has been requested, and sees the
            // enriched payload.
            callInviteListener?.invoke(data)

        } catch (e: Exception) {
            Log.e(tag, "❌ Failed to handle call_invite", e)
        }
    }

    /**
     * Обработать call_cancel и закрыть нативный экран звонка.
     */
    private fun handleCallCancel(data: JsonObject) {
        try {
            // A cancel without a call id cannot be matched to any incoming UI, so it is logged as
            // dropped with a null call id.
            val callId = data["call_id"]?.asString ?: data["callId"]?.asString
            if (callId.isNullOrBlank()) {
                Log.w(tag, "⚠️ SSE call_cancel: missing call_id, skip missed-call notification")
                AnalyticsLogger.log(
                    context,
                    "event_dropped",
                    null,
                    "sse",
                    "missing_call_id",
                    mapOf("event_type" to "call_cancel")
                )
                return
            }

            // The order check runs before dedup, for the same reason as in the invite handler: a
            // stale cancel must not use up the terminal key.
            val eventOrderDecision = eventOrder.decide(
                scopeKey(),
                callId,
                "call_cancel",
                EventDedup.EpochFields.epochFromRequest(data),
                EventDedup.EpochFields.seqFromRequest(data)
            )
            if (!eventOrderDecision.shouldApply) {
                Log.w(tag, "⏮️ SSE call_cancel dropped by event order: callId=$callId, reason=${eventOrderDecision.reason}")
                AnalyticsLogger.log(
                    context,
                    "event_dropped",
                    callId,
                    "sse",
                    "event_order:${eventOrderDecision.reason}",
                    mapOf("event_type" to "call_cancel")
                )
                return
            }

            // Terminal dedup key by scope and callId.
            val globalTerminalDedupKey = "call_terminal:${scopeKey()}:$callId"
            // call_ended builds the identical key, so whichever of call_cancel or call_ended
            // arrives first within 120 s acts and the other is dropped as "dedup_terminal".
            if (!dedupGuard.markIfNew(120_000L, globalTerminalDedupKey)) {
                Log.d(tag, "Duplicate SSE call_cancel ignored: $callId")
                AnalyticsLogger.log(
                    context,
                    "event_dropped",
                    callId,
                    "sse",
                    "dedup_terminal",
                    mapOf("event_type" to "call_cancel")
                )
                return
            }

            // selfOriginated and wasAnsweredLocally only choose the reason text in the log below.
            // The UI is cancelled whatever they return.
            val selfOriginated = isSelfOriginatedCall(data)
            val wasAnsweredLocally = CallActions.isAnsweredOrOpenedLocally(callId)
            // call_cancel/call_ended только гасят incoming UI.
            val showMissed = false
            Log.i(
                tag,
                "📵 SSE call_cancel: callId=$callId → cancel only " +
                    "(${if (wasAnsweredLocally) "answered_or_opened_locally" else if (selfOriginated) "self-originated" else "state_push_disabled"})"
            )
            AnalyticsLogger.log(
                context,
                "cancel_incoming",
                callId,
                "sse",
                extras = mapOf("show_missed" to showMissed)
            )

            // Всегда закрываем UI и очищаем incoming state.
            callHandler.cancelIncomingCall(
                callId = callId,
                reason = "call_cancel_sse"
            )

            // Останавливаем активный foreground call flow по callId.
            CallForegroundService.CallLauncher.stopCall(context, callId)
            // The steps run in a set order: hide the incoming UI, stop any foreground call for
            // this id, tell CallStateTracker the session ended, then notify the listener.
            CallStateTracker.instance.onCallSessionTerminal(
                context,
                callId,
                "sse",
                "call_cancel"
            )

            callCancelListener?.invoke(data)

        } catch (e: Exception) {
            Log.e(tag, "❌ Failed to handle call_cancel", e)
        }
    }

    /**
     * Обработать call_ended и закрыть нативный экран звонка.
     */
    private fun handleCallEnded(data: JsonObject) {
        // Follows the same path as the cancel handler with the reason "call_ended_sse". It shares
        // the terminal dedup key, so one of the two events suppresses the other.
        try {
            val callId = data["call_id"]?.asString ?: data["callId"]?.asString
            if (callId.isNullOrBlank()) {
                Log.w(tag, "⚠️ SSE call_ended: missing call_id, skip missed-call notification")
                AnalyticsLogger.log(
                    context,
                    "event_dropped",
                    null,
                    "sse",
                    "missing_call_id",
                    mapOf("event_type" to "call_ended")
                )
                return
            }

            val eventOrderDecision = eventOrder.decide(
                scopeKey(),
                callId,
                "call_ended",
                EventDedup.EpochFields.epochFromRequest(data),
                EventDedup.EpochFields.seqFromRequest(data)
            )
            if (!eventOrderDecision.shouldApply) {
                Log.w(tag, "⏮️ SSE call_ended dropped by event order: callId=$callId, reason=${eventOrderDecision.reason}")
                AnalyticsLogger.log(
                    context,
                    "event_dropped",
                    callId,
                    "sse",
                    "event_order:${eventOrderDecision.reason}",
                    mapOf("event_type" to "call_ended")
                )
                return
            }

            // This key is the same string call_cancel uses, so the two events share a single 120 s
            // dedup slot per call.
            val globalTerminalDedupKey = "call_terminal:${scopeKey()}:$callId"
            if (!dedupGuard.markIfNew(120_000L, globalTerminalDedupKey)) {
                Log.d(tag, "Duplicate SSE call_ended ignored: $callId")
                AnalyticsLogger.log(
                    context,
                    "event_dropped",
                    callId,
                    "sse",
                    "dedup_terminal",
                    mapOf("event_type" to "call_ended")
                )
                return
            }

            val selfOriginated = isSelfOriginatedCall(data)
            val wasAnsweredLocally = CallActions.isAnsweredOrOpenedLocally(callId)
            val showMissed = false
            Log.i(
                tag,
                "📵 SSE call_ended: callId=$callId → cancel only " +
                    "(${if (wasAnsweredLocally) "answered_or_opened_locally" else if (selfOriginated) "self-originated" else "state_push_disabled"})"
            )
            AnalyticsLogger.log(
                context,
                "cancel_incoming",
                callId,
                "sse",
                extras = mapOf("show_missed" to showMissed)
            )

            // Closes the incoming UI and ends the call session in the same order as the cancel
            // path.
            callHandler.cancelIncomingCall(
                callId = callId,
                reason = "call_ended_sse"
            )
            CallForegroundService.CallLauncher.stopCall(context, callId)
            CallStateTracker.instance.onCallSessionTerminal(
                context,
                callId,
                "sse",
                "call_ended"
            )

            callEndedListener?.invoke(data)
        } catch (e: Exception) {
            Log.e(tag, "❌ Failed to handle call_ended", e)
        }
    }

    /**
     * Обработать call_declined_elsewhere (звонок отклонён на другом устройстве same user → закрыть экран звонка).
     */
    private fun handleCallDeclinedElsewhere(data: JsonObject) {
        try {
            val callId = data["call_id"]?.asString ?: data["callId"]?.asString
            if (callId.isNullOrBlank()) {
                Log.w(tag, "⚠️ SSE call_declined_elsewhere: missing call_id")
                return
            }
            // Recipient filters run first. An event names another user or slot only when both
            // sides are known and differ; a missing value on either side lets the event through.
            val recipientUserId = readInt(data, "recipient_user_id", "recipientUserId", "target_user_id", "targetUserId")
            val recipientSlotId = firstNonBlank(
                readString(data, "recipient_slot_id"),
                readString(data, "recipientSlotId"),
                readString(data, "target_slot_id"),
                readString(data, "targetSlotId")
            )
            val recipientSlotNorm = recipientSlotId?.trim()?.uppercase()
            val currentUserId = currentUserId()
            val currentSlotNorm = currentSlotId()?.trim()?.uppercase()
            if (recipientUserId != null && currentUserId != null && recipientUserId != currentUserId) {
                Log.i(tag, "🔕 SSE call_declined_elsewhere ignored due to recipient mismatch: callId=$callId")
                return
            }
            if (!recipientSlotNorm.isNullOrBlank() && !currentSlotNorm.isNullOrBlank() && !recipientSlotNorm.equals(currentSlotNorm, ignoreCase = true)) {
                Log.i(tag, "🔕 SSE call_declined_elsewhere ignored due to recipient mismatch: callId=$callId")
                return
            }

            // Unlike the answered-elsewhere handler, drops here are only logged, with no analytics
            // event.
            val eventOrderDecision = eventOrder.decide(
                scopeKey(),
                callId,
                "call_declined_elsewhere",
                EventDedup.EpochFields.epochFromRequest(data),
                EventDedup.EpochFields.seqFromRequest(data)
            )
            if (!eventOrderDecision.shouldApply) {
                Log.w(tag, "⏮️ SSE call_declined_elsewhere dropped by event order: callId=$callId")
                return
            }
            // If this device is the one that declined, its own UI has already handled the decline,
            // so the event is ignored.
            val declinedDeviceId = firstNonBlank(
                data["declined_device_id"]?.asString,
                data["declinedDeviceId"]?.asString,
                data["device_id"]?.asString,
                data["deviceId"]?.asString
            )
            val currentDeviceId = currentDeviceId()
            if (!declinedDeviceId.isNullOrBlank() && !currentDeviceId.isNullOrBlank() && declinedDeviceId.equals(currentDeviceId, ignoreCase = true)) {
                Log.i(tag, "📵 SSE call_declined_elsewhere: current device declined, skip")
                return
            }
            // A running foreground call is left alone, since a decline from another device should
            // not tear down an active local call.
            if (CallForegroundService.callActive) {
                Log.i(tag, "📵 SSE call_declined_elsewhere: active call running, skip")
                return
            }
            // The key includes the event name, so it never collides with the cancel/ended terminal
            // key. It is marked only after every skip check, so a skipped event leaves the key
            // free for a later copy.
            val dedupKey = "call_terminal:${scopeKey()}:call_declined_elsewhere:$callId"
            if (!dedupGuard.markIfNew(120_000L, dedupKey)) {
                Log.d(tag, "Duplicate SSE call_declined_elsewhere ignored: $callId")
                return
            }
            Log.i(tag, "📵 SSE call_declined_elsewhere: callId=$callId → close incoming UI")
            AnalyticsLogger.log(context, "cancel_incoming", callId, "sse", extras = mapOf("reason" to "declined_elsewhere"))
            callHandler.cancelIncomingCall(callId, "declined_elsewhere_sse")
            CallForegroundService.CallLauncher.stopCall(context, callId)
            CallStateTracker.instance.onCallSessionTerminal(context, callId, "sse", "declined_elsewhere")
            callDeclinedListener?.invoke(data)
        } catch (e: Exception) {
            Log.e(tag, "❌ Failed to handle call_declined_elsewhere", e)
        }
    }

    /**
     * Обработать call_answered_elsewhere (ответ на другом устройстве same user → закрыть экран звонка).
     */
    private fun handleCallAnsweredElsewhere(data: JsonObject) {
        // Same filter order as the decline path: call id, recipient user, recipient slot, event
        // order, answering device, active local call, then dedup. Each drop is also logged to
        // analytics with its own reason.
        try {
            val callId = data["call_id"]?.asString ?: data["callId"]?.asString
            if (callId.isNullOrBlank()) {
                Log.w(tag, "⚠️ SSE call_answered_elsewhere: missing call_id")
                AnalyticsLogger.log(
                    context,
                    "event_dropped",
                    null,
                    "sse",
                    "missing_call_id",
                    mapOf("event_type" to "call_answered_elsewhere")
                )
                return
            }
            val recipientUserId = readInt(data, "recipient_user_id", "recipientUserId", "target_user_id", "targetUserId")
            val recipientSlotId = firstNonBlank(
                readString(data, "recipient_slot_id"),
                readString(data, "recipientSlotId"),
                readString(data, "target_slot_id"),
                readString(data, "targetSlotId")
            )
            val recipientSlotNorm = recipientSlotId?.trim()?.uppercase()
            val currentUserId = currentUserId()
            val currentSlotNorm = currentSlotId()?.trim()?.uppercase()
            // Mismatch needs both ids present. For example, a recipient of 7 with current user 7
            // passes, while a recipient of 8 is dropped as "recipient_mismatch".
            if (recipientUserId != null && currentUserId != null && recipientUserId != currentUserId) {
                Log.i(tag, "🔕 SSE call_answered_elsewhere ignored due to recipient mismatch: callId=$callId recipient_user_id=$recipientUserId current_user_id=$currentUserId")
                AnalyticsLogger.log(
                    context,
                    "event_dropped",
                    callId,
                    "sse",
                    "recipient_mismatch",
                    mapOf("event_type" to "call_answered_elsewhere")
                )
                return
            }
            if (!recipientSlotNorm.isNullOrBlank() && !currentSlotNorm.isNullOrBlank() && !recipientSlotNorm.equals(currentSlotNorm, ignoreCase = true)) {
                Log.i(tag, "🔕 SSE call_answered_elsewhere ignored due to recipient slot mismatch: callId=$callId recipient_slot_id=$recipientSlotNorm current_slot_id=$currentSlotNorm")
                AnalyticsLogger.log(
                    context,
                    "event_dropped",
                    callId,
                    "sse",
                    "recipient_slot_mismatch",
                    mapOf("event_type" to "call_answered_elsewhere")
                )
                return
            }

            val eventOrderDecision = eventOrder.decide(
                scopeKey(),
                callId,
                "call_answered_elsewhere",
                EventDedup.EpochFields.epochFromRequest(data),
                EventDedup.EpochFields.seqFromRequest(data)
            )
            if (!eventOrderDecision.shouldApply) {
                Log.w(tag, "⏮️ SSE call_answered_elsewhere dropped by event order: callId=$callId, reason=${eventOrderDecision.reason}")
                AnalyticsLogger.log(
                    context,
                    "event_dropped",
                    callId,
                    "sse",
                    "event_order:${eventOrderDecision.reason}",
                    mapOf("event_type" to "call_answered_elsewhere")
                )
                return
            }

            val answeredDeviceId = firstNonBlank(
                data["answered_device_id"]?.asString,
                data["answeredDeviceId"]?.asString,
                data["device_id"]?.asString,
                data["deviceId"]?.asString
            )
            val currentDeviceId = currentDeviceId()

            // When this device answered, the stream echo is ignored so the call it just accepted
            // keeps running.
            if (!answeredDeviceId.isNullOrBlank() && !currentDeviceId.isNullOrBlank() && answeredDeviceId.equals(currentDeviceId, ignoreCase = true)) {
                Log.i(tag, "📱 SSE call_answered_elsewhere: current device answered ($currentDeviceId), skip")
                AnalyticsLogger.log(
                    context,
                    "event_dropped",
                    callId,
                    "sse",
                    "answered_on_current_device",
                    mapOf("event_type" to "call_answered_elsewhere")
                )
                return
            }

            if (CallForegroundService.callActive) {
                Log.i(tag, "📱 SSE call_answered_elsewhere: active call foreground service is running, skip")
                AnalyticsLogger.log(
                    context,
                    "event_dropped",
                    callId,
                    "sse",
                    "local_call_active",
                    mapOf("event_type" to "call_answered_elsewhere")
                )
                return
            }

            // Marked last, so an event skipped because the device matched or a call was active
            // does not occupy the key.
            val dedupKey = "call_terminal:${scopeKey()}:call_answered_elsewhere:$callId"
            if (!dedupGuard.markIfNew(120_000L, dedupKey)) {
                Log.d(tag, "Duplicate SSE call_answered_elsewhere ignored: $callId")
                AnalyticsLogger.log(
                    context,
                    "event_dropped",
                    callId,
                    "sse",
                    "dedup_terminal",
                    mapOf("event_type" to "call_answered_elsewhere")
                )
                return
            }
            Log.i(tag, "📱 SSE call_answered_elsewhere: callId=$callId → close incoming UI")
            AnalyticsLogger.log(
                context,
                "cancel_incoming",
                callId,
                "sse",
                extras = mapOf("reason" to "answered_elsewhere")
            )
            callHandler.cancelIncomingCall(callId, "answered_elsewhere_sse")
            CallForegroundService.CallLauncher.stopCall(context, callId)
            CallStateTracker.instance.onCallSessionTerminal(
                context,
                callId,
                "sse",
                "answered_elsewhere"
            )
            callAnsweredListener?.invoke(data)
        } catch (e: Exception) {
            Log.e(tag, "❌ Failed to handle call_answered_elsewhere", e)
        }
    }

    private fun currentDeviceId(): String? {
        // A non-null device id on the session stops the fallback even if it is blank, and then
        // yields null. Only a null session value reaches SessionStore's current session and then
        // the store-wide device id.
        val deviceId = session?.deviceId?.trim()
            ?: run {
                val store = SessionStore(context)
                (store.currentSession()?.deviceId ?: store.deviceId)?.trim()
            }
        return deviceId?.takeIf { it.isNotEmpty() }
    }

    /**
     * Установить обработчик connect
     */
    fun onConnect(callback: () -> Unit) {
        connectCallback = callback
    }

    /**
     * Установить обработчик ошибок
     */
    fun onError(callback: (Throwable) -> Unit) {
        errorListener = callback
    }

    /**
     * Each registration replaces the previous callback for that event, so every event type has at
     * most one listener.
     */
    fun onCallInvite(callback: (JsonObject) -> Unit) {
        callInviteListener = callback
    }

    fun onCallCancel(callback: (JsonObject) -> Unit) {
        callCancelListener = callback
    }

    fun onCallEnded(callback: (JsonObject) -> Unit) {
        callEndedListener = callback
    }

    fun onCallAnsweredElsewhere(callback: SseCallAnsweredElsewhereCallback) {
        callAnsweredListener = callback
    }

    fun onCallDeclinedElsewhere(callback: SseCallDeclinedElsewhereCallback) {
        callDeclinedListener = callback
    }

    fun onSessionRevoked(callback: (JsonObject) -> Unit) {
        sessionRevokedListener = callback
    }

    var onConnectionStateChanged: SseRuntimePolicyChangedCallback? = null
    var onRuntimeAction: SseRuntimeActionCallback? = null

    /**
     * Обработать chat_message и показать уведомление.
     */
    private fun handleChatMessage(data: JsonObject) {
        try {
            // A chat message without a numeric chat id is ignored; a non-numeric value throws and
            // is caught below.
            val chatId = data["chat_id"]?.asInt ?: data["chatId"]?.asInt ?: return
            // The delivery id is marked before the foreground, self and summary checks. A message
            // skipped for any of those reasons still consumes its key for the long window.
            val deliveryId = readString(data, "delivery_id")
            if (!deliveryId.isNullOrBlank()) {
                val dedupKey = "delivery:$deliveryId"
                val shouldHandle = dedupGuard.markIfNew(RecentKeyFilter.LONG_WINDOW_MS, dedupKey)
                if (!shouldHandle) {
                    Log.d(tag, "🔕 SSE chat_message duplicate by delivery_id=$deliveryId")
                    return
                }
            }
            val messageId = data["message_id"]?.asString
                ?: data["messageId"]?.asString
                ?: data["id"]?.asString
            // Only checks FcmDeduplicator; this path does not mark the key. A message already
            // shown from a push notification, keyed "chat_message:<id>", is not notified again.
            val platformNotificationKey = messageId?.let { "chat_message:$it" }
            if (!platformNotificationKey.isNullOrBlank() && FcmDeduplicator.wasHandled(context, platformNotificationKey)) {
                Log.i(tag, "💬 SSE chat_message: system notification already shown → skip")
                return
            }
            // In the foreground no notification is shown. The early return also means no delivery
            // receipt is scheduled for that message.
            val foreground = MainActivity.ForegroundState.isUserActivelyUsingDevice(context)
            if (foreground) {
                Log.d(tag, "💬 SSE chat_message: app in foreground → skip notification")
                return
            }
            // The sender id comes from top-level keys first, then from a nested "sender" object.
            // readInt ignores zero and negative values.
            val senderId = readInt(
                data,
                "sender_id", "senderId", "from_id", "fromId", "actor_id", "actorId"
            ) ?: run {
                val sender = data.getAsJsonObject("sender")
                sender?.let { readInt(it, "id", "user_id", "userId") }
            }
            // The recipient user id falls back to the current user when the payload names none;
            // the value is passed through to the notifier.
            val recipientUserId = readInt(data, "recipient_user_id", "recipientUserId", "target_user_id", "targetUserId") ?: currentUserId()
            val recipientSlotId = firstNonBlank(
                data["recipient_slot_id"]?.asString,
                data["recipientSlotId"]?.asString,
                data["target_slot_id"]?.asString,
                data["targetSlotId"]?.asString,
                currentSlotId()
            )
            val recipientSlotNorm = recipientSlotId?.trim()?.uppercase()
            val senderSlotId = firstNonBlank(
                data["sender_slot_id"]?.asString,
                data["senderSlotId"]?.asString
            )
            val currentUserId = currentUserId()
            // Either an explicit is_mine flag, such as "1", "yes" or true, or a sender id equal to
            // the current user marks the message as the user's own, and it is not notified.
            val isMine =
                readBoolean(data, "is_mine", "isMine") == true ||
                (senderId != null && currentUserId != null && senderId == currentUserId)
            if (isMine) {
                Log.i(tag, "💬 SSE chat_message ignored (self): chatId=$chatId, senderId=$senderId, currentUserId=$currentUserId")
                return
            }

            val senderName = data["sender_name"]?.asString
                ?: data["senderName"]?.asString
                ?: data.getAsJsonObject("sender")?.get("full_name")?.asString
                ?: data.getAsJsonObject("sender")?.get("name")?.asString
                ?: ""
            val messageText = data["text"]?.asString
                ?: data["message"]?.asString
                ?: data["body"]?.asString
                ?: "Новое сообщение"
            val chatTitle = data["chat_title"]?.asString
                ?: data["chatTitle"]?.asString
                ?: data["title"]?.asString
            // Despite its name this holds the raw chat type string, or null, and is passed
            // unchanged as the notifier's type argument.
            val isGroupMessage = data["chat_type"]?.asString
                ?: data["chatType"]?.asString
                ?: data["chat_kind"]?.asString
                ?: data["chatKind"]?.asString
            val hasAttachments = !(data["reply_to_message_id"]?.asString.isNullOrBlank())
                || !(data["replyToMessageId"]?.asString.isNullOrBlank())
            val messageSubtype = data["message_subtype"]?.asString?.trim()?.lowercase()
            val clientMessageId = firstNonBlank(
                data["client_message_id"]?.asString,
                data["clientMessageId"]?.asString
            )

            val baseBody = messageText.trim()
            // Call-summary lines are suppressed. A message_subtype of "call_summary", a client id
            // containing "call-summary" or "call_summary", or a body starting with "[call:" (for
            // example "[call:missed]") each qualifies.
            val isCallSummary =
                messageSubtype == "call_summary" ||
                    (clientMessageId != null && clientMessageId.contains("call-summary", ignoreCase = true)) ||
                    (clientMessageId != null && clientMessageId.contains("call_summary", ignoreCase = true)) ||
                    (baseBody.isNotEmpty() && baseBody.startsWith("[call:", ignoreCase = true))

            if (isCallSummary) {
                Log.d(
                    tag,
                    "🔕 SSE chat_message suppressed: call_summary chat line " +
                        "(subtype=$messageSubtype, clientId=${clientMessageId?.take(48)})"
                )
                return
            }

            // Messages for the chat whose incoming call is currently ringing are not notified.
            val activeCall = CallNotificationHandler.activeIncomingChatId
            if (activeCall != null && chatId == activeCall) {
                Log.d(tag, "🔕 SSE chat_message suppressed: active incoming call same chat (chatId=$chatId)")
                return
            }

            Log.i(tag, "💬 SSE chat_message: chatId=$chatId, senderId=$senderId, senderSlot=$senderSlotId, rawName=$senderName, subtype=$messageSubtype")

            chatHandler.showMessageNotification(
                chatId = chatId,
                chatTitle = chatTitle,
                type = isGroupMessage,
                hasAttachments = hasAttachments,
                senderName = senderName,
                messageText = messageText,
                messageId = messageId,
                clientMessageId = clientMessageId,
                recipientUserId = recipientUserId,
                recipientSlotId = recipientSlotNorm,
                senderUserId = senderId,
                senderSlotId = senderSlotId,
                messageSubtype = messageSubtype
            )

            // The receipt is sent only for messages that actually produced a notification.
            scheduleDeliveryReceipt(data)
        } catch (e: Exception) {
            Log.e(tag, "❌ Failed to handle chat_message", e)
        }
    }

    /**
     * Обработать chat_message_updated (например read/read_all).
     * Используется для очистки очереди уведомлений после прочтения со другого устройства.
     */
    private fun handleChatMessageUpdated(data: JsonObject) {
        // A missing chat id becomes -1 so the guard below rejects it. Only the statuses "read" and
        // "read_all" clear notifications.
        val chatId = data["chat_id"]?.asInt ?: data["chatId"]?.asInt ?: -1
        val status = data["status"]?.asString?.trim()?.lowercase()
        val messageId = data["message_id"]?.asString ?: data["messageId"]?.asString
        Log.d(tag, "🔄 SSE chat_message_updated: chatId=$chatId, status=$status, messageId=$messageId")

        if (chatId <= 0) return
        if (status != "read" && status != "read_all") return

        val recipientUserIdRaw = firstNonBlank(
            data["recipient_user_id"]?.asString,
            data["recipientUserId"]?.asString,
            data["target_user_id"]?.asString,
            data["targetUserId"]?.asString
        )
        val recipientUserId = recipientUserIdRaw?.trim()?.toIntOrNull()
        val recipientSlotId = firstNonBlank(
            data["recipient_slot_id"]?.asString,
            data["recipientSlotId"]?.asString,
            data["target_slot_id"]?.asString,
            data["targetSlotId"]?.asString,
            currentSlotId()
        )
        // The scope is the recipient slot in upper case; the payload slot wins, then the current
        // slot. Without a slot, a positive recipient user id gives "u<id>", for example 42 gives
        // "u42". Otherwise the scope is null.
        val scopeKey = recipientSlotId?.trim()?.uppercase()
            ?.takeIf { it.isNotBlank() }
            ?: recipientUserId?.takeIf { it > 0 }?.let { "u$it" }
        chatHandler.clearChatNotifications(chatId, scopeKey)
    }

    /**
     * Trims and uppercases; blank input yields null.
     */
    private fun normalizeScope(value: String?): String? {
        val clean = value?.trim()?.uppercase()
        return clean?.takeIf { it.isNotBlank() }
    }

    /**
     * The key that partitions dedup and ordering state per account. A slot "ab12" gives "AB12";
     * with no slot, user 42 gives "u42"; with neither, or a non-positive id, the key is "default".
     */
    fun scopeKey(): String {
        val slot = normalizeScope(currentSlotId())
        if (!slot.isNullOrBlank()) return slot
        val uid = currentUserId()
        if (uid != null && uid > 0) return "u$uid"
        return "default"
    }

    /**
     * Получить текущий Slot ID из сессии.
     */
    private fun currentSlotId(): String? {
        // Reads only the constructor session, with no SessionStore fallback, so a handler built
        // without a session has no slot.
        return session?.slotId?.trim()?.takeIf { it.isNotEmpty() }
    }

    /**
     * Получить текущий user id авторизованного пользователя.
     * Приоритет: linked_user_id сессии → access token → контекст.
     */
    private fun currentUserId(): Int? {
        // Sources are tried in turn: the session's linked user id, then the id parsed from the
        // session's auth token, then UserIdExtractor's context lookup.
        session?.linkedUserId?.let { return it }

        val tokenToUse = session?.authToken

        UserIdExtractor.parseUserId(tokenToUse)?.let { return it }
        UserIdExtractor.userIdFromContext(context)?.let { userId ->
            return userId
        }

        return null
    }

    /**
     * Returns the first value that is non-empty after trimming, already trimmed. For example,
     * (null, "  ", " x ") gives "x".
     */
    private fun firstNonBlank(vararg values: String?): String? {
        values.forEach { value ->
            val clean = value?.trim()
            if (!clean.isNullOrEmpty()) return clean
        }
        return null
    }

    private fun isSelfOriginatedCall(data: JsonObject): Boolean {
        // Without a known current user this always returns false, even for an "outgoing"
        // direction. The result only selects log text in the cancel and ended handlers.
        val currentUserId = currentUserId() ?: return false
        val direction = readString(data, "direction")
            ?.lowercase()
        if (direction == "outgoing") {
            return true
        }
        val endedBy = readInt(data, "ended_by", "endedBy", "cancelled_by", "cancelledBy")
        if (endedBy != null && endedBy == currentUserId) {
            return true
        }
        val participantOriginId = readInt(
            data,
            "caller_id",
            "callerId",
            "host_id",
            "hostId",
            "created_by",
            "createdBy",
            "initiator_id",
            "initiatorId"
        )
        return participantOriginId != null && participantOriginId == currentUserId
    }

    /**
     * Токен авторизации текущего slot для Multi-Device.
     */
    fun resolveDeviceId(sessionStore: SessionStore): String? {
        // Despite its name this returns an auth token. The session slot is uppercased and compared
        // case-sensitively, so only a stored active session whose slot id is in upper case
        // matches. Failing that, the session token and then the store-wide token are used.
        session?.slotId?.trim()?.uppercase()?.takeIf { it.isNotBlank() }?.let { slotId ->
            sessionStore.activeSessions()
                .firstOrNull { it.slotId.equals(slotId, ignoreCase = false) }
                ?.authToken
                ?.takeIf { it.isNotBlank() }
                ?.let { return it }
        }
        session?.authToken?.takeIf { it.isNotBlank() }?.let { return it }
        return sessionStore.authToken
    }

    /**
     * Reports the held-back count in one line and resets it, so each batch of suppressed
     * disconnect logs is reported once.
     */
    fun flushSuppressedDisconnectLogs() {
        val suppressed = suppressedDisconnectLogs
        if (suppressed <= 0) return
        Log.w(tag, "⚠️ SSE: suppressed duplicate disconnect logs count=$suppressed")
        suppressedDisconnectLogs = 0
    }

    private fun handleSessionRevoked(data: JsonObject) {
        try {
            // The listener runs before disconnect, so it can still see the connected state. If it
            // throws, the catch logs the error and disconnect is not reached.
            Log.w(tag, "🚫 SSE[${scopeKey()}]: session_revoked received, disconnecting session stream")
            sessionRevokedListener?.invoke(data)
            disconnect()
        } catch (e: Exception) {
            Log.e(tag, "❌ Failed to handle session_revoked", e)
        }
    }

    /**
     * Обновление токена под mutex; после неудачи обновления пауза 30 секунд.
     */
    private suspend fun refreshAuthTokenGuarded(): Boolean {
        // The first check skips the lock while the pause is active. The check inside the lock
        // catches a failure recorded by a caller that held the mutex first.
        if (System.currentTimeMillis() < refreshCircuitOpenUntil) {
            Log.w(tag, "⚠️ SSE auth refresh skipped: circuit open")
            return false
        }
        return refreshMutex.withLock {
            if (System.currentTimeMillis() < refreshCircuitOpenUntil) {
                Log.w(tag, "⚠️ SSE auth refresh skipped in lock: circuit open")
                false
            } else {
                // An exception counts as failure. Any failure pauses refreshing for 30 s from now,
                // and a success sets the timestamp back to 0.
                val refreshed = runCatching { refreshAuthToken() }.getOrDefault(false)
                refreshCircuitOpenUntil = if (!refreshed) System.currentTimeMillis() + 30_000L else 0L
                refreshed
            }
        }
    }

    @Throws(IOException::class)
    private fun refreshAuthToken(): Boolean {
        val store = SessionStore(context)
        // The session to refresh is the store's active session for the uppercased slot when there
        // is one. With no slot it is the first stored session. When the store has no match, the
        // constructor session is used.
        val sessionSnapshot = session
        val slotId = sessionSnapshot?.slotId?.trim()?.uppercase()
        val snapshot = if (!slotId.isNullOrBlank()) {
            store.activeSessions().firstOrNull { it.slotId.equals(slotId, ignoreCase = false) }
        } else {
            store.loadSessions().firstOrNull()
        } ?: sessionSnapshot

        val oldToken = snapshot?.authToken?.trim()
        val refreshToken = snapshot?.refreshToken?.trim()
        val apiBaseUrl = snapshot?.apiBaseUrl?.trim()

        // A token, a refresh token and a base URL are all required; otherwise the refresh reports
        // failure and the guard opens the pause.
        if (oldToken.isNullOrBlank() || refreshToken.isNullOrBlank() || apiBaseUrl.isNullOrBlank()) {
            Log.w(tag, "⚠️ SSE auth refresh skipped: missing token/refresh/baseUrl")
            return false
        }

        val base = apiBaseUrl.trimEnd('/')
        val url = base.replace("/api/v1", "") + "/api/v1/auth/refresh-token"
        val payload = json.toJson(mapOf("refresh_token" to refreshToken))
        val request = Request.Builder()
            .url(url)
            .post(payload.toRequestBody("application/json; charset=utf-8".toMediaType()))
            .header("Content-Type", "application/json")
            .build()

        // use closes the response on every path; the early returns inside the inline lambda return
        // false from refreshAuthToken itself. Network errors from execute propagate and are caught
        // by refreshAuthTokenGuarded.
        return httpClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                Log.w(tag, "⚠️ SSE auth refresh failed: status=${response.code}")
                return false
            }
            val bodyText = response.body?.string()
            val root = runCatching { json.fromJson(bodyText ?: "", JsonObject::class.java) }.getOrNull()
            // The new token is read from the top-level "token" or from "data.token", and the
            // refresh token the same way. An unparsable body gives null and a failed refresh.
            val newToken = root?.let { readString(it, "token") }
                ?: root?.getAsJsonObject("data")?.let { dataObj ->
                    readString(dataObj, "token")
                }
            val newRefresh = root?.let { readString(it, "refresh_token") }
                ?: root?.getAsJsonObject("data")?.let { dataObj ->
                    readString(dataObj, "refresh_token")
                }

            if (newToken.isNullOrBlank()) {
                Log.w(tag, "⚠️ SSE auth refresh failed: token missing in response")
                return false
            }

            // With a slot, the store entry is upserted and keeps the old refresh token when the
            // response omits one. Without a slot, only the store-wide token and base URL are
            // written.
            val activeSlot = snapshot?.slotId
            if (!activeSlot.isNullOrBlank()) {
                store.upsertSession(
                    activeSlot,
                    newToken,
                    newRefresh ?: snapshot?.refreshToken,
                    snapshot?.apiBaseUrl ?: apiBaseUrl,
                    snapshot?.deviceId,
                    snapshot?.linkedUserId,
                    "active"
                )
            } else {
                store.setAuthToken(newToken)
                store.setApiBaseUrl(apiBaseUrl)
            }
            Log.i(tag, "✅ SSE auth token refreshed")
            true
        }
    }

    /**
     * For each key in order, it tries the string form, then the numeric form. Only positive values
     * count, so 0, -1, "abc" or an object value move on to the next key, and null means no key had
     * a positive integer.
     */
    private fun readInt(json: JsonObject, vararg keys: String): Int? {
        keys.forEach { key ->
            readString(json, key)
                ?.toIntOrNull()
                ?.takeIf { it > 0 }
                ?.let { return it }
            try {
                json.get(key)?.asInt
                    ?.takeIf { it > 0 }
                    ?.let { return it }
            } catch (_: Throwable) {
                // ignore parse errors
            }
        }
        return null
    }

    /**
     * Recognized words and numbers are mapped per key: "yes" gives true, "off" gives false, and 0
     * gives false. An unrecognized string such as "maybe" is tried numerically, which fails, so
     * the next key is checked.
     */
    private fun readBoolean(json: JsonObject, vararg keys: String): Boolean? {
        keys.forEach { key ->
            val raw = readString(json, key)?.lowercase()
            if (raw != null) {
                when (raw) {
                    "1", "true", "yes", "y", "on" -> return true
                    "0", "false", "no", "n", "off" -> return false
                }
            }
            val numeric = try {
                json.get(key)?.asInt
            } catch (_: Throwable) {
                null
            }
            if (numeric != null) {
                return numeric != 0
            }
        }
        return null
    }

    private fun readString(json: JsonObject, key: String): String? {
        // JSON null, values with no string form such as objects and arrays, and strings that are
        // blank after trimming all give null.
        val value = json.get(key) ?: return null
        if (value is JsonNull) return null
        return try {
            value.asString
        } catch (_: Throwable) {
            null
        }?.trim()?.takeIf { it.isNotEmpty() }
    }

    /**
     * The current failover chain written by connect and emptied by disconnect. It is volatile and
     * public so readers on other threads see the new list.
     */
    @Volatile
    @JvmField var streamUrls: List<String> = emptyList()

    private fun scheduleDeliveryReceipt(data: JsonObject) {
        // The chat id must be positive. Token and base URL are resolved the same way connect
        // resolves them, so the receipt carries the latest stored token.
        val chatId = data["chat_id"]?.asInt ?: data["chatId"]?.asInt ?: return
        if (chatId <= 0) return
        val store = SessionStore(context)
        val token = resolveDeviceId(store)
        val baseUrl = session?.apiBaseUrl ?: store.apiBaseUrl
        if (token.isNullOrBlank() || baseUrl.isNullOrBlank()) {
            Log.w(tag, "⚠️ SSE delivery receipt skipped: missing auth session for chatId=$chatId")
            return
        }
        // With a message id the receipt targets that message; without one the bulk per-chat
        // endpoint is used.
        val messageId = data["message_id"]?.asString
            ?: data["messageId"]?.asString
            ?: data["id"]?.asString
        // Runs off the event thread because execute() blocks until the request completes.
        // DeliveryReceiptTask logs a failed receipt instead of letting it end the process.
        Thread(DeliveryReceiptTask(this, baseUrl, token, chatId, messageId)).start()
    }

    /**
     * Blocking call: execute runs on the caller's thread, and I/O errors propagate to the caller.
     * A non-2xx status is only logged.
     */
    fun sendDeliveryReceipt(chatId: Int, baseUrl: String, token: String, messageId: String?) {
        val client = OkHttpClient.Builder()
            .connectTimeout(10L, TimeUnit.SECONDS)
            .build()
        // For chat 7 and message "m1" the path is "/chat/7/messages/m1/delivered"; with no message
        // id it is "/chat/7/delivered".
        val path = if (!messageId.isNullOrBlank()) {
            "/chat/$chatId/messages/$messageId/delivered"
        } else {
            "/chat/$chatId/delivered"
        }
        val request = Request.Builder()
            .url(baseUrl.trimEnd('/') + path)
            .post("{}".toRequestBody("application/json".toMediaType()))
            .header("Authorization", "Bearer $token")
            .header("Content-Type", "application/json")
            .build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                Log.w(tag, "⚠️ SSE delivery receipt HTTP ${response.code}: chatId=$chatId, messageId=${messageId ?: "bulk"}")
            }
        }
    }

    companion object {
        /** The single-flight token refresh (see refreshAuthTokenGuarded), as its continuation calls it. */
        @JvmStatic
        suspend fun tryRefreshAuth(handler: SseNotificationHandler): Boolean = handler.refreshAuthTokenGuarded()

        /**
         * Base-URL hosts that connect replaces with both relay hosts, in fixed order, instead of
         * connecting to them directly.
         */
        private val ipHosts = setOf(
            "203.0.113.10",
            "203.0.113.11",
            "203.0.113.12"
        )

        private fun rewriteHost(baseUrl: String, newHost: String): String? {
            val uri = try {
                Uri.parse(baseUrl.trim())
            } catch (_: Throwable) {
                null
            } ?: return null
            val port = if (uri.port > 0) ":${uri.port}" else ""
            val authority = "$newHost$port"
            return uri.buildUpon().authority(authority).build().toString().removeSuffix("/")
        }

        private fun buildStreamUrl(apiBaseUrl: String, heartbeatSec: Int): String {
            val normalized = apiBaseUrl.trimEnd('/').replace("/api/v1", "")
            return "$normalized/api/v1/notifications/stream?hb=$heartbeatSec"
        }
    }
}
