/*
 * Keeps one server-sent events connection alive while client.running is set. Each pass builds a
 * request from the current URL and headers, then either reports the connection as up and lets
 * client.readEvents consume the stream, or reports a bad status. A stream that ends normally, or a
 * 401 that backoff accepts, reconnects without waiting. Every other failure is reported once, and
 * the next try waits delays(attempt), so waits grow with repeated failures and reset to zero after
 * a success.
 */
package app.notifications.sse

import app.webview.EventHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import okhttp3.OkHttpClient
import okhttp3.Request
import kotlin.random.Random

/**
 * Connects to the SSE endpoint and keeps reconnecting while the client is running.
 *
 * Behavior:
 * - Set "Accept: text/event-stream" and "Cache-Control: no-cache" headers
 * - Apply custom headers from headersProvider
 * - Report connection state changes to onConnectionState
 * - On a 401 response, ask backoff whether to reconnect right away
 * - Reconnect with exponential backoff after failures
 *
 * @param client The SseClient instance
 */
suspend fun SseClientConnect(
    client: SseClient,
    url: String,
    headersProvider: () -> Map<String, String>,
    okHttpClient: OkHttpClient,
    onConnectionState: (Boolean, Throwable?) -> Unit,
    urlProvider: () -> String?,
    backoff: Backoff,
    handler: EventHandler,
    scope: CoroutineScope
) {
    var attempt = 0
    while (client.running.get()) {
        var shouldRetryImmediately = false
        var handled = false
        var failure: Throwable? = null
        try {
            // If urlProvider throws or yields null or blank text, the fixed url is used untrimmed.
            val requestUrl = runCatching {
                (urlProvider() ?: url).trim()
            }.getOrNull()?.takeIf { !it.isBlank() } ?: url
            val headers = headersProvider()
            val requestBuilder = Request.Builder()
                .url(requestUrl)
                .header("Accept", "text/event-stream")
                .header("Cache-Control", "no-cache")
            // These are set after the defaults, so a provider entry with the same name replaces
            // Accept or Cache-Control.
            headers.forEach { (key, value) -> requestBuilder.header(key, value) }
            val request = requestBuilder.build()
            okHttpClient.newCall(request).execute().use { httpResponse ->
                if (!httpResponse.isSuccessful) {
                    val statusError = SseBadStatusException(httpResponse.code)
                    onConnectionState(false, statusError)
                    // This flag keeps the code after the catch from reporting the same failure a
                    // second time.
                    handled = true
                    if (httpResponse.code != 401) {
                        throw statusError
                    }
                    // On 401 the backoff decides whether reconnecting right away is allowed
                    if (!runCatching { backoff.awaitBackoff() }.getOrDefault(false)) {
                        // This forces at least a one-second wait even when the 401 arrives right
                        // after a success.
                        attempt = maxOf(attempt, 1)
                        throw statusError
                    }
                    attempt = 0
                } else {
                    onConnectionState(true, null)
                    attempt = 0
                    client.readEvents(httpResponse, handler)
                }
            }
            // Reaching here means the stream ended or a 401 was accepted, so the delay is skipped.
            shouldRetryImmediately = true
        } catch (e: Throwable) {
            failure = e
        }
        if (shouldRetryImmediately) {
            continue
        }
        if (!handled) {
            onConnectionState(false, failure)
        }
        if (!client.running.get()) {
            break
        }
        // attempt grows once per failed pass, so waits run 0 ms, 1 s, 2 s, 4 s and so on.
        val backoffDelay = delays(attempt)
        attempt += 1
        if (backoffDelay > 0) {
            delay(backoffDelay)
        }
    }
}

private fun delays(
    attempt: Int,
): Long {
    val cappedAttempt = minOf(attempt, 7)
    // For example, attempt 6 gives 1 shl 5 = 32, capped to 30 s, and attempts from 7 up stay at 30
    // s.
    val seconds = when (cappedAttempt) {
        0 -> 0L
        1 -> 1L
        else -> (1L shl (cappedAttempt - 1)).coerceAtMost(30L)
    }
    val baseDelay = seconds * 1_000L
    // Jitter applies only from 2 s upward and adds up to a quarter, e.g. [0, 500) ms on 2 s.
    val jitter = if (baseDelay > 1_000L) {
        Random.nextLong(baseDelay / 4)
    } else {
        0L
    }
    return baseDelay + jitter
}
