/*
 * Serves as one callback object for several interfaces, with kind choosing what apply and invoke
 * do. loadConstructor asks the FLAC library by reflection whether it is available, and only then
 * returns the FLAC extractor's int constructor. accept shuts down a passed executor, and reply
 * turns a channel reply into success, failure or a connection error. The companion holds static
 * string, hash, dispatch and logging helpers.
 */
package app.accessibility

import analytics.PlaybackAnalyticsListener as PlaybackAnalytics
import android.graphics.Bitmap
import app.webview.FlutterError as ChannelError
import app.callbacks.ResultBridge
import app.webview.FlutterError
import app.webview.ResultDispatcher
import async.FutureTransform
import concurrent.FutureUtil
import consumers.ValueConsumer
import extractor.Extractor
import extractor.ExtractorRegistry
import functions.Function
import logging.Logger2
import media.CommandResult
import mediacommon.ListenerRegistry
import mediacommon.ValueSink
import io.flutter.plugin.common.BasicMessageChannel as MessageChannel
import tasks.ImmediateResults
import java.lang.reflect.Constructor
import java.util.concurrent.ExecutorService

class ExtractorLoader(extractorMsWrapper: Int) :
    ExtractorRegistry.ExtensionLoader.ConstructorSupplier, ListenerRegistry.Event, MessageChannel.Reply<Any?>,
    FutureTransform, ValueConsumer, ValueSink {
    /**
     * The first secondary constructor passes its int through as kind and ignores the function; the
     * EventTime constructors fix kind at 5 and 4.
     */
    val kind: Int = extractorMsWrapper

    /**
     * isAvailable is static, so it is invoked with a null receiver. Any answer other than
     * Boolean.TRUE returns null, so callers must handle a missing extractor. Missing classes or
     * methods still throw.
     */
    override fun loadConstructor(): Constructor<out Extractor>? {
        if (java.lang.Boolean.TRUE != Class.forName("androidx.media3.decoder.flac.FlacLibrary")
                .getMethod("isAvailable")
                .invoke(null)
        ) {
            return null
        }
        // The constructor that takes one primitive int is chosen, so instances must be created
        // with an int argument.
        return Class.forName("androidx.media3.decoder.flac.FlacExtractor")
            .asSubclass(Extractor::class.java)
            .getConstructor(Int::class.javaPrimitiveType)
    }

    /**
     * Starts an orderly shutdown without waiting: queued tasks still run. Any argument that is not
     * an ExecutorService throws ClassCastException.
     */
    override fun accept(executor: Any?) {
        val service: ExecutorService = executor as ExecutorService

        service.shutdown()
    }

    /**
     * With kind 12, a CommandResult is unwrapped into an immediate future. Every other kind
     * returns ImmediateResults.EMPTY without reading the input.
     */
    override fun apply(input: Any?): Any? {
        return when (kind) {
            12 -> FutureUtil.immediate((input as CommandResult).value)
            else -> ImmediateResults.EMPTY
        }
    }

    /**
     * The cast runs for every kind, so a listener that is not PlaybackAnalytics throws
     * ClassCastException; no branch does anything further.
     */
    override fun invoke(listener: Any?) {
        val i: Int = kind
        val analytics: PlaybackAnalytics = listener as PlaybackAnalytics
        return when (i) {
            4 -> {
            }

            else -> {}
        }
    }

    /**
     * Matches reply in CipherKeyParser; only the channel named in the connection error differs.
     */
    override fun reply(message: Any?) {
        if (message is List<*>) {
            if (message.size > 1) {
                Result.failure<Unit>(
                    ChannelError(
                        message[0] as String,
                        message[1] as String,
                        message[2] as String?
                    )
                )
                val code = ResultBridge.Status.code
                return
            }
            Result.success(Unit)
            val code = ResultBridge.Status.code
            return
        }
        CtrHmacKeyParser.connectionError(
            "channel-error",
            "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.onScaleChanged'.",
            ""
        )
        val code = ResultBridge.Status.code
    }

    constructor(function: Function?, extractorMsWrapper: Int) : this(extractorMsWrapper)

    constructor(eventTime: PlaybackAnalytics.EventTime?, i: Int, l: Long, l1: Long) : this(5)

    constructor(eventTime: PlaybackAnalytics.EventTime?, z: Boolean) : this(4)

    companion object {

        @JvmStatic
        fun mixHash(offset: Int, text: String, factor: Int): Int {
            return (text.hashCode() + offset) * factor
        }

        @JvmStatic
        fun rgbaF16Config(): Bitmap.Config {
            return Bitmap.Config.RGBA_F16
        }

        @JvmStatic
        fun concat(value: Long, prefix: String): String {
            // concat(5, "id") returns "id5".
            return StringBuilder(prefix).append(value).toString()
        }

        @JvmStatic
        fun builderWithLong(value: Long, prefix: String, suffix: String?): StringBuilder {
            // StringBuilder appends a null suffix as the text "null".
            return StringBuilder(prefix).append(value).append(suffix)
        }

        @JvmStatic
        fun builderWithInts(
            prefix: String,
            first: Int,
            middle: String?,
            second: Int,
            suffix: String?
        ): StringBuilder {
            // For example, ("x", 1, "-", 2, null) gives "x1-2null", since null strings append as
            // "null".
            return StringBuilder(prefix).append(first).append(middle).append(second).append(suffix)
        }

        @JvmStatic
        fun dispatchFailure(error: FlutterError, name: String?, payload: Any?) {
            // The error is wrapped in a failed Result, so ResultDispatcher receives it together
            // with name and payload.
            ResultDispatcher.dispatch(name, payload, Result.failure<Any?>(error))
        }

        @JvmStatic
        fun logExceptionMessage(e: Exception, builder: StringBuilder) {
            // Changes the caller's builder as a side effect; a null message is appended as "null".
            builder.append(e.message)
            Logger2.e(builder.toString())
        }
    }
}
