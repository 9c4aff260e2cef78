package app.accessibility

import app.webview.FlutterError

/**
 * The channel error the webview callbacks and pigeon replies build when Dart could not be reached
 * on a channel; like the replies' own failures, the result is not forwarded.
 */
object ChannelErrors {
    @JvmStatic
    fun reportChannelError(code: String, message: String, details: String) {
        Result.failure<Unit>(FlutterError(code, message, details))
    }
}
