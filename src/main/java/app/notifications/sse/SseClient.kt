package app.notifications.sse

import android.util.Log
import app.webview.EventHandler
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Response
import okio.BufferedSource
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/** Decides, after a 401, whether the stream may reconnect at once (true once the token was refreshed). */
interface Backoff {
    suspend fun awaitBackoff(): Boolean
}

/**
 * The SSE stream client: runs [SseClientConnect]'s reconnect loop in [scope] over OkHttp (the read
 * timeout is the stream's stale timeout) and reads `event:`/`data:`/`id:`/`retry:` lines into
 * [SseEvent]s, handing each event's type and JSON data to the caller.
 */
class SseClient(private val scope: CoroutineScope) {
    val running = AtomicBoolean(false)
    @Volatile private var job: Job? = null
    @Volatile private var call: Call? = null

    fun connect(
        url: String,
        readTimeoutMs: Long,
        onEvent: (String, JsonObject) -> Unit,
        tokenProvider: () -> String?,
        onFailure: (Throwable) -> Unit,
        onOpen: () -> Unit,
        refreshAuth: suspend () -> Boolean
    ) {
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(10L, TimeUnit.SECONDS)
            .readTimeout(readTimeoutMs, TimeUnit.MILLISECONDS)
            .eventListener(object : okhttp3.EventListener() {
                override fun callStart(call: Call) { this@SseClient.call = call }
            })
            .build()
        val backoff = object : Backoff {
            override suspend fun awaitBackoff(): Boolean = refreshAuth()
        }
        val handler = EventHandler { event ->
            val payload = try {
                JsonParser.parseString(event.data).asJsonObject
            } catch (e: Exception) {
                Log.w(TAG, "SSE event without a JSON object: ${event.data.take(120)}")
                return@EventHandler
            }
            val type = event.event ?: payload.get("type")?.takeIf { it.isJsonPrimitive }?.asString ?: return@EventHandler
            try {
                onEvent(type, payload)
            } catch (t: Throwable) {
                Log.e(TAG, "SSE handler failed for $type: ${t.message}", t)
            }
        }
        running.set(true)
        job = scope.launch {
            SseClientConnect(
                this@SseClient, url,
                { mapOf("Authorization" to "Bearer ${tokenProvider()}") },
                okHttpClient,
                { connected: Boolean, error: Throwable? -> if (connected) onOpen() else onFailure(error ?: IllegalStateException("SSE closed")) },
                { url }, backoff, handler, this
            )
        }
    }

    /** Reads events until the stream ends, the client stops or the read fails. */
    suspend fun readEvents(response: Response, handler: EventHandler) {
        val source = response.body?.source() ?: return
        readLoop(this, source) { handler.onEvent(it) }
    }

    fun stop() {
        running.set(false)
        call?.cancel()
        job?.cancel()
        job = null
    }

    companion object {
        private const val TAG = "SseClient"

        /** Reads the stream's lines into events, each handed to onEvent in the reading coroutine. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        suspend fun readLoop(client: SseClient, source: BufferedSource, onEvent: (SseEvent) -> Unit) {
            var event: String? = null
            var id: String? = null
            var retry: Long? = null
            val data = StringBuilder()
            while (client.running.get()) {
                val line = source.readUtf8Line() ?: break
                if (line.isEmpty()) {
                    // A blank line ends the event; one without data is not dispatched.
                    if (data.isNotEmpty()) {
                        coroutineScope(ReadLoopBlock(onEvent, SseEvent(event, data.toString(), id, retry), null) as suspend CoroutineScope.() -> Unit)
                    }
                    event = null
                    data.setLength(0)
                    continue
                }
                if (line.startsWith(":")) continue
                val colon = line.indexOf(':')
                val field = if (colon < 0) line else line.substring(0, colon)
                val value = if (colon < 0) "" else line.substring(colon + 1).removePrefix(" ")
                when (field) {
                    "event" -> event = value
                    "data" -> { if (data.isNotEmpty()) data.append('\n'); data.append(value) }
                    "id" -> id = value
                    "retry" -> retry = value.toLongOrNull()
                }
            }
        }
    }
}
