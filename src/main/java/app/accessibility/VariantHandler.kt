/*
 * Puts several unrelated callback roles behind one class: an HMAC key parser, a report payload
 * encoder, an extractor factory, a shader error logger, a capture result checker, a component
 * factory and a channel reply handler. parseKey checks the type URL and version, builds HMAC
 * parameters from the key record and then builds the key. apply encodes a ReportPayload into
 * bytes. kind is read only in invoke and no other state is kept, so the methods can be called in
 * any order. The companion closes metadata retrievers and logs errors.
 */
package app.accessibility

import app.accessibility.CryptoKey as GetUserProfileResult

import analytics.PlaybackAnalyticsListener as PlaybackAnalytics
import android.graphics.Bitmap
import android.hardware.camera2.TotalCaptureResult
import android.media.MediaMetadataRetriever
import app.webview.FlutterError as ChannelError
import webviewflutter.WebViewApiRegistrar as PigeonRegistrar
import app.callbacks.ResultBridge
import bytes.ByteSequence
import camera.CapturePipeline
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import components.ComponentLookup as ComponentContainer
import components.ComponentCreator as ComponentFactory
import effect.ShaderProgram
import encoders.MessageEncoder
import encoding.PayloadEncoding
import extractor.Extractor
import extractor.ExtractorFactory
import formats.ContainerExtractor
import hmac.HmacParams
import hmac.HmacProtoConverter
import hmac.HmacSecretKey
import keyparsing.KeyParser
import keyparsing.KeySerialization
import keyproto.HmacKeyProto
import logging.Logger2
import util.ExoLogger
import mediacommon.ListenerRegistry
import io.flutter.plugin.common.BasicMessageChannel as MessageChannel
import reports.ReportPayload
import secrets.SecretKeyBytes
import transforms.Transformer
import video.ProcessingListener
import media.ProcessingException as VideoProcessingException
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.security.GeneralSecurityException
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit

class VariantHandler(val kind: Int) :
    ShaderProgram.ErrorListener, ListenerRegistry.Event, ExtractorFactory, MessageChannel.Reply<Any?>,
    KeyParser.ParsingFunction, CapturePipeline.ResultListener.Checker, ComponentFactory<Any>, Transformer,
    ProcessingListener {
    /**
     * The type URL check runs before the try, so its IllegalArgumentException reaches the caller
     * as is; it is not rewrapped by the catch below.
     */
    override fun parseKey(hey: KeySerialization): GetUserProfileResult {
        if (!hey.typeUrl.equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
            throw IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseKey")
        }
        return try {
            val keyProto: HmacKeyProto =
                HmacKeyProto.parseFrom(hey.serializedKey, ExtensionRegistryLite.getEmptyRegistry())
            // Any version other than 0 is rejected before the parameters are built.
            if (keyProto.getVersion() != 0) {
                throw GeneralSecurityException("Only version 0 keys are accepted")
            }
            // No sizes are checked here. Key size, tag size and hash type come straight from the
            // record, and any IllegalArgumentException raised while building becomes
            // GeneralSecurityException below.
            val paramsBuilder = HmacParams.Builder()
            paramsBuilder.keySize = null
            paramsBuilder.tagSize = null
            paramsBuilder.hashType = null
            // DEFAULT is only a starting value; the output prefix mapping two lines down replaces
            // it.
            paramsBuilder.variant = HmacParams.Variant.DEFAULT
            // Key size is the length of the key bytes, so a 32-byte value gives 32.
            paramsBuilder.keySize = keyProto.getKeyValue().size()
            paramsBuilder.tagSize = keyProto.getParams().getTagSize()
            paramsBuilder.hashType = HmacProtoConverter.toHashType(keyProto.getParams().getHash())
            paramsBuilder.variant = HmacProtoConverter.toVariant(hey.outputPrefix)
            val parameters = paramsBuilder.build()
            val builder = HmacSecretKey.Builder()
            builder.keyBytes = null
            builder.idRequirement = null
            builder.parameters = parameters
            val bytes: ByteArray =
                keyProto.getKeyValue()
                    .toByteArray()
            builder.keyBytes = SecretKeyBytes(ByteSequence.copyOf(bytes))
            builder.idRequirement = hey.idRequirement
            builder.build()
        } catch (e: InvalidProtocolBufferException) {
            throw GeneralSecurityException("Parsing HmacKey failed")
        } catch (e: IllegalArgumentException) {
            throw GeneralSecurityException("Parsing HmacKey failed")
        }
    }

    /**
     * The input must be a ReportPayload. Encoding writes to an in-memory stream, and toByteArray
     * returns a new array on each call.
     */
    override fun apply(input: Any?): Any? {
        val payload: ReportPayload = input as ReportPayload
        val encoder: MessageEncoder = PayloadEncoding.ENCODER
        val stream = ByteArrayOutputStream()
        try {
            encoder.encode(stream, payload)
        } catch (e: IOException) {
            // ignored: whatever was written so far is returned
        }
        return stream.toByteArray()
    }

    /**
     * Each call returns a new one-element array holding a ContainerExtractor built with 0.
     */
    override fun createExtractors(): Array<Extractor> {
        return arrayOf<Extractor>(
            ContainerExtractor(0)
        )
    }

    /**
     * Logs the exception under the BaseGlShaderProgram tag; it is neither rethrown nor passed on.
     */
    override fun onError(exception: VideoProcessingException?) {
        ExoLogger.e(
            "BaseGlShaderProgram",
            "Exception caught by default BaseGlShaderProgram errorListener.", exception
        )
    }

    /**
     * The cast runs for every kind, so a listener that is not PlaybackAnalytics throws
     * ClassCastException; no branch does anything further.
     */
    override fun invoke(listener: Any?) {
        val i: Int = kind
        val analytics: PlaybackAnalytics = listener as PlaybackAnalytics
        return when (i) {
            5 -> {
            }

            6 -> {}
            else -> {}
        }
    }

    override fun check(result: TotalCaptureResult?): Boolean {
        // Passes false as the second argument and returns isResultReady's answer unchanged.
        return CapturePipeline.isResultReady(result, false)
    }

    /**
     * Same list handling as the other reply methods; a non-list reply reports the
     * onReceivedSslError channel.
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
            "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedSslError'.",
            ""
        )
        val code = ResultBridge.Status.code
    }

    override fun create(playerIds: ComponentContainer?): Any {
        // Ignores the container and returns the boxed Int -1.
        return -1
    }

    /**
     * kind is 6 for (EventTime, Int). The (EventTime, Any?, Int) form uses its int as kind, and
     * the registrar form gives 12.
     */
    constructor(eventTime: PlaybackAnalytics.EventTime?, i: Int) : this(6)

    constructor(eventTime: PlaybackAnalytics.EventTime?, o: Any?, i: Int) : this(i)

    constructor(registrar: PigeonRegistrar?) : this(12)

    companion object {

        @JvmStatic
        fun hardwareConfig(): Bitmap.Config {
            return Bitmap.Config.HARDWARE
        }

        /**
         * Closes [retriever] as an [AutoCloseable] where possible, waits for it as an
         * [ExecutorService] otherwise, and falls back to releasing it.
         */
        @JvmStatic
        @Throws(Exception::class)
        fun closeRetriever(retriever: MediaMetadataRetriever) {
            // AutoCloseable is checked first, so a retriever that is also an ExecutorService is
            // closed, not awaited.
            if (retriever is AutoCloseable) {
                (retriever as AutoCloseable).close()
                return
            }
            if (retriever is ExecutorService) {
                val service: ExecutorService = retriever as ExecutorService
                // The common ForkJoinPool is never shut down or awaited; the method simply
                // returns.
                if (service !== ForkJoinPool.commonPool()) {
                    var terminated = service.isTerminated
                    if (!terminated) {
                        // shutdown lets queued tasks finish, while the loop below waits in one-day
                        // steps until termination is reported.
                        service.shutdown()
                        var interrupted = false
                        while (!terminated) {
                            try {
                                terminated = service.awaitTermination(1L, TimeUnit.DAYS)
                            } catch (e: InterruptedException) {
                                // The first interrupt escalates to shutdownNow; later interrupts
                                // are absorbed and waiting continues.
                                if (!interrupted) {
                                    service.shutdownNow()
                                    interrupted = true
                                }
                            }
                        }
                        if (interrupted) {
                            // Throwing InterruptedException cleared the thread's interrupt flag,
                            // so it is set again for the caller.
                            Thread.currentThread().interrupt()
                        }
                    }
                }
                return
            }
            // Reached only when the retriever is neither AutoCloseable nor an ExecutorService.
            retriever.release()
        }

        @JvmStatic
        fun logError(enabledblock: String, title: String?, throwable: Throwable?) {
            // The throwable is concatenated onto the message text, so a null throwable adds
            // "null"; title is passed as the first argument.
            Logger2.logWithTag(title, enabledblock + throwable)
        }
    }
}
