/*
 * Gathers several unrelated callbacks in one class, with id choosing the behavior where it
 * matters. Only createHandlers and the secondary constructors use id. apply, onError, onEvent and
 * onMessage behave the same for every id. onMessage interprets replies on the
 * WebViewClient.onLoadResource channel using the same list-based error convention as the other
 * handlers. The companion adds static helpers for camera keys, configuration, config combinations
 * and string building.
 */
package app.accessibility

import analytics.PlaybackAnalyticsListener as AnalyticsListener
import android.content.res.Configuration
import android.hardware.camera2.CameraCharacteristics
import android.util.Range
import app.webview.FlutterError as PigeonError
import webviewflutter.WebViewApiRegistrar as ProxyApiRegistrar
import webviewflutter.WebViewClientApi
import channel.MessageChannel
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.a2_2
import container.ContainerExtractor
import core.ConfigCombination
import core.ConfigEntry
import effect.ShaderProgram
import extractor.Extractor
import extractor.ExtractorsFactory
import functions.Mapper
import media.Format
import media.MediaItem
import media.ProcessingException
import render.RenderStats
import selection.SelectionEntry
import stream.StreamExtractor
import util.ExoLogger
import util.ListenerSet

// One class serves several callbacks; id selects the body that runs.
class PigeonHandler(@JvmField val id: Int) :
    ShaderProgram.ErrorListener,
    ListenerSet.Event,
    ExtractorsFactory,
    MessageChannel.Listener,
    Mapper<Any?, Any?> {

    /**
     * The event time and value are not stored; only id is kept.
     */
    constructor(eventTime: AnalyticsListener.EventTime, value: Int, id: Int) : this(id)

    /**
     * These constructors fix the id at 7, 5 and 13, so callers never pass an id for these
     * signatures.
     */
    constructor(eventTime: AnalyticsListener.EventTime, mediaItem: MediaItem, stats: RenderStats) : this(7)

    constructor(eventTime: AnalyticsListener.EventTime, format: Format) : this(5)

    constructor(registrar: ProxyApiRegistrar) : this(13)

    /**
     * apply ignores id and always reads the value of a SelectionEntry; any other input throws
     * ClassCastException.
     */
    override fun apply(input: Any?): Any? {
        val connection = input as SelectionEntry
        return connection.value
    }

    /**
     * The exception may be null and is passed to the logger as is, under a fixed tag and message.
     */
    override fun onError(exception: ProcessingException?) {
        ExoLogger.e("DebugViewShaderProgram", "Exception caught by errorListener.", exception)
    }

    /**
     * id 10 gets a StreamExtractor, and every other id gets a ContainerExtractor, newly created
     * per call.
     */
    override fun createHandlers(): Array<Extractor> {
        return when (id) {
            10 -> arrayOf<Extractor>(StreamExtractor())
            else -> arrayOf<Extractor>(ContainerExtractor())
        }
    }

    /**
     * Every id casts the target to AnalyticsListener, so a target of another type throws
     * ClassCastException whatever the id.
     */
    override fun onEvent(target: Any?) {
        val listener = target as AnalyticsListener
        when (id) {
            5 -> listener.javaClass
            6 -> listener.javaClass
            7 -> listener.javaClass
            else -> listener.javaClass
        }

    }

    /**
     * A list with more than one element becomes a failure wrapping a PigeonError from its first
     * three elements, and a shorter list is success. A non-list reply is reported as a
     * channel-error for the onLoadResource channel.
     */
    override fun onMessage(
        handler: Any?
    ) {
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
                "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.onLoadResource'.",
                ""
            )
            WebViewClientApi.Companion.state
        }

    }

    companion object {
        /**
         * Uses Int arithmetic, so the sum wraps on overflow rather than throwing.
         */
        @JvmStatic
        fun computeSum(a: Int, b: Int, c: Int) = a2_2.s(a) + b + c

        @JvmStatic
        fun getZoomRatioRangeKey(): CameraCharacteristics.Key<Range<Float>> {
            return CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE
        }

        /**
         * Returns the builder so the caller can keep appending; (5, "[", "]") yields "[5]".
         */
        @JvmStatic
        fun wrapNumber(number: Int, prefix: String, suffix: String): StringBuilder {
            return StringBuilder(prefix).append(number).append(suffix)
        }

        @JvmStatic
        fun builderOf(first: String, second: String, third: String): StringBuilder {
            return StringBuilder(first).append(second).append(third)
        }

        /**
         * Mutates the passed configuration in place; nothing is copied or returned.
         */
        @JvmStatic
        fun setColorMode(configuration: Configuration, colorMode: Int) {
            configuration.colorMode = colorMode
        }

        /**
         * Adds two entries in order, first built from the first type and size, then from the
         * second. The combination is the middle parameter, not the first.
         */
        @JvmStatic
        fun addConfigPairs(
            firstType: ConfigEntry.Type,
            firstSize: ConfigEntry.Size,
            combination: ConfigCombination,
            secondType: ConfigEntry.Type,
            secondSize: ConfigEntry.Size
        ) {
            combination.add(ConfigEntry.create(firstType, firstSize))
            combination.add(ConfigEntry.create(secondType, secondSize))
        }

        /**
         * Logs prefix followed by suffix as a warning under tag, for example "a" and "b" log "ab".
         */
        @JvmStatic
        fun logJoined(prefix: String, suffix: String, tag: String) {
            ExoLogger.w(tag, StringBuilder(prefix).append(suffix).toString())
        }
    }

}
