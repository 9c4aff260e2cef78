/*
 * Connects platform channel traffic to camera, WebView, preference, path, picker and Firebase code
 * through one callback class whose constructor pairs a numeric case with a target object. Each
 * interface method casts target to the type it needs, so an instance works only for the methods
 * and cases that match its target, and a mismatch fails with ClassCastException at the cast.
 * onMessage reads arguments by position from the incoming list, runs one operation and usually
 * answers the Reply. reply reads a list sent back from the other side and turns it into a success
 * or a FlutterError for a stored callback. Futures, task completions, updates and image callbacks
 * are passed on to the target in the same way.
 */
package unnamed

import android.content.Intent
import android.util.Log
import android.util.Size
import android.webkit.PermissionRequest
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView

import app.accessibility.ExtractorLoader
import app.accessibility.ServiceHandler

import app.actions.DeferredAction

import app.audio.QueuedJob

import app.bridge.Logger2
import app.bridge.Recorder
import app.bridge.RecorderSpec

import androidx.concurrent.futures.CallbackToFutureAdapter as CallbackFutureAdapter

import app.callbacks.Interrupter
import app.callbacks.KeySetView
import app.callbacks.PermissionRequestApi
import app.callbacks.PermissionRequestProxyApi
import app.callbacks.SslErrorHandlerProxyApi
import app.callbacks.WebSettingsApi
import app.callbacks.WebSettingsProxyApi
import app.callbacks.WebViewApi
import app.webview.FlutterError as WebViewError
import app.webview.ResultDispatcher
import camerax.ResultBox

import app.camera2.Camera2Control
import app.camera2.CapturePipeline
import app.camera2.CaptureSession
import v.FocusControl as PrecaptureControl
import app.camera2.ZslControl

import app.cameraimpl.ImageSource
import app.cameraimpl.InternalControl

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.MethodChannel

import app.checks.Checks

import app.compat.ContextHelper

import com.google.common.util.concurrent.ListenableFuture as Future2

import firebasecore.Pigeon
import app.firebase.FirebaseCoreHost
import firebasecore.Wrapper as ListReplyResult

import app.eventing.Update
import app.eventing.UpdateDispatcher

import app.futureutils.Consumer
import app.futureutils.ImmediateFuture
import app.futureutils.TimeoutResolver

import app.interop.InteropControl
import app.interop.InteropTask

import shared.CompleteListener as CompletionRelay

import app.media.AppLog
import app.media.CameraControl
import app.media.ImageAnalysis
import app.media.Preview
import app.media.QueuedTask

import app.mediacontract.MediaPicker
import app.mediacontract.MultiMediaPicker

import app.paths.PathApiImpl
import app.paths.PathMessages

import app.pickrequest.MediaRequest

import prefs.Options as AsyncPrefsApi
import prefs.PrefsHost as PrefsApiImpl
import prefs.Prefs as PrefsMessages
import io.flutter.plugins.sharedpreferences.SharedPreferencesPigeonOptions

import app.scheduler.DispatchRunnable

import app.status.StatusApi
import app.status.StatusApiImpl
import app.status.StatusUnavailableError

import app.strategies.SelectionStrategy

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource as TaskSource

import app.updates.UpdateSource

import app.webview.AnalysisHostApi
import app.webview.AnalysisProxyApi
import app.webview.AnalyzerOptionsA
import app.webview.CallbackHostApi
import app.webview.CallbackHostApiImpl
import app.webview.Channel
import app.webview.ChannelDispatcher
import app.webview.ControlHostApi
import app.webview.ControlHostApiImpl
import app.webview.FlutterError
import app.webview.LiveDataApi
import app.webview.LiveDataProxyApi
import app.webview.PreviewApi
import app.webview.PreviewProxyApi
import app.webview.ProxyRegistrar
import app.webview.RecorderProxyApi
import app.webview.SizeHostApi
import app.webview.StrategyHostApi
import app.webview.ValuesView

import io.flutter.plugins.firebase.core.FlutterFirebasePlugin
import io.flutter.plugins.imagepicker.o_2

import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Shared callback object: [caseId] selects which behaviour runs against [target].
 */
class PigeonMessageHandler(val caseId: Int, val target: Any?) : BasicMessageChannel.MessageHandler<Any?>, CallbackFutureAdapter.Resolver<Any?>, UpdateSource.Observer, BasicMessageChannel.Reply<Any?>, Consumer, ImageSource.ImageCallback, OnCompleteListener<Any?> {
    /**
     * The Int is boxed and passed to the target's success. caseId is ignored here, so any instance
     * whose target is a MethodChannel.Result can be used.
     */
    fun replySuccess(value: Int) {
        (target as MethodChannel.Result).success(value)
    }

    /**
     * Builds the next stage of a capture pipeline. For true it waits, under a timeout, for a
     * capture result accepted by the listener. For false it completes at once with
     * ImmediateFuture.Success.EMPTY. caseId is not read, and target must be a
     * CapturePipeline.PipelineTask.
     */
    override fun apply(value: Any?): Future2<*> {
        val owner = target as CapturePipeline.PipelineTask
        // A null Boolean is not equal to true, so it takes the immediate EMPTY path just as false
        // does.
        val booleanValue = value as Boolean?

        if (booleanValue == true) {
            val timeoutNanos = owner.timeoutNanos
            val scheduler = owner.scheduler
            val cameraControl = owner.cameraControl
            val check = ResultCheck(18)

            // toMillis truncates toward zero. A timeoutNanos of 1_500_000_000 gives 1500 ms, and
            // 999_999 ns gives 0 ms.
            val timeoutMillis = TimeUnit.NANOSECONDS.toMillis(timeoutNanos)
            val listener = CapturePipeline.ResultListener(check)

            // The listener is registered before anything is attached to its future, so results
            // that arrive while the rest is being wired up still reach it.
            cameraControl.addCaptureResultListener(listener)

            // This DeferredAction is built from the same control and listener that were just
            // registered. It is only queued by the next call and runs later.
            val removeListener = DeferredAction(7, cameraControl, listener)
            val executor = cameraControl.executor
            val future = listener.future

            // Whatever way the listener's future ends, the DeferredAction runs on the camera
            // control's executor and not on the thread that completed the future.
            future.delegate.addListener(removeListener, executor)

            // TimeoutResolver bounds the listener's future by timeoutMillis on the task's
            // scheduler. getFuture hands it a completer and returns the future that the pipeline
            // receives.
            val resolver = TimeoutResolver(future, scheduler, timeoutMillis)
            val timedFuture = CallbackFutureAdapter.getFuture(resolver)

            return timedFuture
        }

        return ImmediateFuture.Success.EMPTY
    }

    /**
     * Each update is forwarded unchanged. target must be an UpdateDispatcher.Sink.
     */
    override fun onUpdate(update: Update) {
        (target as UpdateDispatcher.Sink).accept(update)
    }

    /**
     * Cancels the scheduled future as soon as the task finishes, whether it succeeded, failed or
     * was cancelled. The false argument means a run already in progress is not interrupted. The
     * task's own result is ignored.
     */
    override fun onComplete(task: Task<Any?>) {
        (target as ScheduledFuture<*>).cancel(false)
    }

    /**
     * Starts asynchronous work for a CallbackToFutureAdapter. A task that receives the completer
     * is queued on the target's executor, and a label string is returned, which the adapter keeps
     * as a debug tag for the future. Case 1 needs an InteropControl target, case 25 a
     * CaptureSession, and every other caseId a PrecaptureControl.
     */
    override fun attachCompleter(callback: CallbackFutureAdapter.Completer<Any?>): Any {
        when (caseId) {
            1 -> {
                val owner = target as InteropControl
                // The returned future completes only when the queued InteropTask settles the
                // completer it was given. Until then the caller waits on it.
                owner.executor.execute(InteropTask(0, owner, callback))
                return "clearCaptureRequestOptions"
            }

            25 -> {
                val owner = target as CaptureSession
                owner.executor.execute(QueuedTask(10, owner, callback))
                // getAndIncrement reads the shared counter and then bumps it atomically, so
                // releases issued one after another get distinct labels such as Release[request=3]
                // and then Release[request=4].
                return "Release[request=" + owner.releaseCounter.getAndIncrement() + "]"
            }

            else -> {
                val owner = target as PrecaptureControl
                owner.executor.execute(DispatchRunnable(10, owner, callback))
                return "triggerAePrecapture"
            }
        }
    }

    /**
     * Moves the newest frame from the reader into the target's imageBuffer. target must be a
     * ZslControl, whatever caseId holds.
     */
    override fun onImageAvailable(imageReader: ImageSource) {
        val owner = target as ZslControl

        try {
            val acquireLatestImage = imageReader.acquireLatestImage()
            // A null result means there is no frame to take, and nothing is queued.
            if (acquireLatestImage != null) {
                owner.imageBuffer.enqueue(acquireLatestImage)
            }
        } catch (e: IllegalStateException) {
            AppLog.error("ZslControlImpl", "Failed to acquire latest image IllegalStateException = " + e.message)
        }
    }

    /**
     * Handles one incoming channel message. caseId picks the operation, and the arguments come by
     * position from value. Most cases reply with a one-element list on success. On failure they
     * reply with three elements: code, message and details for the channel's error type, or, for
     * any other Throwable, the simple class name, toString and a cause-plus-stack string. For
     * example, IllegalStateException("x") gives ["IllegalStateException",
     * "java.lang.IllegalStateException: x", "Cause: null, Stacktrace: ..."]. Cases 12 and 13 hand
     * callback to result objects instead of replying inline.
     */
    override fun onMessage(value: Any?, callback: BasicMessageChannel.Reply<Any?>) {
        when (caseId) {
            0 -> {
                val owner = target as SoundChannelConfig

                // On success the reply holds isEnabled's value alone. EmptyReplyError is answered
                // with three nulls, which differs from the success reply only by its length.
                val semanticsProperty = try {
                    listOf(owner.isEnabled())
                } catch (th: Throwable) {
                    when (th) {
                        is EmptyReplyError -> listOf(null, null, null)

                        else -> listOf(
                            th.javaClass.simpleName,
                            th.toString(),
                            "Cause: " + th.cause + ", Stacktrace: " + Log.getStackTraceString(th)
                        )
                    }
                }

                callback.reply(semanticsProperty)
            }

            3 -> {
                val owner = target as ControlHostApi
                // The argument casts come before the try, so a list of the wrong shape or with the
                // wrong types throws out of onMessage and is not turned into an error reply. The
                // same holds in the later cases.
                val list = value as List<*>
                val identifier = list[0] as Long
                val cameraControl = list[1] as CameraControl

                val semanticsProperty = try {
                    // The control is unwrapped to its implementation, and that implementation's
                    // interopControl, not the CameraControl passed in, is stored under identifier.
                    val instanceManager = (owner as ControlHostApiImpl).registrar.instanceManager
                    val implementation = (cameraControl as InternalControl).implementation()
                    // The cast to Camera2Control on the next line comes after this check, which
                    // carries the message given here.
                    Checks.ensure("CameraControl doesn't contain Camera2 implementation.", implementation is Camera2Control)
                    instanceManager.register(identifier, (implementation as Camera2Control).interopControl)
                    listOf(null)
                } catch (th: Throwable) {
                    when (th) {
                        is FlutterError -> listOf(th.code, th.message, th.details)

                        else -> listOf(
                            th.javaClass.simpleName,
                            th.toString(),
                            "Cause: " + th.cause + ", Stacktrace: " + Log.getStackTraceString(th)
                        )
                    }
                }

                callback.reply(semanticsProperty)
            }

            4 -> {
                val owner = target as SizeHostApi
                val list = value as List<*>
                val identifier = list[0] as Long
                val width = list[1] as Long
                val height = list[2] as Long

                val semanticsProperty = try {
                    // The Long arguments are narrowed with toInt, which keeps the low 32 bits. A
                    // width of 4_294_967_297 therefore becomes 1.
                    owner.registrar.instanceManager.register(identifier, Size(width.toInt(), height.toInt()))
                    listOf(null)
                } catch (th: Throwable) {
                    when (th) {
                        is FlutterError -> listOf(th.code, th.message, th.details)

                        else -> listOf(
                            th.javaClass.simpleName,
                            th.toString(),
                            "Cause: " + th.cause + ", Stacktrace: " + Log.getStackTraceString(th)
                        )
                    }
                }

                callback.reply(semanticsProperty)
            }

            6 -> {
                val owner = target as AnalysisHostApi
                val list = value as List<*>
                val imageAnalysis = list[0] as ImageAnalysis
                val analyzer = list[1] as ImageAnalysis.Analyzer

                val semanticsProperty = try {
                    val registrar = (owner as AnalysisProxyApi).registrar
                    val instanceManager = registrar.instanceManager
                    // The pending cleanupTask is removed from the handler before the interval is
                    // set to 1000 ms and cleanup is scheduled again. The handler is then left with
                    // the newly scheduled cleanup rather than an earlier queued one.
                    instanceManager.handler.removeCallbacks(instanceManager.cleanupTask)
                    instanceManager.cleanupIntervalMillis = 1000L
                    instanceManager.scheduleCleanup()
                    // The analyzer is attached with the executor that ContextHelper.mainExecutor
                    // returns for the registrar's context, and this happens only after the cleanup
                    // was rescheduled.
                    imageAnalysis.setAnalyzer(
                        ContextHelper.mainExecutor(registrar.context),
                        analyzer
                    )
                    listOf(null)
                } catch (th: Throwable) {
                    when (th) {
                        is FlutterError -> listOf(th.code, th.message, th.details)

                        else -> listOf(
                            th.javaClass.simpleName,
                            th.toString(),
                            "Cause: " + th.cause + ", Stacktrace: " + Log.getStackTraceString(th)
                        )
                    }
                }

                callback.reply(semanticsProperty)
            }

            7 -> {
                val owner = target as LiveDataApi
                val list = value as List<*>
                val wrapper = list[0] as LiveDataProxyApi.LiveDataWrapper

                val semanticsProperty = try {
                    // The cast only checks the owner's type. If it fails, the ClassCastException
                    // becomes the generic error triple. The reply carries the wrapped LiveData's
                    // currentValue.
                    owner as LiveDataProxyApi
                    listOf(wrapper.liveData.currentValue())
                } catch (th: Throwable) {
                    when (th) {
                        is FlutterError -> listOf(th.code, th.message, th.details)

                        else -> listOf(
                            th.javaClass.simpleName,
                            th.toString(),
                            "Cause: " + th.cause + ", Stacktrace: " + Log.getStackTraceString(th)
                        )
                    }
                }

                callback.reply(semanticsProperty)
            }

            8 -> {
                val owner = target as PreviewApi
                val list = value as List<*>
                val preview = list[0] as Preview

                val semanticsProperty = try {
                    owner as PreviewProxyApi
                    listOf(preview.details())
                } catch (th: Throwable) {
                    when (th) {
                        is FlutterError -> listOf(th.code, th.message, th.details)

                        else -> listOf(
                            th.javaClass.simpleName,
                            th.toString(),
                            "Cause: " + th.cause + ", Stacktrace: " + Log.getStackTraceString(th)
                        )
                    }
                }

                callback.reply(semanticsProperty)
            }

            9 -> {
                val owner = target as AnalyzerOptionsA
                val list = value as List<*>
                val recorder = list[0] as Recorder

                val semanticsProperty = try {
                    owner as RecorderProxyApi
                    // The recorder's current spec is read from specSource and cast to
                    // RecorderSpec. Its video part is reduced to a code and sent as a Long.
                    listOf((Recorder.currentValue(recorder.specSource) as RecorderSpec).video().code().toLong())
                } catch (th: Throwable) {
                    when (th) {
                        is FlutterError -> listOf(th.code, th.message, th.details)

                        else -> listOf(
                            th.javaClass.simpleName,
                            th.toString(),
                            "Cause: " + th.cause + ", Stacktrace: " + Log.getStackTraceString(th)
                        )
                    }
                }

                callback.reply(semanticsProperty)
            }

            10 -> {
                val owner = target as StrategyHostApi
                val list = value as List<*>
                val identifier = list[0] as Long

                val semanticsProperty = try {
                    // Every identifier registered here is mapped to the same
                    // SelectionStrategy.DEFAULT reference.
                    owner.registrar.instanceManager.register(identifier, SelectionStrategy.DEFAULT)
                    listOf(null)
                } catch (th: Throwable) {
                    when (th) {
                        is FlutterError -> listOf(th.code, th.message, th.details)

                        else -> listOf(
                            th.javaClass.simpleName,
                            th.toString(),
                            "Cause: " + th.cause + ", Stacktrace: " + Log.getStackTraceString(th)
                        )
                    }
                }

                callback.reply(semanticsProperty)
            }

            11 -> {
                val owner = target as CallbackHostApi
                val list = value as List<*>
                val identifier = list[0] as Long

                val semanticsProperty = try {
                    // The registrar is cast to ProxyRegistrar before its instanceManager is used.
                    // A registrar of another type ends in the generic error triple.
                    val instanceManager = ((owner as CallbackHostApiImpl).registrar as ProxyRegistrar).instanceManager
                    // A new Callback bound to owner is created and registered for each identifier.
                    instanceManager.register(identifier, CallbackHostApiImpl.Callback(owner))
                    listOf(null)
                } catch (th: Throwable) {
                    when (th) {
                        is FlutterError -> listOf(th.code, th.message, th.details)

                        else -> listOf(
                            th.javaClass.simpleName,
                            th.toString(),
                            "Cause: " + th.cause + ", Stacktrace: " + Log.getStackTraceString(th)
                        )
                    }
                }

                callback.reply(semanticsProperty)
            }

            // Replies asynchronously. The job runs on FlutterFirebasePlugin.cachedThreadPool with
            // the name and flag, and completion of taskSource's task notifies the CompletionRelay
            // built around result. result holds both the reply list and callback, so no reply is
            // sent from this branch itself.
            12 -> {
                val owner = target as Pigeon.Api
                val arrayList = ArrayList<Any?>()
                val arrayList2 = value as ArrayList<*>
                val name = arrayList2[0] as String?
                val flag = arrayList2[1] as Boolean?
                val result = ListReplyResult(arrayList, callback)
                // This cast is outside any try. A target of another type throws here, before any
                // job is queued.
                owner as FirebaseCoreHost
                val taskSource = TaskSource<Any?>()
                FlutterFirebasePlugin.cachedThreadPool.execute(QueuedJob(name, flag, taskSource, 2))
                val relay = CompletionRelay(15, result)
                // The listener is added after execute has been called. A Task that has already
                // completed still calls completion listeners added later, so an early finish is
                // not missed.
                taskSource.task.addOnCompleteListener(relay)
            }

            // Starts a media pick for images and videos. On the path that starts an activity no
            // reply is sent here, and the picked items come back through the activity result.
            13 -> {
                val api = target as o_2.f_2
                val replyList = ArrayList<Any?>()
                val args = value as ArrayList<*>
                val mediaOptions = args[0] as o_2.h_2?
                val generalOptions = args[1] as o_2.e_2?

                val result = io.flutter.plugins.imagepicker.r_2(replyList, callback)
                val state = (api as io.flutter.plugins.imagepicker.l_2).b

                // delegate is read from state.c only when both state and state.b are non-null.
                // Otherwise it stays null and a no_activity error built with that message is
                // passed to result.
                val delegate = if (state != null && state.b != null) state.c else null

                if (delegate == null) {
                    result.b(
                        o_2.d_2(
                            "no_activity",
                            "image_picker plugin requires a foreground activity."
                        )
                    )
                } else if (!delegate.j(mediaOptions!!.a, null, result)) {
                    // When delegate.j returns false for the first media option, result is handed
                    // to j_2.a and no intent is started.
                    io.flutter.plugins.imagepicker.j_2.a(result)
                } else {
                    val activity = delegate.b
                    val intent: Intent

                    // One option flag chooses between the picker contracts and the GET_CONTENT
                    // fallback. The other flag is both the multi-select switch in the picker path
                    // and the ALLOW_MULTIPLE extra in the fallback.
                    if (generalOptions!!.b) {
                        val allowMultiple = generalOptions.a
                        val imageAndVideo = MediaPicker.ImageAndVideo.INSTANCE
                        if (allowMultiple) {
                            // Only the multi-item contract takes maxItems from the options. In
                            // both picker branches the request's own maxItems is
                            // MultiMediaPicker.Limits.max(), and every request asks for images and
                            // videos on the first tab.
                            val maxItems = io.flutter.plugins.imagepicker.m_2.a(generalOptions)
                            val contract = MultiMediaPicker(maxItems)
                            val limit = MultiMediaPicker.Limits.max()
                            val tab = MediaPicker.Tab.First.INSTANCE
                            val request = MediaRequest()
                            request.mediaType = imageAndVideo
                            request.maxItems = limit
                            request.defaultTab = tab
                            intent = contract.createIntent(activity, request)
                        } else {
                            val contract = MediaPicker(9)
                            val limit = MultiMediaPicker.Limits.max()
                            val tab = MediaPicker.Tab.First.INSTANCE
                            val request = MediaRequest()
                            request.mediaType = imageAndVideo
                            request.maxItems = limit
                            request.defaultTab = tab
                            intent = contract.createIntent(activity, request)
                        }
                    } else {
                        intent = Intent("android.intent.action.GET_CONTENT")
                        intent.type = "*/*"
                        intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("video/*", "image/*"))
                        intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", generalOptions.a)
                    }

                    // The outcome arrives later through the activity's result handling under
                    // request code 2347, so that code has to match wherever the results are read.
                    activity.startActivityForResult(intent, 2347)
                }
            }

            14 -> {
                val owner = target as PrefsMessages.Api
                var arrayList = ArrayList<Any?>()
                val arrayList3 = value as ArrayList<*>
                val key = arrayList3[0] as String?
                val number = arrayList3[1] as Long?

                try {
                    // commit writes synchronously, and its Boolean becomes element 0 of the reply.
                    // A null number fails at !!, and that Throwable is caught and replaced by
                    // wrapError's list.
                    arrayList.add(0, (owner as PrefsApiImpl).prefs.edit().putLong(key, number!!).commit())
                } catch (th: Throwable) {
                    arrayList = PrefsMessages.wrapError(th)
                }
                callback.reply(arrayList)
            }

            15 -> {
                val owner = target as AsyncPrefsApi
                val list = value as List<*>
                val keys = list[0] as List<*>?
                val options = list[1] as SharedPreferencesPigeonOptions

                val semanticsProperty = try {
                    // keys may be null and is passed on unchanged together with options. On
                    // success the reply is [null].
                    owner.clear(keys, options)
                    listOf(null)
                } catch (th: Throwable) {
                    com.xiaomi.push.service.g_2.l(th)
                }

                callback.reply(semanticsProperty)
            }

            16 -> {
                val owner = target as PathMessages.PathApi
                var arrayList2 = ArrayList<Any?>()
                val input = (value as ArrayList<*>)[0] as String?

                try {
                    // resolve's result becomes element 0. A Throwable from the cast or from
                    // resolve replaces the whole list with wrapError's output.
                    arrayList2.add(0, (owner as PathApiImpl).resolve(input))
                } catch (th: Throwable) {
                    arrayList2 = PathMessages.wrapError(th)
                }
                callback.reply(arrayList2)
            }

            18 -> {
                val owner = target as StatusApi

                val semanticsProperty = try {
                    // StatusUnavailableError is answered with three nulls instead of the generic
                    // triple. Every other failure, including a failed cast to StatusApiImpl, uses
                    // the generic triple.
                    listOf((owner as StatusApiImpl).currentStatus())
                } catch (th: Throwable) {
                    when (th) {
                        is StatusUnavailableError -> listOf(null, null, null)

                        else -> listOf(
                            th.javaClass.simpleName,
                            th.toString(),
                            "Cause: " + th.cause + ", Stacktrace: " + Log.getStackTraceString(th)
                        )
                    }
                }

                callback.reply(semanticsProperty)
            }

            19 -> {
                val owner = target as PermissionRequestApi
                val list = value as List<*>
                val request = list[0] as PermissionRequest

                val semanticsProperty = try {
                    owner as PermissionRequestProxyApi
                    // The WebView permission request is denied as soon as the owner cast passes.
                    // On success the reply is [null].
                    request.deny()
                    listOf(null)
                } catch (th: Throwable) {
                    when (th) {
                        is WebViewError -> listOf(th.code, th.message, th.details)

                        else -> listOf(
                            th.javaClass.simpleName,
                            th.toString(),
                            "Cause: " + th.cause + ", Stacktrace: " + Log.getStackTraceString(th)
                        )
                    }
                }

                callback.reply(semanticsProperty)
            }

            20 -> {
                val owner = target as KeySetView
                val list = value as List<*>
                val handler = list[0] as SslErrorHandler

                val semanticsProperty = try {
                    owner as SslErrorHandlerProxyApi
                    // Cancelling the SslErrorHandler tells WebView not to continue the load that
                    // hit the certificate error.
                    handler.cancel()
                    listOf(null)
                } catch (th: Throwable) {
                    when (th) {
                        is WebViewError -> listOf(th.code, th.message, th.details)

                        else -> listOf(
                            th.javaClass.simpleName,
                            th.toString(),
                            "Cause: " + th.cause + ", Stacktrace: " + Log.getStackTraceString(th)
                        )
                    }
                }

                callback.reply(semanticsProperty)
            }

            21 -> {
                val owner = target as WebSettingsApi
                val list = value as List<*>
                val settings = list[0] as WebSettings
                val userAgent = list[1] as String?

                val semanticsProperty = try {
                    owner as WebSettingsProxyApi
                    // userAgent is nullable and is assigned exactly as received.
                    settings.userAgentString = userAgent
                    listOf(null)
                } catch (th: Throwable) {
                    when (th) {
                        is WebViewError -> listOf(th.code, th.message, th.details)

                        else -> listOf(
                            th.javaClass.simpleName,
                            th.toString(),
                            "Cause: " + th.cause + ", Stacktrace: " + Log.getStackTraceString(th)
                        )
                    }
                }

                callback.reply(semanticsProperty)
            }

            else -> {
                // Every caseId not matched above lands here and is treated as a canGoBack query on
                // the WebView passed in, answered with a Boolean.
                val owner = target as WebViewApi
                val list = value as List<*>
                val webView = list[0] as WebView

                val semanticsProperty = try {
                    owner as Interrupter
                    listOf(webView.canGoBack())
                } catch (th: Throwable) {
                    when (th) {
                        is WebViewError -> listOf(th.code, th.message, th.details)

                        else -> listOf(
                            th.javaClass.simpleName,
                            th.toString(),
                            "Cause: " + th.cause + ", Stacktrace: " + Log.getStackTraceString(th)
                        )
                    }
                }

                callback.reply(semanticsProperty)
            }
        }
    }

    /**
     * A List with more than one element is read as the error triple [code, message, details], so
     * it needs at least three elements or value[2] throws. A list of size 0 or 1 counts as success
     * and is handed on as such. Any non-list value, including null, is reported as a channel-error.
     */
    override fun reply(value: Any?) {
        val owner = target
        val parentAttributeType = caseId

        when (parentAttributeType) {
            5 -> {
                // Case 5 reports to a Channel's callback under the ExposureState name. Every other
                // caseId needs a ValuesView target and reports under WebStorage.
                val callback = (owner as Channel).callback
                if (value is List<*>) {
                    if (value.size > 1) {
                        val code = value[0] as String
                        val message = value[1] as String
                        // details may be null, but code and message must be Strings or the cast
                        // throws before any callback runs.
                        val details = value[2] as String?

                        val flutterError = FlutterError(code, message, details)
                        ExtractorLoader.dispatchFailure(flutterError, "ExposureState", callback)
                    } else {
                        // Success carries Unit. Nothing from a list of size 0 or 1 is passed on.
                        ResultDispatcher.dispatch("ExposureState", callback, Result.success(Unit))
                    }
                } else {
                    // The channel-error goes out with an empty details string and the
                    // ExposureState pigeon_newInstance channel named in the message.
                    ChannelDispatcher.replyWithError(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.ExposureState.pigeon_newInstance'.",
                        "",
                        "ExposureState",
                        callback
                    )
                }
            }

            else -> {
                val callback = (owner as ValuesView).callback

                if (value is List<*>) {
                    if (value.size > 1) {
                        val code = value[0] as String
                        val message = value[1] as String
                        val details = value[2] as String?

                        val webViewError = WebViewError(code, message, details)

                        // The failure is reported through Logger2.reportFailure rather than
                        // ExtractorLoader, tagged WebStorage.
                        Logger2.reportFailure(webViewError, "WebStorage", callback)
                    } else {
                        // Unlike the ExposureState branch, the success result is wrapped in a
                        // ResultBox before it is dispatched.
                        ResultDispatcher.dispatch("WebStorage", callback, ResultBox<Unit>(Result.success(Unit)))
                    }
                } else {
                    // Here ServiceHandler.sendReply carries the channel-error with an empty
                    // details string for the WebStorage callback.
                    ServiceHandler.sendReply(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebStorage.pigeon_newInstance'.",
                        "",
                        "WebStorage",
                        callback
                    )
                }
            }
        }
    }
}
