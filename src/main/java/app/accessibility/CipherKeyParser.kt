/*
 * Serves as one callback object for several interfaces, with stateId choosing what apply and
 * invoke do. parseKey checks a serialized AES-EAX key record's type URL, version, key size and IV
 * size, then builds parameters and a key from it. apply either wraps a command result's value in
 * an immediate future or runs a join query and hands the cursor on. loadConstructor finds the MIDI
 * extractor by reflection, and reply maps a channel reply to success, failure or a connection
 * error. No state is kept beyond stateId, so the methods need no call order.
 */
package app.accessibility

import aeseax.AesEaxParams
import aeseax.AesEaxProtoConverter
import aeseax.AesEaxSecretKey
import analytics.PlaybackAnalyticsListener as PlaybackAnalytics
import android.database.sqlite.SQLiteDatabase
import android.graphics.Insets
import app.webview.FlutterError as ChannelError
import webviewflutter.WebViewApiRegistrar as PigeonRegistrar
import app.callbacks.ResultBridge
import app.webview.ChannelDispatcher
import async.FutureTransform
import bytes.ByteSequence
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import concurrent.FutureUtil
import eventstore.EventStore
import extractor.Extractor
import extractor.ExtractorRegistry
import keyparsing.KeyParser
import keyparsing.KeySerialization
import keyproto.AesEaxKeyProto
import app.accessibility.CryptoKey as GetUserProfileResult
import media.CommandResult
import mediacommon.ListenerRegistry
import io.flutter.plugin.common.BasicMessageChannel as MessageChannel
import secrets.SecretKeyBytes
import sessions.SessionEventDispatcher
import java.lang.reflect.Constructor
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException

/**
 * stateId is read only by apply and invoke; parseKey, loadConstructor and reply behave the same
 * for every instance.
 */
class CipherKeyParser(val stateId: Int) :
    ExtractorRegistry.ExtensionLoader.ConstructorSupplier, ListenerRegistry.Event, FutureTransform,
    KeyParser.ParsingFunction, MessageChannel.Reply<Any?>, EventStore.Operation {
    /**
     * A wrong type URL throws IllegalArgumentException before any bytes are parsed; every later
     * check throws GeneralSecurityException or its subclass InvalidAlgorithmParameterException.
     */
    override fun parseKey(preparedStatement: KeySerialization): GetUserProfileResult {
        if (!preparedStatement.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesEaxKey")) {
            throw IllegalArgumentException("Wrong type URL in call to AesEaxParameters.parseParameters")
        }
        return try {
            // The empty extension registry means no extensions are resolved; malformed bytes raise
            // InvalidProtocolBufferException, which the catch below rewraps.
            val proto: AesEaxKeyProto = AesEaxKeyProto.parseFrom(
                preparedStatement.serializedKey, ExtensionRegistryLite.getEmptyRegistry()
            )
            // Any version other than 0 is rejected before the key bytes are looked at.
            if (proto.getVersion() != 0) {
                throw GeneralSecurityException("Only version 0 keys are accepted")
            }
            // Key size is the byte length of the stored key value: a 32-byte value gives 32
            // (AES-256), while a 20-byte value fails with 20 in the message.
            val keySize: Int = proto.getKeyValue().size()
            if (keySize != 16 && keySize != 24 && keySize != 32) {
                throw InvalidAlgorithmParameterException(
                    String.format(
                        "Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                        keySize
                    )
                )
            }
            // IV size is read from the params record, not from the key bytes; 12 and 16 pass, and
            // 8, for example, is rejected.
            val ivSize: Int = proto.getParams().getIvSize()
            if (ivSize != 12 && ivSize != 16) {
                throw GeneralSecurityException(
                    String.format(
                        "Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes",
                        ivSize
                    )
                )
            }
            // The tag size is fixed at 16 bytes, and the serialization's output prefix decides the
            // variant.
            val parameters = AesEaxParams(
                keySize,
                ivSize,
                16,
                AesEaxProtoConverter.toVariant(preparedStatement.outputPrefix)
            )
            // Each builder field is cleared to null and then assigned, so the built key uses only
            // values from this record.
            val keyBuilder: AesEaxSecretKey.Builder = AesEaxSecretKey.Builder()
            keyBuilder.keyBytes = null
            keyBuilder.idRequirement = null
            keyBuilder.parameters = parameters
            keyBuilder.keyBytes = SecretKeyBytes(
                ByteSequence.copyOf(
                    proto.getKeyValue().toByteArray()
                )
            )
            keyBuilder.idRequirement = preparedStatement.idRequirement
            keyBuilder.build()
        } catch (e: InvalidProtocolBufferException) {
            throw GeneralSecurityException("Parsing AesEaxcKey failed")
        }
    }

    override fun apply(input: Any?): Any? {
        // stateId 7 needs a CommandResult and wraps its value in an immediate future. Any other
        // stateId treats the input as an open SQLiteDatabase and selects each transport context
        // that has at least one event, once per context because of DISTINCT. A wrong input type
        // throws ClassCastException.
        return when (stateId) {
            7 -> FutureUtil.immediate((input as CommandResult).value)
            else -> EventStore.readCursor(
                (input as SQLiteDatabase).rawQuery(
                    "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                    arrayOf<String>()
                ),
                ChannelDispatcher(10)
            )
        }
    }

    /**
     * The class is resolved by name at run time. A missing class throws ClassNotFoundException, a
     * non-Extractor class throws ClassCastException, and a missing no-arg constructor throws
     * NoSuchMethodException.
     */
    override fun loadConstructor(): Constructor<out Extractor> {
        val subClassName = "androidx.media3.decoder.midi.MidiExtractor"
        val subClass = Class.forName(subClassName).asSubclass(Extractor::class.java)
        return subClass.getConstructor()
    }

    /**
     * For stateId 2 to 5, the only effect is the cast to PlaybackAnalytics. Every other stateId
     * casts the listener to a session listener and calls onEvent.
     */
    override fun invoke(listener: Any?) {
        val i: Int = stateId
        when (i) {
            2 -> {
                listener as PlaybackAnalytics
            }

            3 -> {
                listener as PlaybackAnalytics
            }

            4 -> {
                listener as PlaybackAnalytics
            }

            5 -> {
                listener as PlaybackAnalytics
            }

            else -> (listener as SessionEventDispatcher.Listener).onEvent()
        }
    }

    /**
     * A List reply with more than one element is read as error code, message and details; any
     * other List counts as success. A non-list reply, including null, is reported as a connection
     * error on the doUpdateVisitedHistory channel.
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
            "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.doUpdateVisitedHistory'.",
            ""
        )
        val code = ResultBridge.Status.code
    }

    /**
     * The EventTime constructors ignore their arguments and choose stateId by signature alone:
     * (Int, Long, EventTime) gives 4, (EventTime, Float) 2, (EventTime, Int) 3, and (EventTime,
     * Long) 5.
     */
    constructor(i: Int, l: Long, eventTime: PlaybackAnalytics.EventTime?) : this(4)

    constructor(eventTime: PlaybackAnalytics.EventTime?, f: Float) : this(2)

    constructor(eventTime: PlaybackAnalytics.EventTime?, i: Int) : this(3)

    constructor(eventTime: PlaybackAnalytics.EventTime?, l: Long) : this(5)

    /**
     * stateId 11 sends apply to the database query branch and invoke to the session-listener
     * branch.
     */
    constructor(registrar: PigeonRegistrar?) : this(11)

    companion object {

        // Returns the left inset as is; the top, right and bottom values are not read.
        @JvmStatic
        fun statusBarInsets(insets: Insets): Int {
            return insets.left
        }
    }
}
