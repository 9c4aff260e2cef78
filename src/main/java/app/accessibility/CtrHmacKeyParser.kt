/*
 * Bundles unrelated callbacks into one class, with behaviour fixed per method rather than chosen
 * by kind. The class parses serialized AES-CTR-HMAC AEAD keys into CtrHmacKey objects after
 * checking the version and the key and tag sizes. It also wraps an HMAC key in a primitive subject
 * to a FIPS compatibility check, scores codecs by name, creates a packet stream extractor, derives
 * a string from the installer package, and acknowledges one webview channel's replies. kind is
 * stored, but the only method that branches on it is onEvent, and every branch there returns. The
 * companion holds parseKey's size minimums and connectionError, which the reply methods of all
 * three classes in this package call when a channel is unreachable.
 */
package app.accessibility

import android.content.Context
import android.media.metrics.LogSessionId
import android.os.Build

import aead.CtrHmacKey
import aead.CtrHmacParameters
import aead.CtrHmacProtoConverter

import analytics.DefaultAnalytics
import analytics.PlaybackAnalyticsListener

import bytes.ByteSequence

import codec.CodecInfo
import codec.CodecUtil

import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar

import components.ComponentCreator
import components.ComponentLookup

import extractor.ExtractorFactory
import extractor.MediaExtractor

import functions.Mapper

import json.ObjectFactory
import json.OrderedMap

import mac.HmacKeyHolder

import macimpl.HmacPrimitive

import mediautil.ListenerGroup
import mediautil.MediaUtil
import mediautil.TimeSource

import io.flutter.plugin.common.BasicMessageChannel as MessageChannel

import platforminfo.LibraryVersions

import protos.AesCtrHmacAeadKeyProto

import secrets.KeyMaterial

import serialization.PrimitiveFactory
import serialization.SerializationParser
import serialization.SerializedKey

import streamextractors.PacketStreamExtractor

import tasks.PendingTask
import tasks.TaskContinuation

import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException

import webviewflutter.WebViewApiRegistrar
import webviewflutter.WebViewClientApi
import app.webview.FlutterError as WebViewError

/**
 * kind is fixed at construction: the three-argument constructor takes it from its last parameter,
 * and the registrar constructor always sets 14.
 */
class CtrHmacKeyParser(@JvmField val kind: Int) : ObjectFactory<Any>, Mapper<Any?, Any?>, ListenerGroup.Event<Any?>,
    ExtractorFactory, SerializationParser.ParsingFunction<SerializedKey>, CodecUtil.CodecRanker<Any?>,
    LibraryVersions.VersionReader, ComponentCreator<Any?>, PrimitiveFactory.ConstructionFunction<CryptoKey, Any>,
    TaskContinuation<Any?, Any?>, MessageChannel.Reply<Any?> {

    /**
     * The event time and extra are discarded; only kind survives.
     */
    constructor(eventTime: PlaybackAnalyticsListener.EventTime, extra: Any?, kind: Int) : this(kind)

    /**
     * The registrar is not kept.
     */
    constructor(registrar: WebViewApiRegistrar) : this(14)

    /**
     * A new DefaultAnalytics is built on each call; the nullable cast lets a null time source
     * through unchanged.
     */
    override fun apply(input: Any?): Any? =
        DefaultAnalytics(input as TimeSource?)

    /**
     * Names starting with OMX.google or c2.android score 1. Only the exact name
     * OMX.MTK.AUDIO.DECODER.RAW scores -1, and only below API 26. Everything else scores 0, so the
     * same MTK decoder scores 0 on API 26.
     */
    override fun score(codecInfo: Any?): Int {
        val name = (codecInfo as CodecInfo).name
        return when {
            name.startsWith("OMX.google") || name.startsWith("c2.android") -> 1
            Build.VERSION.SDK_INT < 26 && name == "OMX.MTK.AUDIO.DECODER.RAW" -> -1
            else -> 0
        }
    }

    override fun onEvent(listener: Any?) {
        // The cast still runs, so a listener of another type fails with ClassCastException even
        // though no branch uses it.
        val analyticsListener = listener as PlaybackAnalyticsListener
        // None of these events needs any work on the listener.
        when (kind) {
            5 -> return
            else -> return
        }
    }

    /**
     * A key that is not an HmacKeyHolder fails with ClassCastException before any FIPS check. The
     * primitive is built first and is returned only if HmacPrimitive.FIPS reports itself
     * compatible; otherwise GeneralSecurityException is thrown.
     */
    @Throws(GeneralSecurityException::class)
    override fun constructPrimitive(key: CryptoKey): Any {
        val fips = HmacPrimitive.FIPS
        val hmacKey = key as HmacKeyHolder
        val primitive = HmacPrimitive(hmacKey)
        if (!HmacPrimitive.FIPS.isCompatible()) {
            throw GeneralSecurityException("Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.")
        }
        return primitive
    }

    override fun createExtractors(): Array<MediaExtractor> {
        // Each call returns a new one-element array holding a new PacketStreamExtractor.
        return arrayOf<MediaExtractor>(PacketStreamExtractor())
    }

    override fun extract(context: Context): String {
        // Returns an empty string when the platform reports no installer for this package;
        // otherwise the installer name is passed to FirebaseCommonRegistrar.a.
        val installerPackageName = context.packageManager.getInstallerPackageName(context.packageName) ?: return ""
        return FirebaseCommonRegistrar.a(installerPackageName)
    }

    /**
     * Component creation is handed entirely to FirebaseInstallationsRegistrar.a with the given
     * lookup.
     */
    override fun create(container: ComponentLookup): Any? = FirebaseInstallationsRegistrar.a(container)

    override fun construct(): Any {
        // Each call returns a new, empty OrderedMap.
        return OrderedMap<Any, Any>()
    }

    /**
     * Checks in order: type URL, proto version 0, an AES key of 16, 24 or 32 bytes, an HMAC key of
     * at least 16 bytes and a tag of at least 10 bytes. It then converts the hash and output
     * prefix type and builds the key. A wrong type URL escapes as an unwrapped
     * IllegalArgumentException, and inside the try only InvalidProtocolBufferException is
     * converted, so other exceptions from the converters or builders propagate as thrown.
     */
    @Throws(GeneralSecurityException::class)
    override fun parseKey(protoKey: SerializedKey): CryptoKey {
        if (protoKey.typeUrl != "type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey") {
            throw IllegalArgumentException(
                "Wrong type URL in call to AesCtrHmacAeadProtoSerialization.parseKey"
            )
        }
        try {
            val format = AesCtrHmacAeadKeyProto.parseFrom(
                protoKey.value,
                ExtensionRegistryLite.getEmptyRegistry()
            )
            if (format.getVersion() != 0) {
                throw GeneralSecurityException("Only version 0 keys are accepted")
            }
            // All builder fields are cleared to null and the variant set to DEFAULT before the
            // validated values are assigned.
            val aesCtrKeyParamsBuilder = CtrHmacParameters.Builder()
            aesCtrKeyParamsBuilder.aesKeySize = null
            aesCtrKeyParamsBuilder.hmacKeySize = null
            aesCtrKeyParamsBuilder.tagSize = null
            aesCtrKeyParamsBuilder.hashType = null
            aesCtrKeyParamsBuilder.variant = CtrHmacParameters.Variant.DEFAULT
            val keySize = format.getAesCtrKey().getKeyValue().size()
            // Sizes are byte counts, so a 20-byte AES key fails with "Invalid key size 20; ...".
            // InvalidAlgorithmParameterException is a GeneralSecurityException, so it fits the
            // declared throws.
            if (keySize != 16 && keySize != 24 && keySize != 32) {
                throw InvalidAlgorithmParameterException(
                    String.format(
                        "Invalid key size %d;"
                                + " only 16-byte, 24-byte and 32-byte AES keys are supported",
                        keySize
                    )
                )
            }
            aesCtrKeyParamsBuilder.aesKeySize = keySize
            val hmacKeySize = format.getHmacKey().getKeyValue().size()
            // A 15-byte HMAC key fails and 16 passes; no upper bound is checked here.
            if (hmacKeySize < MIN_HMAC_KEY_SIZE) {
                throw InvalidAlgorithmParameterException(
                    String.format(
                        "Invalid key size in bytes %d; HMAC key must be at least 16 bytes",
                        hmacKeySize
                    )
                )
            }
            aesCtrKeyParamsBuilder.hmacKeySize = hmacKeySize
            val tagSize = format.getHmacKey().getParams().getTagSize()
            // Only a lower bound is enforced: 9 fails, while 10 and anything larger pass, unlike
            // the 10 to 16 range in the CMAC parser.
            if (tagSize < MIN_TAG_SIZE) {
                throw GeneralSecurityException(
                    String.format(
                        "Invalid tag size in bytes %d; must be at least 10 bytes",
                        tagSize
                    )
                )
            }
            aesCtrKeyParamsBuilder.tagSize = tagSize
            // The hash type and variant are converted only after every numeric check has passed.
            aesCtrKeyParamsBuilder.hashType = CtrHmacProtoConverter.toHashType(
                format.getHmacKey().getParams().getHash()
            )
            aesCtrKeyParamsBuilder.variant = CtrHmacProtoConverter.toVariant(
                protoKey.outputPrefixType
            )
            val aesCtrParams: CtrHmacParameters = aesCtrKeyParamsBuilder.build()
            val key = CtrHmacKey.Builder()
            key.aesKeyBytes = null
            key.hmacKeyBytes = null
            key.idRequirement = null
            key.parameters = aesCtrParams
            // The AES and HMAC key bytes come from separate sub-messages and are stored as
            // separate key material; the id requirement comes from the serialized wrapper.
            val aesCtrKeyValue = format.getAesCtrKey().getKeyValue().toByteArray()
            key.aesKeyBytes = KeyMaterial(ByteSequence.copyFrom(aesCtrKeyValue))
            val hmacKeyValue = format.getHmacKey().getKeyValue().toByteArray()
            key.hmacKeyBytes = KeyMaterial(ByteSequence.copyFrom(hmacKeyValue))
            key.idRequirement = protoKey.idRequirement
            return key.build()
        } catch (e: InvalidProtocolBufferException) {
            throw GeneralSecurityException("Parsing AesCtrHmacAeadKey failed")
        }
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
        connectionError(
            "channel-error",
            "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.onFormResubmission'.",
            ""
        )
        val code = WebViewClientApi.Defaults.value
    }

    /**
     * The task is never read; every call yields the boxed integer 403.
     */
    override fun then(task: PendingTask<Any?>): Any = 403

    companion object {
        /**
         * Lower bounds in bytes, used only by parseKey.
         */
        private val MIN_HMAC_KEY_SIZE = 16
        private val MIN_TAG_SIZE = 10

        @JvmStatic
        fun noLogSessionId(): LogSessionId {
            // LogSessionId was added in API level 31, so this needs to run on 31 or above.
            return LogSessionId.LOG_SESSION_ID_NONE
        }

        @JvmStatic
        fun joinTwoNumbers(first: Int, second: Int, prefix: String, separator: String): String {
            // For example (3, 4, "v", ".") gives "v3.4"; nothing is appended after the second
            // number.
            return StringBuilder(prefix).append(first).append(separator).append(second).toString()
        }

        @JvmStatic
        fun pairBuilder(first: String, second: String): StringBuilder {
            // Returns the builder rather than a String, so callers can keep appending.
            return StringBuilder().append(first).append(second)
        }

        @JvmStatic
        fun checkValues(first: Int, second: Int, third: Int, fourth: Int, fifth: Int) {
            // Each value goes through MediaUtil.checkValue in argument order.
            MediaUtil.checkValue(first)
            MediaUtil.checkValue(second)
            MediaUtil.checkValue(third)
            MediaUtil.checkValue(fourth)
            MediaUtil.checkValue(fifth)
        }

        // Builds the failure for a channel that could not be reached; the result is discarded.
        @JvmStatic
        fun connectionError(code: String, message: String, details: String) {
            Result.failure<Unit>(WebViewError(code, message, details))
        }
    }
}
