/*
 * Bundles unrelated callbacks into one class, with the integer kind choosing behaviour in some
 * methods. The class parses serialized AES-CMAC keys into CmacKey objects and maps timed cues to
 * durations or player state to an immutable list. It also picks media extractors, reports a device
 * category string, turns a task's result Bundle into a token string or an IOException, and
 * acknowledges one webview channel's replies. Only apply, onEvent and createExtractors read kind;
 * every other method behaves the same for every instance. The companion holds small stateless
 * arithmetic, string and map helpers.
 */
package app.accessibility

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.camera2.TotalCaptureResult
import android.os.Build
import android.os.Bundle
import android.util.Log

import analytics.PlaybackAnalyticsListener

import bytes.ByteSequence

import camera2.CapturePipeline

import collect.ImmutableLists
import collect.Transforms

import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException


import container.ContainerExtractor

import extractor.ExtractorFactory
import extractor.MediaExtractor

import functions.Mapper

import json.ObjectFactory

import mac.CmacKey
import mac.CmacParameters
import mac.CmacVariants

import mediasource.LoadData

import mediautil.ListenerGroup

import io.flutter.plugin.common.BasicMessageChannel as MessageChannel

import platforminfo.LibraryVersions

import playback.PlayerImpl

import player.EventFlags
import player.PlayerApi

import protos.AesCmacKeyProto

import secrets.KeyMaterial

import serialization.SerializationParser
import serialization.SerializedKey

import streamextractors.StreamExtractor

import subtitle.SubtitleParser
import subtitle.TimedCues

import tasks.PendingTask
import tasks.TaskContinuation

import java.io.IOException
import java.security.GeneralSecurityException
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap

import webviewflutter.WebViewClientApi
import app.webview.FlutterError as WebViewError

/**
 * kind is a public final field, so the branch chosen in apply, onEvent and createExtractors is
 * fixed for the life of the instance.
 */
class CmacKeyParser(@JvmField val kind: Int) : Mapper<Any?, Any?>, ObjectFactory<Any>,
    ListenerGroup.IterationFinishedEvent<Any?>, ListenerGroup.Event<Any?>, ExtractorFactory,
    LibraryVersions.VersionReader, SerializationParser.ParsingFunction<SerializedKey>,
    CapturePipeline.ResultListener.Checker, TaskContinuation<Any?, Any?>, MessageChannel.Reply<Any?> {

    /**
     * The extra argument is discarded; only kind is kept.
     */
    constructor(kind: Int, extra: Any?) : this(kind)

    /**
     * The event time, both integers and the flag are all discarded, and kind is always 6, which
     * onEvent matches as its own branch.
     */
    constructor(eventTime: PlaybackAnalyticsListener.EventTime, first: Int, second: Int, flag: Boolean) : this(6)

    /**
     * Both arguments are discarded and kind is 8, which falls into the else branches: apply then
     * expects a player and createExtractors returns a ContainerExtractor.
     */
    constructor(eventTime: PlaybackAnalyticsListener.EventTime, loadData: LoadData) : this(8)

    /**
     * Validates in a fixed order: type URL, proto version, tag size, then variant from the output
     * prefix type. A wrong type URL throws IllegalArgumentException before the try, so the caller
     * sees it unwrapped. Inside the try, a protobuf decode failure or an IllegalArgumentException
     * from the builders becomes a GeneralSecurityException with a fixed message and no cause
     * attached.
     */
    @Throws(GeneralSecurityException::class)
    override fun parseKey(serialization: SerializedKey): CryptoKey {
        if (serialization.typeUrl != "type.googleapis.com/google.crypto.tink.AesCmacKey") {
            throw IllegalArgumentException("Wrong type URL in call to AesCmacParameters.parseParameters")
        }
        try {
            // An empty extension registry is passed, so no protobuf extensions are recognised
            // while decoding.
            val protoKey = AesCmacKeyProto.parseFrom(serialization.value, ExtensionRegistryLite.getEmptyRegistry())
            // Any version other than 0, such as 1, is rejected before any parameter is built.
            if (protoKey.getVersion() != 0) {
                throw GeneralSecurityException("Only version 0 keys are accepted")
            }
            // The builder's fields are cleared to null and the variant set to DEFAULT before the
            // parsed values are filled in below.
            val parametersBuilder = CmacParameters.Builder()
            parametersBuilder.keySize = null
            parametersBuilder.tagSize = null
            parametersBuilder.variant = CmacParameters.Variant.DEFAULT
            // The key size comes from the byte length of the raw key value, not from a stored size
            // field.
            parametersBuilder.setKeySize(protoKey.getKeyValue().size())
            val tagSize = protoKey.getParams().getTagSize()
            // Accepts 10 through 16 inclusive; for example 9 or 17 fails, and the message is built
            // from the tag size by ExtractorLoader.concat.
            if (tagSize < 10 || 16 < tagSize) {
                throw GeneralSecurityException(ExtractorLoader.concat(tagSize.toLong(), "Invalid tag size for AesCmacParameters: "))
            }
            parametersBuilder.tagSize = tagSize
            // The variant depends on the serialized wrapper's output prefix type, so identical
            // proto bytes can yield different parameters.
            parametersBuilder.variant = CmacVariants.toVariant(serialization.outputPrefixType)
            val parameters = parametersBuilder.build()
            val keyBuilder = CmacKey.Builder()
            keyBuilder.keyBytes = null
            keyBuilder.idRequirement = null
            keyBuilder.parameters = parameters
            // The raw key bytes become the key material, while the id requirement is taken from
            // the serialized wrapper rather than the proto.
            val keyValue = protoKey.getKeyValue().toByteArray()
            keyBuilder.keyBytes = KeyMaterial(ByteSequence.copyFrom(keyValue))
            keyBuilder.idRequirement = serialization.idRequirement
            return keyBuilder.build()
        } catch (e: InvalidProtocolBufferException) {
            throw GeneralSecurityException("Parsing AesCmacKey failed")
        } catch (e: IllegalArgumentException) {
            throw GeneralSecurityException("Parsing AesCmacKey failed")
        }
    }

    /**
     * Kind 1 reads a cue's duration; every other kind treats the input as a player and returns its
     * state entries transformed by CallbackDispatcher(18). An input of the wrong type for the kind
     * fails with ClassCastException.
     */
    override fun apply(input: Any?): Any? {
        return when (kind) {
            1 -> {
                val durationUs = (input as TimedCues).durationUs
                // An unset duration counts as zero.
                if (durationUs == -9223372036854775807L) 0L else durationUs
            }
            else -> {
                val player = input as PlayerImpl
                // Called before the player's state is read.
                player.verifyApplicationThread()
                ImmutableLists.copyOf(Transforms.transform(player.state.entries, CallbackDispatcher(18)))
            }
        }
    }

    /**
     * The flags are never inspected, so each call produces exactly one onEventsFlushed on the
     * given listener.
     */
    override fun onIterationFinished(listener: Any?, flags: EventFlags) {
        (listener as PlayerApi.Listener).onEventsFlushed()
    }

    override fun onEvent(listener: Any?) {
        // The cast still runs, so a listener of any other type fails with ClassCastException even
        // though no branch uses it.
        val analyticsListener = listener as PlaybackAnalyticsListener
        // None of these events needs any work on the listener.
        when (kind) {
            6 -> return
            7 -> return
            else -> return
        }
    }

    override fun check(result: TotalCaptureResult): Boolean {
        // The second argument is always true, whatever the result.
        return CapturePipeline.isConverged(result, true)
    }

    override fun createExtractors(): Array<MediaExtractor> {
        // Kind 10 gives a single StreamExtractor. Any other kind, such as 8 from the LoadData
        // constructor, gives one ContainerExtractor built with SubtitleParser.Factory.NONE and 16.
        return when (kind) {
            10 -> arrayOf<MediaExtractor>(StreamExtractor())
            else -> arrayOf<MediaExtractor>(ContainerExtractor(SubtitleParser.Factory.NONE, 16))
        }
    }

    override fun extract(context: Context): String {
        val packageManager = context.packageManager
        val sdkInt = Build.VERSION.SDK_INT
        // Features are tested in a fixed order and the first match wins, so a device declaring
        // both television and watch reports tv.
        val deviceCategory: String = when {
            packageManager.hasSystemFeature(PackageManager.FEATURE_TELEVISION) ->
                "tv"

            packageManager.hasSystemFeature(PackageManager.FEATURE_WATCH) ->
                "watch"

            packageManager.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE) -> "auto"

            // Embedded is only checked from API 26 (O) upward; a device that matches nothing
            // yields an empty string.
            sdkInt >= Build.VERSION_CODES.O
                    && packageManager.hasSystemFeature(PackageManager.FEATURE_EMBEDDED) -> "embedded"

            else -> ""
        }
        return deviceCategory
    }

    // A reply list with more than one element carries an error; the outcome is not forwarded.
    override fun reply(message: Any?) {
        // A list of zero or one element counts as success. A longer list is read as code, message
        // and details at indexes 0, 1 and 2.
        if (message is List<*>) {
            if (message.size > 1) {
                Result.failure<Unit>(
                    WebViewError(message[0] as String, message[1] as String, message[2] as String?)
                )
                val code = WebViewClientApi.Defaults.value
                return
            }
            Result.success(Unit)
            val code = WebViewClientApi.Defaults.value
            return
        }
        // Any reply that is not a list, null included, is treated as the channel being
        // unreachable.
        CtrHmacKeyParser.connectionError(
            "channel-error",
            "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedHttpAuthRequest'.",
            ""
        )
        val code = WebViewClientApi.Defaults.value
    }

    /**
     * Reads the task's Bundle in priority order: registration_id, then unregistered, then error. A
     * null task result, or a Bundle with none of these keys, ends in IOException
     * SERVICE_NOT_AVAILABLE.
     */
    @Throws(IOException::class)
    override fun then(task: PendingTask<Any?>): Any {
        val bundle: Bundle = task.getResult() as Bundle? ?: throw IOException("SERVICE_NOT_AVAILABLE")
        val result = bundle.getString("registration_id")
        if (result != null) {
            return result
        }
        val unregistered = bundle.getString("unregistered")
        if (unregistered != null) {
            return unregistered
        }
        val error = bundle.getString("error")
        // An error of RST becomes INSTANCE_ID_RESET; any other error text becomes the IOException
        // message, so error=TIMEOUT throws IOException("TIMEOUT").
        if ("RST" == error) {
            throw IOException("INSTANCE_ID_RESET")
        }
        if (error != null) {
            throw IOException(error)
        }
        // The new Throwable is logged only to record a stack trace beside the unexpected bundle.
        Log.w("FirebaseMessaging", "Unexpected response: $bundle", Throwable())
        throw IOException("SERVICE_NOT_AVAILABLE")
    }

    override fun construct(): Map<Any?, Any> {
        // A new LinkedHashMap on each call, so iteration follows insertion order.
        return LinkedHashMap()
    }

    companion object {
        @JvmStatic
        fun scaleAndOffset(value: Int, multiplier: Int, divisor: Int, offset: Int): Int {
            // Integer arithmetic: multiply, then truncating division, then add. For example (7, 3,
            // 2, 1) gives 21 / 2 = 10, plus 1 = 11. The product can overflow Int before dividing,
            // and a zero divisor throws ArithmeticException.
            return value * multiplier / divisor + offset
        }

        @JvmStatic
        fun wrapNumber(number: Int, prefix: String, suffix: String): String {
            // For example (5, "[", "]") gives "[5]".
            return StringBuilder(prefix).append(number).append(suffix).toString()
        }

        @JvmStatic
        fun joinNumbers(prefix: String, first: Int, separator: String, second: Int, suffix: String): String {
            // For example ("(", 3, "x", 4, ")") gives "(3x4)".
            return StringBuilder(prefix).append(first).append(separator).append(second).append(suffix).toString()
        }

        @JvmStatic
        fun immutableCopy(map: HashMap<Any?, Any?>): Map<Any?, Any?> {
            // The argument is copied into a new HashMap before wrapping, so later changes to it do
            // not show through, and the returned map rejects modification.
            return Collections.unmodifiableMap(HashMap(map))
        }
    }
}
