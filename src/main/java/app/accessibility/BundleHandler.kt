/*
 * Collects many single-method callback interfaces in one class, and the immutable id picks which
 * body runs in apply, onEvent, onMessage, construct and createHandlers. The largest path rebuilds
 * a subtitle cue from a Bundle in three stages. First it reads the text and its custom spans.
 * Next, a bitmap replaces the text if one is present. Last, each positioning and style field is
 * copied only when its key exists. parseKeyParameters turns a serialized XChaCha20Poly1305 key
 * into a key object, and createPrimitive wraps a CmacKey in a CmacPrimitive unless the FIPS status
 * forbids it. The companion holds stateless string-building and logging helpers.
 */
package app.accessibility

import app.accessibility.CryptoKey as SqlOperation

import analytics.PlaybackAnalyticsListener as AnalyticsListener
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ColorSpace
import android.os.Bundle
import android.os.Parcelable
import android.text.Layout
import android.text.SpannableString
import app.webview.FlutterError as PigeonError
import webviewflutter.WebChromeClientApi
import webviewflutter.WebViewClientApi
import aead.ChaChaKey
import aead.KeySerialization
import arch.Converter
import bytes.ByteSequence
import camera.Preview
import channel.MessageChannel
import cmac.CmacPrimitive
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException as z_2
import com.google.firebase.concurrent.ExecutorsRegistrar
import components.ComponentContainer
import components.ComponentFactory
import concurrent.DirectExecutor
import constructors.ObjectConstructor
import secrets.KeyMaterial
import extractor.Extractor
import extractor.ExtractorsFactory
import flagged.FlaggedExtractor
import frame.FrameExtractor
import functions.Mapper
import keys.KeyParsers
import keys.PrimitiveConstructors
import serialization.SerializedKey
import lambdas.Callback
import mac.CmacKey
import media.TrackGroup
import platforminfo.LibraryVersions
import proto.ChaChaKeyProto
import session.SessionEvents
import text.SubtitleCue as Caption
import text.EmphasisSpan
import text.HorizontalInVerticalSpan as HorizontalTextSpan
import text.SpanBundler as SpanBundle
import text.RubyTextSpan as TextAnnotationSpan
import text.VoiceSpan
import util.ExoLogger
import util.ListenerSet
import java.security.GeneralSecurityException
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap

// One class serves several callbacks; id selects the body that runs.
class BundleHandler(@JvmField val id: Int) :
    Mapper<Any?, Any?>,
    ObjectConstructor,
    Converter,
    ComponentFactory,
    ExtractorsFactory,
    ListenerSet.Event,
    KeyParsers.Parser,
    MessageChannel.Listener,
    PrimitiveConstructors.Factory,
    LibraryVersions.VersionExtractor
{

    // Only id reaches the primary constructor and the callback is not stored, so behavior depends
    // on id alone.
    constructor(callback: Callback, id: Int) : this(id)

    // The event time and value are not stored; id alone decides which branches run later.
    constructor(eventTime: AnalyticsListener.EventTime, value: Any?, id: Int) : this(id)

    // Maps failures to two exception types. A wrong type URL raises IllegalArgumentException, and
    // protobuf decoding errors become GeneralSecurityException. On success, the key bytes, the
    // output prefix variant and the id requirement from the template become a ChaChaKey.
    @Throws(GeneralSecurityException::class)
    override fun parseKeyParameters(key_template: SerializedKey): SqlOperation {
        // This is an exact string comparison, so any other key type is rejected before any bytes
        // are parsed.
        if (!key_template.typeUrl.equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
            throw IllegalArgumentException("Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters")
        }
        try {
            // With the empty registry, no protobuf extensions are recognized while the key format
            // is decoded.
            val format = ChaChaKeyProto.parseFrom(key_template.value, ExtensionRegistryLite.getEmptyRegistry())
            // Any version other than 0, for example 1, is rejected. This exception is not caught
            // by the handler below, so it propagates with its own message.
            if (format.getVersion() != 0) {
                throw GeneralSecurityException("Only version 0 keys are accepted")
            }
            // The variant comes from the template's output prefix type, and idRequirement is
            // passed through as given.
            return ChaChaKey.create(
                KeySerialization.toVariant(key_template.outputPrefixType),
                KeyMaterial(ByteSequence.copyFrom(format.getKeyValue().toByteArray())),
                key_template.idRequirement
            )
        } catch (e: z_2) {
            // Only protobuf parse failures land here; they are reported with a fixed message.
            throw GeneralSecurityException("Parsing XChaCha20Poly1305Key failed")
        }
    }

    // Dispatch on id works as follows. id 1 builds a cue from a Bundle, id 4 casts the input to a
    // List and yields null, and every other id reads the value of a TrackGroup. A wrong input type
    // throws ClassCastException.
    override fun apply(input: Any?): Any? {
        return when (id) {
            1 -> {
                val bundle = input as Bundle
                val textKey = Caption.TEXT
                val builder = Caption.Builder()
                // If the text key is absent, the span list is never read, so a bundle carrying
                // only spans produces a cue without text.
                val string = bundle.getCharSequence(textKey)
                if (string != null) {
                    builder.text = string
                    // Text and bitmap are kept exclusive. Setting text clears the bitmap here, and
                    // the bitmap branch further down clears the text instead.
                    builder.bitmap = null
                    // Each element is expected to be a Bundle holding start, end, flags, type and
                    // a params Bundle for one span.
                    val readyState = bundle.getParcelableArrayList<Parcelable>(Caption.CUSTOM_SPANS)
                    if (readyState != null) {
                        val createFromAsset = SpannableString.valueOf(string)
                        for (entry in readyState) {
                            val containerId = entry as Bundle
                            val childAt = containerId.getInt(SpanBundle.START)
                            val b = containerId.getInt(SpanBundle.END)
                            val intRef = containerId.getInt(SpanBundle.FLAGS)
                            // The default of -1 matches no branch below, so a span without a type,
                            // or with an unknown type, is skipped silently.
                            val spanType = containerId.getInt(SpanBundle.TYPE, -1)
                            // params may be null. Types 1, 2 and 4 dereference it with !! and
                            // throw NullPointerException when it is missing, while type 3 never
                            // reads it.
                            val bundle2 = containerId.getBundle(SpanBundle.PARAMS)
                            when (spanType) {
                                1 -> {
                                    // The annotation text is mandatory (requireNonNull throws if
                                    // it is missing). The position falls back to 0 when its key is
                                    // absent.
                                    createFromAsset.setSpan(
                                        TextAnnotationSpan(
                                            Objects.requireNonNull(
                                                bundle2!!.getString(
                                                    TextAnnotationSpan.TEXT
                                                )
                                            ), bundle2.getInt(TextAnnotationSpan.POSITION)
                                        ),
                                        childAt,
                                        b,
                                        intRef
                                    )
                                }

                                2 -> {
                                    // Shape, fill and position each fall back to 0 when missing,
                                    // because getInt supplies that default.
                                    createFromAsset.setSpan(
                                        EmphasisSpan(
                                            bundle2!!.getInt(EmphasisSpan.MARK_SHAPE),
                                            bundle2.getInt(EmphasisSpan.MARK_FILL),
                                            bundle2.getInt(EmphasisSpan.POSITION)
                                        ),
                                        childAt,
                                        b,
                                        intRef
                                    )
                                }

                                // Type 3 carries no parameters, so only the range and flags
                                // matter.
                                3 -> createFromAsset.setSpan(
                                    HorizontalTextSpan(),
                                    childAt,
                                    b,
                                    intRef
                                )

                                4 -> {
                                    // The voice name is mandatory; a missing name throws instead
                                    // of producing an unnamed span.
                                    createFromAsset.setSpan(
                                        VoiceSpan(
                                            Objects.requireNonNull(
                                                bundle2!!.getString(
                                                    VoiceSpan.NAME
                                                )
                                            )
                                        ),
                                        childAt,
                                        b,
                                        intRef
                                    )
                                }
                            }
                        }
                        // The spanned copy replaces the plain text only when a span list was
                        // present.
                        builder.text = createFromAsset
                        builder.bitmap = null
                    }
                }
                // A missing key yields null, so the builder keeps its own default alignment.
                val textAlignment = bundle.getSerializable(Caption.TEXT_ALIGNMENT) as Layout.Alignment?
                if (textAlignment != null) {
                    builder.textAlignment = textAlignment
                }
                val multiRowAlignment = bundle.getSerializable(Caption.MULTI_ROW_ALIGNMENT) as Layout.Alignment?
                if (multiRowAlignment != null) {
                    builder.multiRowAlignment = multiRowAlignment
                }
                // The parcelable bitmap takes precedence over the byte form. Either one clears the
                // text, so a bundle holding both text and BITMAP_BYTES yields an image-only cue.
                val bitmap = bundle.getParcelable<Bitmap>(Caption.BITMAP_PARCELABLE)
                if (bitmap != null) {
                    builder.bitmap = bitmap
                    builder.text = null
                } else {
                    val byteArray = bundle.getByteArray(Caption.BITMAP_BYTES)
                    if (byteArray != null) {
                        // decodeByteArray returns null for undecodable bytes. In that case the cue
                        // ends with neither bitmap nor text.
                        builder.bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
                        builder.text = null
                    }
                }
                // Line and line type are a pair and are set only together. A bundle with LINE but
                // no LINE_TYPE leaves both at their builder defaults.
                if (bundle.containsKey(Caption.LINE) && bundle.containsKey(Caption.LINE_TYPE)) {
                    val f = bundle.getFloat(Caption.LINE)
                    val i = bundle.getInt(Caption.LINE_TYPE)
                    builder.line = f
                    builder.lineType = i
                }
                if (bundle.containsKey(Caption.LINE_ANCHOR)) {
                    builder.lineAnchor = bundle.getInt(Caption.LINE_ANCHOR)
                }
                if (bundle.containsKey(Caption.POSITION)) {
                    builder.position = bundle.getFloat(Caption.POSITION)
                }
                if (bundle.containsKey(Caption.POSITION_ANCHOR)) {
                    builder.positionAnchor = bundle.getInt(Caption.POSITION_ANCHOR)
                }
                // Text size and its type follow the same pairing rule as line and line type.
                if (bundle.containsKey(Caption.TEXT_SIZE) && bundle.containsKey(Caption.TEXT_SIZE_TYPE)) {
                    val f2 = bundle.getFloat(Caption.TEXT_SIZE)
                    val i2 = bundle.getInt(Caption.TEXT_SIZE_TYPE)
                    builder.textSize = f2
                    builder.textSizeType = i2
                }
                if (bundle.containsKey(Caption.SIZE)) {
                    builder.size = bundle.getFloat(Caption.SIZE)
                }
                if (bundle.containsKey(Caption.BITMAP_HEIGHT)) {
                    builder.bitmapHeight = bundle.getFloat(Caption.BITMAP_HEIGHT)
                }
                // A present color marks the window color as set. The next check can still undo
                // this.
                if (bundle.containsKey(Caption.WINDOW_COLOR)) {
                    builder.windowColor = bundle.getInt(Caption.WINDOW_COLOR)
                    builder.windowColorSet = true
                }
                // The explicit flag overrides the earlier step. If WINDOW_COLOR is present but
                // WINDOW_COLOR_SET is absent or false, the color is kept and windowColorSet ends
                // false.
                if (!bundle.getBoolean(Caption.WINDOW_COLOR_SET, false)) {
                    builder.windowColorSet = false
                }
                if (bundle.containsKey(Caption.VERTICAL_TYPE)) {
                    builder.verticalType = bundle.getInt(Caption.VERTICAL_TYPE)
                }
                if (bundle.containsKey(Caption.SHEAR_DEGREES)) {
                    builder.shearDegrees = bundle.getFloat(Caption.SHEAR_DEGREES)
                }
                if (bundle.containsKey(Caption.Z_INDEX)) {
                    builder.zIndex = bundle.getInt(Caption.Z_INDEX)
                }
                // The cue is built from whatever survived the checks above; absent keys keep the
                // builder's defaults.
                builder.build()
            }

            4 -> {
                input as List<*>
                Preview.DEFAULT_CONFIG
                null
            }

            else -> {
                // This branch serves every id except 1 and 4.
                val connection = input as TrackGroup
                connection.value
            }
        }

    }

    // ids 8 and 9 require an AnalyticsListener target. Every other id calls onAcquired on a
    // SessionEvents.Listener, and a mismatched target throws ClassCastException.
    override fun onEvent(target: Any?) {
        when (id) {
            8 -> (target as AnalyticsListener).javaClass
            9 -> (target as AnalyticsListener).javaClass
            else -> (target as SessionEvents.Listener).onAcquired()
        }

    }

    // Handles a Pigeon-style reply. A list with more than one element is treated as an error, and
    // its first three elements form a PigeonError inside a failure result. A shorter list means
    // success. Any non-list reply becomes a channel-error naming the channel. id 14 covers the
    // WebChromeClient geolocation-hide-prompt channel, and all other ids cover
    // WebViewClient.onReceivedRequestError.
    override fun onMessage(
        handler: Any?
    ) {
        when (id) {
            14 -> {
                if (handler is List<*>) {
                    if (handler.size > 1) {
                        val p0 = handler[0] as String
                        val p1 = handler[1] as String
                        val p2 = handler[2] as String?
                        Result.failure<Unit>(
                            PigeonError(
                                p0,
                                p1,
                                p2))
                        WebChromeClientApi.Companion.state
                    } else {
                        Result.success(Unit)
                        WebChromeClientApi.Companion.state
                    }
                } else {
                    CtrHmacKeyParser.connectionError(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebChromeClient.onGeolocationPermissionsHidePrompt'.",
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
                        Result.failure<Unit>(
                            PigeonError(
                                p0,
                                p1,
                                p2))
                        WebViewClientApi.Companion.state
                    } else {
                        Result.success(Unit)
                        WebViewClientApi.Companion.state
                    }
                } else  {
                    CtrHmacKeyParser.connectionError(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestError'.",
                        ""
                    )
                    WebViewClientApi.Companion.state
                }
            }
        }

    }

    // id 2 gives a hash map, and every other id gives a skip-list map whose keys must be mutually
    // comparable. Neither map accepts null keys or values, and each call returns a new empty map.
    override fun construct(): Any? {
        return when (id) {
            2 -> ConcurrentHashMap<Any, Any>()
            else -> ConcurrentSkipListMap<Any, Any>()
        }
    }

    // The cast throws ClassCastException for keys that are not CmacKey. The primitive is built
    // before the FIPS check, so construction errors surface first. When the status is
    // incompatible, the built primitive is discarded and an exception is thrown.
    @Throws(GeneralSecurityException::class)
    override fun createPrimitive(m: SqlOperation): Any? {
        CmacPrimitive.fipsStatus
        m as CmacKey
        val primitive = CmacPrimitive(m)
        if (!CmacPrimitive.fipsStatus.isCompatible()) {
            throw GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.")
        }
        return primitive
    }

    // The container is never read, and every call returns the same DirectExecutor instance.
    override fun provideService(
        container: ComponentContainer
    ): Any? {
        val executors = ExecutorsRegistrar.a
        return DirectExecutor.INSTANCE
    }

    // Returns the target SDK level as decimal text, for example "34" for level 34. It returns an
    // empty string when applicationInfo is null.
    override fun getTargetSdk(
        pm: Context
    ): String {
        val info = pm.applicationInfo
        return (info?.targetSdkVersion ?: "").toString()
    }

    // Each call creates a new array and a new extractor. id 6 gets a FlaggedExtractor with flags
    // 0, and every other id gets a FrameExtractor.
    override fun createHandlers(): Array<Extractor> {
        return when (id) {
            6 -> arrayOf<Extractor>(FlaggedExtractor(0))
            else -> arrayOf<Extractor>(FrameExtractor())
        }
    }

    companion object {
        @JvmStatic
        fun displayP3(): ColorSpace.Named {
            return ColorSpace.Named.DISPLAY_P3
        }

        /**
         * String concatenation renders null as "null", so concat(null, "a", null) returns
         * "nullanull".
         */
        @JvmStatic
        fun concat(first: String?, second: String?, third: String?): String {
            return first + second + third
        }

        /**
         * Only first must be non-null. Null later arguments are appended as the text "null", for
         * example ("a", null, "b", "", "c") gives "anullbc".
         */
        @JvmStatic
        fun appendAll(first: String, second: String?, third: String?, fourth: String?, fifth: String?): String {
            return StringBuilder(first).append(second).append(third).append(fourth).append(fifth).toString()
        }

        /**
         * The message is the prefix followed by the number, for example prefix "count=" and 3 log
         * "count=3" as a warning under tag.
         */
        @JvmStatic
        fun logWithNumber(number: Int, prefix: String, tag: String) {
            ExoLogger.w(tag, StringBuilder(prefix).append(number).toString())
        }

        /**
         * Appends to the caller's builder in place, in the order first, separator, second, suffix.
         * For example (2, "x", 3, "") appends "2x3", and a null separator appends "null".
         */
        @JvmStatic
        fun appendPair(builder: StringBuilder, first: Int, separator: String?, second: Int, suffix: String?) {
            builder.append(first)
            builder.append(separator)
            builder.append(second)
            builder.append(suffix)
        }
    }
}
