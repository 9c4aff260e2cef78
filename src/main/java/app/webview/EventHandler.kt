package app.webview

import app.notifications.sse.SseEvent

/** Receives each server-sent event that the SSE client reads off the stream. */
fun interface EventHandler {
    fun onEvent(event: SseEvent)
}
