/*
 * Groups several callbacks in one class, with id choosing the branch in onEvent, onMessage and
 * provideService. The secondary constructors fix ids 6, 7 and 8 for analytics events. onEvent
 * matches exactly those ids and sends any other id to a session-release callback. onMessage
 * interprets replies from three channels by id, using the list-based error convention of the other
 * handlers. sendReply builds a failure result and hands it, with a channel name and payload, to
 * ResultDispatcher.
 */
package app.accessibility

import analytics.PlaybackAnalyticsListener as AnalyticsListener
import android.content.Context
import android.hardware.camera2.TotalCaptureResult
import app.webview.FlutterError as PigeonError
import app.webview.ResultDispatcher
import webviewflutter.WebChromeClientApi
import webviewflutter.WebViewClientApi
import arch.Converter
import capture.CaptureControl
import channel.MessageChannel
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import components.ComponentContainer
import components.ComponentFactory
import constructors.ObjectConstructor
import lambdas.Callback
import media.PlaybackParameters
import session.SessionEvents
import util.ListenerSet
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException

// One class serves several callbacks; id selects the body that runs.
class ServiceHandler(@JvmField val id: Int) :
    ObjectConstructor,
    com.it_nomads.fluttersecurestorage.ciphers.c_2,
    ComponentFactory,
    ListenerSet.Event,
    MessageChannel.Listener,
    Converter {

    /**
     * The callback is not stored; only id is kept.
     */
    constructor(callback: Callback, id: Int) : this(id)

    /**
     * These constructors fix the id at 6, 8 and 7, which are the ids onEvent matches for analytics
     * listeners.
     */
    constructor(eventTime: AnalyticsListener.EventTime, value: Int) : this(6)

    constructor(eventTime: AnalyticsListener.EventTime, parameters: PlaybackParameters) : this(8)

    constructor(eventTime: AnalyticsListener.EventTime, flag: Boolean) : this(7)

    /**
     * The input must be a TotalCaptureResult or the cast throws. The method returns false for
     * every input.
     */
    override fun apply(input: Any?): Boolean {
        val result = input as TotalCaptureResult
        CaptureControl.Status.code
        return false
    }

    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        NoSuchProviderException::class,
        UnrecoverableKeyException::class,
        CertificateException::class
    )
    override fun b(context: Context): com.it_nomads.fluttersecurestorage.ciphers.a_2 {
        return com.it_nomads.fluttersecurestorage.ciphers.e_2(context)
    }

    /**
     * Returns a new insertion-ordered mutable set on each call, so elements iterate in the order
     * they were added.
     */
    override fun construct(): Any? {
        return mutableSetOf<Any?>()
    }

    /**
     * ids 6, 7 and 8 expect an AnalyticsListener. Any other id calls onReleased on a
     * SessionEvents.Listener, and a mismatched target throws ClassCastException.
     */
    override fun onEvent(target: Any?) {
        when (id) {
            6 -> (target as AnalyticsListener).javaClass
            7 -> (target as AnalyticsListener).javaClass
            8 -> (target as AnalyticsListener).javaClass
            else -> (target as SessionEvents.Listener).onReleased()
        }

    }

    /**
     * id 13 covers the DownloadListener.onDownloadStart channel, id 14 covers
     * WebChromeClient.onConsoleMessage, and all other ids cover
     * WebViewClient.onReceivedClientCertRequest. In each branch, a list with more than one element
     * becomes a PigeonError failure, a shorter list means success, and a non-list reply is
     * reported as a channel-error.
     */
    override fun onMessage(
        handler: Any?
    ) {
        when (id) {
            13 -> {
                if (handler is List<*>) {
                    if (handler.size > 1) {
                        val p0 = handler[0] as String
                        val p1 = handler[1] as String
                        val p2 = handler[2] as String?
                        val details = PigeonError(p0, p1, p2)
                        Result.failure<Unit>(details)
                    } else {
                        Result.success(Unit)
                    }
                } else {
                    CtrHmacKeyParser.connectionError(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.DownloadListener.onDownloadStart'.",
                        ""
                    )
                }
            }

            14 -> {
                if (handler is List<*>) {
                    if (handler.size > 1) {
                        val p0 = handler[0] as String
                        val p1 = handler[1] as String
                        val p2 = handler[2] as String?
                        val details = PigeonError(p0, p1, p2)
                        Result.failure<Unit>(details)
                        WebChromeClientApi.Companion.state
                    } else {
                        Result.success(Unit)
                        WebChromeClientApi.Companion.state
                    }
                } else {
                    CtrHmacKeyParser.connectionError(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebChromeClient.onConsoleMessage'.",
                        ""
                    )
                    WebChromeClientApi.Companion.state
                }
            }

            else -> {
                if (handler is List<*>) {
                    if (handler.size > 1) {
                        val p0 = handler[0] as String
                        val p1 = handler[1] as String
                        val p2 = handler[2] as String?
                        val details = PigeonError(p0, p1, p2)
                        Result.failure<Unit>(details)
                        WebViewClientApi.Companion.state
                    } else {
                        Result.success(Unit)
                        WebViewClientApi.Companion.state
                    }
                } else {
                    CtrHmacKeyParser.connectionError(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedClientCertRequest'.",
                        ""
                    )
                    WebViewClientApi.Companion.state
                }
            }
        }

    }

    /**
     * id 4 gets its value from ExecutorsRegistrar.a.get(). Every other id passes the container to
     * TransportRegistrar.a.
     */
    override fun provideService(
        container: ComponentContainer
    ): Any? {
        return when (id) {
            4 -> ExecutorsRegistrar.a.get()
            else -> TransportRegistrar.a(container)
        }
    }

    companion object {
        /**
         * Always builds a failure result from a PigeonError made of the first three arguments in
         * order. channelName and buttonMessageBytes are forwarded untouched to
         * ResultDispatcher.dispatch together with that result.
         */
        @JvmStatic
        fun sendReply(
            message: String?,
            code: String?,
            details: String?,
            channelName: String?,
            buttonMessageBytes: Any?,
        ) {
            val result: Result<Unit> = Result.failure(
                PigeonError(
                    message,
                    code,
                    details
                )
            )

            ResultDispatcher.dispatch(
                channelName,
                buttonMessageBytes,
                result
            )
        }
    }
}
