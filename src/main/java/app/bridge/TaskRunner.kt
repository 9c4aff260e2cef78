/*
 * Runs one small job per instance, chosen by the integer kind, and each job casts first and second
 * to the types it expects. A caller builds the runner with a kind and two payloads and hands it to
 * a thread or executor, and run() then does a single cast-and-dispatch. A kind paired with the
 * wrong payload types fails at run time with ClassCastException. The runner holds no state of its
 * own; each job reads and changes only the objects passed in, and results go out through the
 * sinks, completers and reply objects carried in those payloads.
 */
package app.bridge

import android.app.Activity
import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraDevice
import android.view.Surface
import androidx.camera.core.f_2
import androidx.lifecycle.e0_2
import app.apps.FirebaseAppInstance
import app.callbacks.SurfaceResultListener
import app.camera.ImageSource
import app.camera.ManagedSurface
import app.camera2.StateCallbacks
import app.channel.MethodCallAdapter
import app.common.AppGlobals
import androidx.core.app.ActivityCompat as ActivityHelper
import app.concurrent.CallbackQueue
import app.core.CameraLog
import app.media.ImageUtils
import app.core.SurfaceResult
import app.database.TransactionHandler
import app.exif.ExifReader
import app.firebase.CoreMessages
import app.firebase.FirebaseCoreHost
import app.formats.FormatRegistry
import app.logging.LogConfig
import app.media.ImageEncodeRequest
import io.flutter.plugin.common.BasicMessageChannel as MessageChannel
import app.messaging.PermissionHost
import pigeon2.MessageTarget
import app.playback.PlayerCore
import app.playback.PlaylistSnapshot
import app.render.Registry
import app.render.RenderPipeline
import app.results.ErrorResults
import app.scheduler.TaskContext
import app.stream.DeferrableSink
import app.stream.ValueSink
import app.tasks.Sink
import app.tasks.TaskWaiter
import app.callbacks.JavaScriptChannelHost
import app.webview.ResultCallback
import webviewflutter.WebViewApiRegistrar as WebkitRegistrar
import io.flutter.plugins.firebase.core.FlutterFirebasePlugin
import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.concurrent.CountDownLatch
import org.webrtc.VideoFileRenderer

/**
 * Runnable that dispatches on [kind] to one of several small tasks working on
 * [first] and [second].
 */
class TaskRunner(val kind: Int, val first: Any?, val second: Any?) : Runnable {

    /**
     * The surface is placed in second and the texture in first, the order that branch 15 casts
     * them in, so this constructor always builds a release job for both.
     */
    constructor(surface: Surface, surfaceTexture: SurfaceTexture) : this(15, surfaceTexture, surface)

    /**
     * Returns nothing, so results travel only through the payload objects; an exception not caught
     * inside a branch reaches whatever thread or executor runs this Runnable.
     */
    override fun run() {
        // Any kind other than 0 to 16 falls to the last branch, which reports second as a closed
        // camera device to the delegate of the camera state callback in first.
        when (kind) {
            // Hands the surface in second to the listener held by the SurfaceOutput in first.
            0 -> (first as SurfaceOutput).surfaceListener.onSurface(second as Surface)
            1 -> {
                val sink = first as DeferrableSink
                // The value is delivered only while the sink's state is 0; in any other state it
                // is dropped without notice.
                if (sink.state == 0) {
                    sink.deliver(second)
                }
            }
            2 -> {
                val image = first as f_2
                (second as ImageSource.Listener).onImageAvailable(image)
            }
            // The surface is wrapped in a SurfaceResult with code 2 before the listener receives
            // it.
            3 -> (first as SurfaceResultListener).accept(SurfaceResult(2, second as Surface))
            4 -> {
                val r = first as Runnable
                val ctx = second as TaskContext
                val tf = ctx.completer
                // Only Exception is caught, so the completer receives null on success or the
                // exception on failure; a thrown Error is not caught here and leaves the completer
                // unset by this code.
                try {
                    r.run()
                    tf.set(null)
                } catch (e: Exception) {
                    tf.setException(e)
                }
            }
            5 -> with(first as PlayerCore) {
                val sched = second as MessageTarget.PlaybackUpdate
                // Updates are applied only when the pending acknowledgement count reaches zero;
                // for example, 3 pending minus an update acking 2 leaves 1, so only the
                // discontinuity fields change, and a later update acking 1 brings it to 0 and
                // applies its playback info.
                val operationAcks: Int = pendingOperationAcks - sched.operationAcks
                pendingOperationAcks = operationAcks
                // Discontinuity data accumulates across updates that are not yet applied, so a
                // flag set by an earlier update survives until the apply step, and a later
                // update's reason overwrites an earlier one.
                if (sched.hasDiscontinuity) {
                    pendingDiscontinuityReason = sched.discontinuityReason
                    pendingDiscontinuity = true
                }
                if (operationAcks == 0) {
                    val newTimeline = sched.playbackInfo.timeline
                    var mediaItemTransitionReason = -1
                    // When the timeline goes from non-empty to empty, the masking index and
                    // position are reset so they do not point into content that is gone.
                    if (!playbackInfo.timeline.isEmpty() && newTimeline.isEmpty()) {
                        maskingIndex = -1
                        maskingPositionMs = 0L
                    }
                    if (!newTimeline.isEmpty()) {
                        // The new timeline must be a PlaylistSnapshot; its per-item timelines are
                        // copied onto the holders in order, and checkState enforces that both
                        // lists have the same length.
                        val timelines =
                            Arrays.asList(*(newTimeline as PlaylistSnapshot).timelines)
                        AppGlobals.checkState(timelines.size == holderSnapshots.size)
                        for (i in timelines.indices) {
                            holderSnapshots[i].timeline = timelines[i]
                        }
                    }
                    var positionDiscontinuityWithReason = true
                    // This sentinel is kept unless a discontinuity that is really reported needs a
                    // position to be computed; the branch with no pending discontinuity restores
                    // the same sentinel.
                    var oldPeriodUid = -9223372036854775807L
                    if (pendingDiscontinuity) {
                        val bothEmpty =
                            sched.playbackInfo.timeline.isEmpty() && playbackInfo.timeline.isEmpty()
                        val samePeriod =
                            sched.playbackInfo.periodId == playbackInfo.periodId
                        val samePosition =
                            sched.playbackInfo.startPositionUs == playbackInfo.positionUs
                        // The discontinuity is suppressed when both timelines are empty, or when
                        // the period and the position are both unchanged.
                        if (bothEmpty || samePeriod && samePosition) {
                            positionDiscontinuityWithReason = false
                        }
                        if (positionDiscontinuityWithReason) {
                            mediaItemTransitionReason = currentIndex()
                            if (!newTimeline.isEmpty() && !sched.playbackInfo.periodId.isAd()) {
                                val info = sched.playbackInfo
                                // For a non-ad period the value is the start position plus the
                                // period's offset in its window, read into the shared period
                                // object; for example, a start of 2000000 and an offset of 500000
                                // give 2500000.
                                newTimeline.getPeriodByUid(info.periodId.periodUid, period)
                                oldPeriodUid = info.startPositionUs + period.positionInWindowUs
                            } else {
                                oldPeriodUid = sched.playbackInfo.startPositionUs
                            }
                        }
                    } else {
                        mediaItemTransitionReason = -1
                        oldPeriodUid = -9223372036854775807L
                        positionDiscontinuityWithReason = false
                    }
                    // The flag is cleared before applying, so the next batch of updates starts
                    // with no discontinuity pending.
                    pendingDiscontinuity = false
                    applyPlaybackInfo(
                        sched.playbackInfo,
                        1,
                        positionDiscontinuityWithReason,
                        pendingDiscontinuityReason,
                        oldPeriodUid,
                        mediaItemTransitionReason,
                        false
                    )
                }
            }
            6 -> with(first as FirebaseCoreHost) {
                val reply = second as Sink<Any?>

                try {
                    // On the first run this only marks the host initialized; each later run blocks
                    // until the plugin registry has re-initialized Firebase core.
                    if (!initialized) {
                        initialized = true
                    } else {
                        // If plugins were already initialized before we need to trigger a plugin
                        // re-initialization.
                        TaskWaiter.await(FlutterFirebasePluginRegistry.didReinitializeFirebaseCore())
                    }

                    // The apps are copied under the shared lock, so changes made by other threads
                    // do not affect the loop below.
                    val apps = synchronized(FirebaseAppInstance.lock) {
                        ArrayList(FirebaseAppInstance.apps.values)
                    }
                    val responses = ArrayList<CoreMessages.AppResponse>(apps.size)
                    for (element in apps) {
                        val completer = Sink<CoreMessages.AppResponse>()
                        // Each fetch runs on the cached pool but is awaited right away, so fetches
                        // run one at a time and responses keep the order of the snapshot.
                        FlutterFirebasePlugin.cachedThreadPool.execute(FetchTask(this, element, completer))
                        responses.add(TaskWaiter.await(completer.task))
                    }

                    reply.setResult(responses)
                } catch (e: Exception) {
                    // A failure in any await or fetch reports only the exception; no partial list
                    // is sent.
                    reply.setException(e)
                }
            }
            7 -> {
                val requestId = second as CallbackQueue.Request
                val map = first as Registry
                // Drops the request's entry from the registry's listeners.
                map.listeners.remove(requestId)
            }
            // Passes the surface in second to the holder in first.
            8 -> (first as RenderPipeline.Output.Holder).setSurface(second as Surface)
            9 -> with(first as PermissionHost) {
                val completion = second as Sink<Any?>
                val permissionsStatus = HashMap<String, Any?>()
                try {
                    val postNotificationsAuthorizationStatus =
                        AppGlobals.applicationContext.checkSelfPermission(
                            "android.permission.POST_NOTIFICATIONS"
                        )
                    // Android returns 0 from checkSelfPermission when the permission is granted,
                    // so any other value leads to a request.
                    if (postNotificationsAuthorizationStatus != 0) {
                        val manager = permissionManager
                        val currentActivity: Activity? = activity
                        val permissionCallback = PermissionCallback(
                            permissionsStatus,
                            completion
                        )
                        // Only one permission request may be open at a time, and a request needs a
                        // current activity; either failure completes the sink with an error at
                        // once.
                        if (manager.requestInProgress) {
                            completion.setException(Exception("A request for permissions is already running, please wait for it to finish before doing another request."))
                        } else if (currentActivity == null) {
                            completion.setException(Exception("Unable to detect current Android Activity."))
                        } else {
                            // The callback is stored before the request is launched so it is in
                            // place when the result comes back; it receives the status map and the
                            // completion, and this branch does not complete the sink on this path.
                            manager.callback = permissionCallback
                            val permissions: MutableList<String?> = ArrayList()
                            permissions.add("android.permission.POST_NOTIFICATIONS")
                            val permissionArray =
                                permissions.toTypedArray<String?>()
                            if (!manager.requestInProgress) {
                                ActivityHelper.requestPermissions(
                                    currentActivity,
                                    permissionArray,
                                    240
                                )
                                // The flag is set after the request is launched and blocks any
                                // further request until it is cleared elsewhere.
                                manager.requestInProgress = true
                            }
                        }
                    } else {
                        // The permission is already granted, no need to request it.
                        permissionsStatus["authorizationStatus"] = 1
                        // Replies with the map holding authorizationStatus 1.
                        completion.setResult(permissionsStatus)
                    }
                } catch (e: Exception) {
                    completion.setException(e)
                }
            }
            10 -> with(first as ManagedSurface) {
                val stackTrace = second as String
                try {
                    // Blocks until termination completes; only then is the total count decremented
                    // and logged together with the current used count.
                    terminationFuture.get()
                    val newRefCount = ManagedSurface.totalCount.decrementAndGet()
                    logCounts(
                        newRefCount,
                        "Surface terminated",
                        ManagedSurface.usedCount.get()
                    )
                } catch (t: Exception) {
                    // On failure the counter is not decremented, and the stack trace captured when
                    // the job was built is logged.
                    CameraLog.error("DeferrableSurface", "Unexpected surface termination for $this\nStack Trace:\n$stackTrace")
                    // The exception is built under the surface's lock, so closed and useCount are
                    // read together.
                    synchronized(lock) {
                        throw IllegalArgumentException(
                            String.format(
                                "DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                                this,
                                closed,
                                useCount
                            ), t
                        )
                    }
                }
            }
            11 -> with(first as TransactionHandler) {
                val call = second as MethodCallAdapter
                val inTransaction: Boolean? = call.getArgument("inTransaction") as? Boolean
                // A new transaction is forced only when inTransaction is true and the call has a
                // transactionId key whose value is null.
                val forceNewTransaction: Boolean = true == inTransaction &&
                    call.hasTransactionId() &&
                    call.getArgument("transactionId") as Int? == null

                if (forceNewTransaction) {
                    // For example, a counter at 4 becomes 5, and 5 becomes the current transaction
                    // and is later returned to the caller.
                    transactionIdCounter++
                    currentTransactionId = transactionIdCounter
                }

                // When runOperation returns false, no success reply is sent from here.
                if (runOperation(call)) {
                    if (forceNewTransaction) {
                        val additionalOptions = hashMapOf<String, Int?>(
                            "transactionId" to currentTransactionId
                        )
                        call.success(additionalOptions)
                    } else {
                        // Only an explicit false clears the current transaction; a missing flag
                        // leaves it as it is.
                        if (false == inTransaction) {
                            currentTransactionId = null
                        }
                        call.success(null)
                    }
                } else {
                    if (forceNewTransaction) {
                        // A failed forced transaction clears the current id but leaves the counter
                        // incremented, so ids are not reused.
                        currentTransactionId = null
                    }
                }
            }
            12 -> {
                val channel = first as JavaScriptChannelHost
                val message = second as String
                val api = channel.api
                val callback = ResultCallback(0)
                val registrar = api.registrar as WebkitRegistrar
                // The message is sent only while the channel instance is registered in the
                // instance manager.
                if (!registrar.instanceManager.containsInstance(channel)) {
                    ErrorResults.failure(
                        "missing-instance-error",
                        "Callback to `JavaScriptChannel.postMessage` failed because native instance was not in the instance manager.",
                        ""
                    )
                } else {
                    val messenger = registrar.messenger
                    val codec = registrar.codec()
                    // The channel and message go as a two-item list on the pigeon channel, and the
                    // reply is handled by a handler built from the callback.
                    MessageChannel<Any?>(
                        messenger,
                        "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage",
                        codec,
                        null
                    ).send(listOf(channel, message), e0_2(callback, 11))
                }
            }
            13 -> VideoFileRenderer.c(first as VideoFileRenderer, second as CountDownLatch)
            14 -> {
                @Suppress("UNCHECKED_CAST")
                val request = first as ImageEncodeRequest
                val context = second as Context
                // Arguments are positional: bytes, source width and height, quality, rotation, the
                // EXIF flag, format, preview flag and max width; a list of another shape fails on
                // the casts.
                val params = request.call.arguments as List<*>
                val bytes = params[0] as ByteArray
                val srcWidth = params[1] as Int
                val srcHeight = params[2] as Int
                val dstQuality = params[3] as Int
                val rotation = params[4] as Int
                val rotateDegree = params[5] as Boolean
                val format = params[6] as Int
                val isPreview = params[7] as Boolean
                val maxWidth = params[8] as Int
                var degree = 0
                if (rotateDegree) {
                    // EXIF rotation is read only when asked for, and any read error is ignored,
                    // leaving degree 0.
                    try {
                        degree = ExifReader(ByteArrayInputStream(bytes)).readRotation()
                    } catch (e: Exception) {
                    }
                }
                // A 90 or 270 degree EXIF rotation swaps the output size; for example, 4000x3000
                // becomes 3000x4000.
                val needSwap = (degree == 90 || degree == 270)
                val dstWidth = if (needSwap) srcHeight else srcWidth
                val dstHeight = if (needSwap) srcWidth else srcHeight

                val formatName = FormatRegistry.handlers.get(format)
                // An unknown format replies null, and the return ends run at once.
                if (formatName == null) {
                    ImageUtils.logDebug("No support format.")
                    request.reply(null)
                    return
                }
                // The requested rotation and the EXIF rotation are added without reducing modulo
                // 360; for example, 90 plus 90 gives 180.
                val degreeStep = rotation + degree
                val out = ByteArrayOutputStream()
                try {
                    formatName.compress(context, bytes, out, dstWidth, dstHeight, dstQuality, degreeStep, isPreview, maxWidth)
                    request.reply(out.toByteArray())
                } catch (e: Exception) {
                    // Any compression failure replies null, and the stack trace is printed only
                    // when logging is enabled.
                    if (LogConfig.showLog) {
                        e.printStackTrace()
                    }
                    request.reply(null)
                } finally {
                    // The stream is closed whether compression succeeded or failed.
                    out.close()
                }
            }
            // The surface is released first, then its texture.
            15 -> {
                (second as Surface).release()
                (first as android.graphics.SurfaceTexture).release()
            }
            // Passes second unchanged to the sink in first.
            16 -> (first as ValueSink).accept(second)
            else -> (first as StateCallbacks.CameraStateCallback).delegate.onClosed(second as CameraDevice)
        }
    }
}
