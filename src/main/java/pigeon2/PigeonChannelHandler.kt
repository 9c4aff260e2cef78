/*
 * Bundles many unrelated host-side callbacks into one class: the number given at construction
 * picks the branch that each interface method runs, and the stored object is cast to whatever that
 * branch needs. onMessage answers incoming channel messages. It unpacks a list of arguments, calls
 * into a plugin object, and replies with either a one-element success list or a three-element
 * error list of code, message and details. reply handles the answers to outgoing messages, turning
 * the returned list into a success or a failure delivered to a stored callback. onEvent, onResult
 * and provideSurface hand a completer, a result or a surface request to the stored object, and
 * pairing a number with the wrong object type fails with a ClassCastException at the first cast.
 */
package pigeon2

import android.net.http.SslCertificate
import android.util.Log
import android.view.Surface
import android.view.View
import android.webkit.WebSettings
import androidx.camera.video.Recorder
import callbacks.Releaser
import c0.b2_2 as CancellationRequest
import camera.SurfaceSource
import camera2.Prepare
import camerax.CallbackHolder as AssetCallbackHolder
import camerax.CallbackHolder
import app.webview.FlutterError as CameraError
import camerax.ChannelErrors
import camerax.CallbackHolder as ErrorCallbackHolder
import camerax.CallbackHolder as ProviderCallbackHolder
import camerax.QualityConverter
import camerax.QualityStrategyApi
import camerax.RecorderHost
import camerax.CallbackHolder as RequestCallbackHolder
import app.webview.ResultDispatcher
import camerax.ResultBox
import camerax.CallbackHolder as WebViewCallbackHolder
import completion.Completer
import concurrent.PendingFuture
import executors.ExecutorProvider
import app.firebase.FirebaseCoreHost
import firebasecore.InitializeAppTask
import firebasecore.Pigeon
import firebasecore.Wrapper
import futures.Stream
import futureutils.FutureChains
import hostinfo.Camera
import io.flutter.plugins.camerax.VideoQuality
import io.flutter.plugins.firebase.core.FlutterFirebasePlugin
import io.flutter.plugins.pathprovider.Messages
import io.flutter.plugins.pathprovider.PathProviderPlugin
import io.flutter.plugins.sharedpreferences.SharedPreferencesPigeonOptions
import io.flutter.plugins.videoplayer.CreationOptions
import io.flutter.view.TextureRegistry
import listeners.Responses
import io.flutter.plugin.common.BasicMessageChannel
import playback.PlayerApi
import playback.PlayerException
import prefs.Options
import prefs.Prefs
import prefs.PrefsHost
import preview.SurfaceCallback
import camerax.ChannelErrors as ChannelErrorReporter
import camerax.ChannelErrors as Reporter
import camera.CameraRepository as Repo
import shared.CompleteListener
import camerax.ChannelErrors as ErrorReporter
import shared.QualityStrategies
import shared.QualityStrategy
import com.google.android.gms.tasks.TaskCompletionSource as Sink
import webkit.Interrupter
import app.webview.FlutterError as PigeonError
import webviewflutter.WebViewApiRegistrar.InstanceManager as Registry
import java.io.File
import java.security.cert.Certificate
import java.security.cert.CertificateEncodingException
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicReference

// One small callback object; `kind` picks which behaviour runs and `payload` is the object it works on.
@Suppress("UNCHECKED_CAST")
class PigeonChannelHandler(
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
) : Responses.Responder,
    BasicMessageChannel.MessageHandler<Any?>,
    BasicMessageChannel.Reply<Any?>,
    Stream.Notifier,
    SurfaceSource.Receiver {

    // The middle argument is not kept.
    constructor(kind: Int, ignored: Any?, payload: Any?) : this(kind, payload)

    /**
     * Backs a surface request with a texture producer. The producer gets a SurfaceCallback
     * wrapping the request and is resized to the requested resolution before its surface is read.
     * That surface then goes back to the request, together with a single-thread executor created
     * fresh on every call and a Releaser built around the same surface.
     */
    override fun provideSurface(request: CancellationRequest) {
        val producer = payload as TextureRegistry.SurfaceProducer
        producer.setCallback(SurfaceCallback(request))
        val size = request.b
        producer.setSize(size.width, size.height)
        val surface: Surface = producer.surface
        request.b(surface, Executors.newSingleThreadExecutor(), Releaser(2, surface))
    }

    /**
     * Kind 0 passes the value held by the stored SessionInfo to the acceptor received as result.
     * Every other kind completes the received Completer with the stored Pending object itself.
     */
    override fun onResult(result: Any?) {
        when (kind) {
            0 -> {
                val info = payload as SessionInfo
                (result as player.Session.Acceptor).accept(info.value)
            }
            else -> {
                val pending = payload as Pending
                (result as Completer).complete(pending)
            }
        }
    }

    /**
     * Takes a completer for a pending operation, stores or forwards it according to kind, and
     * returns a fixed string naming that operation. Kinds 11, 14, 20 and 28 are matched
     * explicitly, and any other number is treated as the 3A wait.
     */
    override fun onEvent(completer: Stream.Event): Any? {
        return when (kind) {
            // Only parks the completer in the shared reference; whatever later reads that
            // reference decides when it is completed.
            11 -> {
                (payload as AtomicReference<Any?>).set(completer)
                "Data closed"
            }
            14 -> {
                val repository = payload as Repo
                // Writing closed while holding pendingLock orders this write with any other code
                // that synchronizes on the same lock.
                synchronized(repository.pendingLock) {
                    repository.closed = completer
                    "CameraRepository-deinit"
                }
            }
            20 -> {
                val future = payload as PendingFuture
                // Links the pending future to the completer on the default executor, and the
                // returned label embeds the future's own string form.
                FutureChains.propagate(false, future, completer, ExecutorProvider.defaultExecutor())
                "nonCancellationPropagating[" + future + "]"
            }
            28 -> {
                val session = payload as camera2.Session
                // The completer is not used on this thread. It is wrapped with the session into a
                // task queued on the session's own executor, so this call returns before that work
                // starts.
                session.executor.execute(com.valsaza.webrtc.f_2(10, session, completer))
                "updateSessionConfigAsync"
            }
            else -> {
                (payload as Prepare.Result3A).result = completer
                "waitFor3AResult"
            }
        }
    }

    /**
     * Handles one incoming channel message. Most branches unpack arguments by position, call the
     * plugin object, and reply with a list holding one value (null for calls with no result) or
     * with code, message and details on failure. Arguments are cast before each try block, so a
     * missing or wrongly typed entry throws out of this method instead of producing an error
     * reply.
     */
    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        when (kind) {
            3 -> {
                val api = payload as QualityStrategyApi
                val args = message as List<Any?>
                val identifier = args[0] as Long
                val videoQuality = args[1] as VideoQuality
                val outItems: List<Any?> = try {
                    val instances = api.registrar.instances
                    val quality = QualityConverter.toQuality(videoQuality)
                    val defaultStrategy = QualityStrategies.DEFAULT
                    // The new QualityStrategy is added to the registry's instances under the
                    // identifier from the message, so later messages can refer to it by that
                    // number; success replies with a single null.
                    instances.add(identifier, QualityStrategy(quality, 2))
                    listOf(null)
                } catch (t: Throwable) {
                    // Errors of the camera error type keep their own code, message and details.
                    // Any other throwable is reported with its simple class name as code, its
                    // toString as message, and its cause plus stack trace as details, and the
                    // branches below use the same three-entry shape.
                    if (t is CameraError) {
                        listOf(t.code, t.message, t.details)
                    } else {
                        listOf(
                            t.javaClass.simpleName,
                            t.toString(),
                            "Cause: " + t.cause + ", Stacktrace: " + Log.getStackTraceString(t),
                        )
                    }
                }
                // This branch calls reply exactly once per message, with either the success list
                // or the error list.
                reply.reply(outItems)
            }
            7 -> {
                val host = payload as RecorderHost
                val args = message as List<Any?>
                val recorder = args[0] as Recorder
                val path = args[1] as String
                val outItems: List<Any?> = try {
                    // The recording prepared from the recorder and output path is the single
                    // success value sent back.
                    listOf(host.prepareRecording(recorder, path))
                } catch (t: Throwable) {
                    if (t is CameraError) {
                        listOf(t.code, t.message, t.details)
                    } else {
                        listOf(
                            t.javaClass.simpleName,
                            t.toString(),
                            "Cause: " + t.cause + ", Stacktrace: " + Log.getStackTraceString(t),
                        )
                    }
                }
                reply.reply(outItems)
            }
            10 -> {
                val api = payload as Pigeon.Api
                val outList = ArrayList<Any?>()
                // The app name and options are read from an ArrayList and may both be null; they
                // are passed on unchanged.
                val items = message as ArrayList<*>
                val appName = items[0] as String?
                val options = items[1] as Pigeon.Token?
                val wrapReply = Wrapper(outList, reply)
                val host = api as FirebaseCoreHost
                val source = Sink<Any?>()
                // Initialisation runs on the plugin's cached thread pool and signals the task
                // completion source, so this branch returns without replying. The reply is sent
                // later by the completion listener through the Wrapper that holds outList and
                // reply.
                FlutterFirebasePlugin.cachedThreadPool.execute(InitializeAppTask(host, options, appName, source))
                source.task.addOnCompleteListener(CompleteListener(13, wrapReply))
            }
            13 -> {
                val api = payload as Messages.PathProviderApi
                var result = ArrayList<Any?>()
                try {
                    val context = (api as PathProviderPlugin).context
                    val filesDir = context.filesDir
                    // Uses the context's files directory or, when that is null, a "files" child of
                    // the data directory; for a data directory of /d the reply carries /d/files.
                    result.add(0, (filesDir ?: File(context.dataDir.path, "files")).path)
                } catch (ex: Throwable) {
                    // Any failure replaces the result list with whatever the path provider's
                    // wrapError builds from the exception.
                    result = Messages.wrapError(ex)
                }
                reply.reply(result)
            }
            15 -> {
                val api = payload as Prefs.Api
                var result = ArrayList<Any?>()
                val items = message as ArrayList<*>
                // The key and the list are nullable and reach the editor and the codec as they
                // are.
                val key = items[0] as String?
                val value = items[1] as List<String>?
                try {
                    val host = api as PrefsHost
                    // The list is stored as one string rather than a string set: it is encoded by
                    // host.codec, prefixed with a fixed marker string, and written under key.
                    // commit writes synchronously, and its boolean is the success value sent back.
                    result.add(
                        0,
                        host.prefs.edit()
                            .putString(key, "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu" + host.codec.encode(value))
                            .commit(),
                    )
                } catch (e: Throwable) {
                    result = Prefs.wrapError(e)
                }
                reply.reply(result)
            }
            16 -> {
                val api = payload as Options
                val args = message as List<Any?>
                val key = args[0] as String
                val value = args[1] as String
                val options = args[2] as SharedPreferencesPigeonOptions
                val outItems: List<Any?> = try {
                    // The key, value and options go straight to setup, and success replies with a
                    // single null. A thrown error is turned into the reply list by the helper
                    // called in the catch block.
                    api.setup(key, value, options)
                    listOf(null)
                } catch (t: Throwable) {
                    com.xiaomi.push.service.g_2.l(t)
                }
                reply.reply(outItems)
            }
            17 -> {
                val api = payload as Camera.Api
                var result = ArrayList<Any?>()
                try {
                    // Replies with the identifier returned by currentId as the only element, or
                    // with the list wrapError builds on failure.
                    result.add(0, (api as hostinfo.Impl).currentId())
                } catch (e: Throwable) {
                    result = Camera.wrapError(e)
                }
                reply.reply(result)
            }
            18 -> {
                val api = payload as PlayerApi
                val args = message as List<Any?>
                val createOptions = args[0] as CreationOptions
                val outItems: List<Any?> = try {
                    // The created player value is the single success entry. PlayerException keeps
                    // its own code, message and details, and other errors use the class-name form.
                    listOf((api as playback.Impl).create(createOptions))
                } catch (t: Throwable) {
                    if (t is PlayerException) {
                        listOf(t.code, t.message, t.details)
                    } else {
                        listOf(
                            t.javaClass.simpleName,
                            t.toString(),
                            "Cause: " + t.cause + ", Stacktrace: " + Log.getStackTraceString(t),
                        )
                    }
                }
                reply.reply(outItems)
            }
            21 -> {
                val registry = payload as Registry
                val args = message as List<Any?>
                val identifier = args[0] as Long
                val outItems: List<Any?> = try {
                    // The registry is flushed before the lookup. A destroyable referent is then
                    // destroyed before its strong reference is dropped, so it is still reachable
                    // while being torn down.
                    registry.flush()
                    val referent = registry.lookup(identifier)
                    if (referent is Interrupter.Destroyable) {
                        referent.destroy()
                    }
                    // This removal runs for every identifier that gets this far, whether or not
                    // its referent was destroyable.
                    registry.strongInstances.remove(identifier)
                    listOf(null)
                } catch (t: Throwable) {
                    if (t is PigeonError) {
                        listOf(t.code, t.message, t.details)
                    } else {
                        listOf(
                            t.javaClass.simpleName,
                            t.toString(),
                            "Cause: " + t.cause + ", Stacktrace: " + Log.getStackTraceString(t),
                        )
                    }
                }
                reply.reply(outItems)
            }
            22 -> {
                val args = message as List<Any?>
                val certificate = args[0] as Certificate
                val outItems: List<Any?> = try {
                    // A CertificateEncodingException is rewrapped in a RuntimeException, which is
                    // not a PigeonError. The outer catch therefore reports it with code
                    // RuntimeException and the wrapper's toString as message.
                    val encoded = try {
                        certificate.encoded
                    } catch (e: CertificateEncodingException) {
                        throw RuntimeException(e)
                    }
                    // On success the reply holds the certificate's raw encoded bytes as its only
                    // entry.
                    listOf(encoded)
                } catch (t: Throwable) {
                    if (t is PigeonError) {
                        listOf(t.code, t.message, t.details)
                    } else {
                        listOf(
                            t.javaClass.simpleName,
                            t.toString(),
                            "Cause: " + t.cause + ", Stacktrace: " + Log.getStackTraceString(t),
                        )
                    }
                }
                reply.reply(outItems)
            }
            24 -> {
                val args = message as List<Any?>
                val certificate = args[0] as SslCertificate
                val outItems: List<Any?> = try {
                    // issuedBy returns the issuer's distinguished-name object, which is sent back
                    // as is.
                    listOf(certificate.issuedBy)
                } catch (t: Throwable) {
                    if (t is PigeonError) {
                        listOf(t.code, t.message, t.details)
                    } else {
                        listOf(
                            t.javaClass.simpleName,
                            t.toString(),
                            "Cause: " + t.cause + ", Stacktrace: " + Log.getStackTraceString(t),
                        )
                    }
                }
                reply.reply(outItems)
            }
            25 -> {
                val args = message as List<Any?>
                val view = args[0] as View
                val x = args[1] as Long
                val y = args[2] as Long
                val outItems: List<Any?> = try {
                    // The Long coordinates are narrowed with toInt, which keeps only the low 32
                    // bits: 4294967297 becomes 1 and 2147483648 becomes -2147483648.
                    view.scrollTo(x.toInt(), y.toInt())
                    listOf(null)
                } catch (t: Throwable) {
                    if (t is PigeonError) {
                        listOf(t.code, t.message, t.details)
                    } else {
                        listOf(
                            t.javaClass.simpleName,
                            t.toString(),
                            "Cause: " + t.cause + ", Stacktrace: " + Log.getStackTraceString(t),
                        )
                    }
                }
                reply.reply(outItems)
            }
            else -> {
                val args = message as List<Any?>
                val settings = args[0] as WebSettings
                val enabled = args[1] as Boolean
                val outItems: List<Any?> = try {
                    // Any number not listed above lands here and sets overview mode on the
                    // WebSettings from the message; success replies with a single null.
                    settings.setLoadWithOverviewMode(enabled)
                    listOf(null)
                } catch (t: Throwable) {
                    if (t is PigeonError) {
                        listOf(t.code, t.message, t.details)
                    } else {
                        listOf(
                            t.javaClass.simpleName,
                            t.toString(),
                            "Cause: " + t.cause + ", Stacktrace: " + Log.getStackTraceString(t),
                        )
                    }
                }
                reply.reply(outItems)
            }
        }
    }

    /**
     * Handles the answer to a message this side sent out. A list with more than one entry is read
     * as code, message and details and reported as a failure, while a shorter list, including an
     * empty one, counts as success. Anything that is not a list, including null, is reported as a
     * channel-error naming the channel that could not be reached.
     */
    override fun reply(response: Any?) {
        when (kind) {
            1 -> {
                val callback = (payload as CallbackHolder).callback
                if (response is List<*>) {
                    // Reading index 2 means an error answer needs at least three entries; with
                    // exactly two, the read throws IndexOutOfBoundsException.
                    if (response.size > 1) {
                        val code = response[0] as String
                        val msg = response[1] as String
                        // For this kind and the kinds below that follow the same pattern, success
                        // hands the callback a success ResultBox of Unit.
                        val details = response[2] as String?
                        Reporter.report(CameraError(code, msg, details), "Camera2CameraInfo", callback)
                    } else {
                        ResultDispatcher.dispatch("Camera2CameraInfo", callback, ResultBox<Unit>(Result.success(Unit)))
                    }
                } else {
                    // A missing answer is reported with the fixed code channel-error and a message
                    // naming the pigeon_newInstance channel for Camera2CameraInfo, along with the
                    // type name and the callback that receives the failure.
                    ChannelErrors.report(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.Camera2CameraInfo.pigeon_newInstance'.",
                        "",
                        "Camera2CameraInfo",
                        callback,
                    )
                }
            }
            2 -> {
                // Same handling as the branch above, but the type name given to the reporter and
                // the channel named in the error are those of CaptureRequest.
                val callback = (payload as RequestCallbackHolder).callback
                if (response is List<*>) {
                    if (response.size > 1) {
                        val code = response[0] as String
                        val msg = response[1] as String
                        val details = response[2] as String?
                        Reporter.report(CameraError(code, msg, details), "CaptureRequest", callback)
                    } else {
                        ResultDispatcher.dispatch("CaptureRequest", callback, ResultBox<Unit>(Result.success(Unit)))
                    }
                } else {
                    ChannelErrors.report(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.CaptureRequest.pigeon_newInstance'.",
                        "",
                        "CaptureRequest",
                        callback,
                    )
                }
            }
            4 -> {
                // ImageCapture reads its callback from the plain CallbackHolder and follows the
                // same three-way split of error list, success and missing answer.
                val callback = (payload as CallbackHolder).callback
                if (response is List<*>) {
                    if (response.size > 1) {
                        val code = response[0] as String
                        val msg = response[1] as String
                        val details = response[2] as String?
                        Reporter.report(CameraError(code, msg, details), "ImageCapture", callback)
                    } else {
                        ResultDispatcher.dispatch("ImageCapture", callback, ResultBox<Unit>(Result.success(Unit)))
                    }
                } else {
                    ChannelErrors.report(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.ImageCapture.pigeon_newInstance'.",
                        "",
                        "ImageCapture",
                        callback,
                    )
                }
            }
            5 -> {
                // MeteringPointFactory here and ProcessCameraProvider below read the callback from
                // the same holder type. They differ only in the name passed on and the channel
                // named in the error.
                val callback = (payload as ProviderCallbackHolder).callback
                if (response is List<*>) {
                    if (response.size > 1) {
                        val code = response[0] as String
                        val msg = response[1] as String
                        val details = response[2] as String?
                        Reporter.report(CameraError(code, msg, details), "MeteringPointFactory", callback)
                    } else {
                        ResultDispatcher.dispatch("MeteringPointFactory", callback, ResultBox<Unit>(Result.success(Unit)))
                    }
                } else {
                    ChannelErrors.report(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.MeteringPointFactory.pigeon_newInstance'.",
                        "",
                        "MeteringPointFactory",
                        callback,
                    )
                }
            }
            6 -> {
                val callback = (payload as ProviderCallbackHolder).callback
                if (response is List<*>) {
                    if (response.size > 1) {
                        val code = response[0] as String
                        val msg = response[1] as String
                        val details = response[2] as String?
                        Reporter.report(CameraError(code, msg, details), "ProcessCameraProvider", callback)
                    } else {
                        ResultDispatcher.dispatch("ProcessCameraProvider", callback, ResultBox<Unit>(Result.success(Unit)))
                    }
                } else {
                    ChannelErrors.report(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.ProcessCameraProvider.pigeon_newInstance'.",
                        "",
                        "ProcessCameraProvider",
                        callback,
                    )
                }
            }
            // Success hands the callback a success ResultBox of Unit. Every outcome here reaches
            // the callback exactly once.
            8 -> {
                // Unlike the branches above, the callback is cast to a function and called
                // directly with the ResultBox, with no reporter or dispatcher in between; the
                // missing-answer error names the onCameraError channel.
                val callback = (payload as ErrorCallbackHolder).callback as (ResultBox<Unit>) -> Unit
                if (response is List<*>) {
                    if (response.size > 1) {
                        val code = response[0] as String
                        val msg = response[1] as String
                        val details = response[2] as String?
                        callback(ResultBox(Result.failure<Unit>(CameraError(code, msg, details))))
                    } else {
                        callback(ResultBox(Result.success(Unit)))
                    }
                } else {
                    callback(
                        ResultBox(
                            Result.failure<Unit>(
                                CameraError(
                                    "channel-error",
                                    "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.SystemServicesManager.onCameraError'.",
                                    "",
                                ),
                            ),
                        ),
                    )
                }
            }
            23 -> {
                // The webview branches use the same reporter and dispatcher helpers as the camera
                // branches; only the type name and the webview_flutter_android channel in the
                // error message differ.
                val callback = (payload as AssetCallbackHolder).callback
                if (response is List<*>) {
                    if (response.size > 1) {
                        val code = response[0] as String
                        val msg = response[1] as String
                        val details = response[2] as String?
                        ErrorReporter.report(PigeonError(code, msg, details), "FlutterAssetManager", callback)
                    } else {
                        ResultDispatcher.dispatch("FlutterAssetManager", callback, ResultBox<Unit>(Result.success(Unit)))
                    }
                } else {
                    ChannelErrorReporter.report(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.FlutterAssetManager.pigeon_newInstance'.",
                        "",
                        "FlutterAssetManager",
                        callback,
                    )
                }
            }
            else -> {
                // Any number without its own branch falls through to this WebView case, so an
                // unexpected value is reported under the WebView name.
                val callback = (payload as WebViewCallbackHolder).callback
                if (response is List<*>) {
                    if (response.size > 1) {
                        val code = response[0] as String
                        val msg = response[1] as String
                        val details = response[2] as String?
                        ErrorReporter.report(PigeonError(code, msg, details), "WebView", callback)
                    } else {
                        ResultDispatcher.dispatch("WebView", callback, ResultBox<Unit>(Result.success(Unit)))
                    }
                } else {
                    ChannelErrorReporter.report(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebView.pigeon_newInstance'.",
                        "",
                        "WebView",
                        callback,
                    )
                }
            }
        }
    }
}
