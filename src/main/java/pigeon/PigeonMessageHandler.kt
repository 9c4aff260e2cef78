/*
 * A single class serves as a CameraX future resolver, a Flutter message-channel handler, a channel
 * reply and a Play services success listener, with the integer `kind` choosing which branch runs
 * and what `target` is cast to. Incoming channel messages go through `onMessage`, which decodes
 * positional list arguments, runs one operation on a camera, web view, preferences, path or
 * playback object, and answers with either a one-element result list or a three-element error
 * list. Answers to outgoing calls arrive in `reply`, which turns the Dart response into a `Result`
 * for a stored callback. `attachCompleter` starts work that completes a `Completer` and returns a
 * label string. A `kind` that does not match the interface in use fails with a
 * `ClassCastException` at the cast of `target`.
 */
package pigeon

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.hardware.camera2.CameraCharacteristics
import android.net.http.SslCertificate
import android.util.Log
import android.view.View
import android.webkit.ClientCertRequest
import android.webkit.WebSettings
import androidx.camera.camera2.interop.Camera2CameraInfo
import androidx.camera.core.ImageCapture
import androidx.camera.core.MeteringPointFactory
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.Recording
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import io.flutter.plugins.camerax.CameraXFlashMode
import io.flutter.plugins.camerax.SystemServicesManager
import io.flutter.plugins.camerax.VideoQuality
import io.flutter.plugins.firebase.core.FlutterFirebasePlugin
import io.flutter.plugins.sharedpreferences.SharedPreferencesPigeonOptions
import io.flutter.plugins.webviewflutter.FlutterAssetManager
import webviewflutter.WebChromeClientApi
import java.io.IOException
import playback.Impl as h0_2
import app.webview.FlutterError
import camerax.CallbackHolder
import camerax.ChannelErrors
import app.webview.ResultDispatcher
import camerax.ResultBox
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskCompletionSource
import io.flutter.plugin.common.BasicMessageChannel
import app.callbacks.j0_2
import app.callbacks.n0_2
import app.callbacks.o2_2
import app.callbacks.p1_2
import app.callbacks.s0_2
import app.callbacks.w0_2
import app.callbacks.w_2
import app.callbacks.x0_2
import app.callbacks.y0_2
import app.callbacks.z1_2
import v.s1_2
import v.y_2

// One object serves several callbacks; `kind` selects which one `target` belongs to.
class PigeonMessageHandler(@JvmField val kind: Int, @JvmField val target: Any) :
		CallbackToFutureAdapter.Resolver<Any?>,
		BasicMessageChannel.Reply<Any?>,
		BasicMessageChannel.MessageHandler<Any?>,
		OnSuccessListener<Any?> {
	/**
	 * Ignores `kind` and always casts `target` to `ig.g_2`, forwarding the task result to its `c`
	 * method.
	 */
	override fun onSuccess(response: Any?) {
		(target as ig.g_2).c(response)
	}

	/**
	 * Decodes the Dart side's answer to an outgoing call. A list with more than one element is
	 * read as an error triple of code, message and details. A list of one element, or an empty
	 * list, counts as success. Anything else, including null, means the channel could not be
	 * reached. For example, `listOf("e", "m", null)` becomes `FlutterError("e", "m", null)`.
	 */
	override fun reply(response: Any?) {
		// Kind 1 and kind 3 have their own branches, and every other kind is handled as a
		// `CaptureRequestKey` reply.
		when (kind) {
			// Kind 1 invokes the stored callback directly with a `ResultBox`, while the other
			// branches route the outcome through `ChannelErrors` or `ResultDispatcher` together
			// with a class tag.
			1 -> {
				@Suppress("UNCHECKED_CAST")
				val echo = (target as CallbackHolder).callback as (Any?) -> Unit
				if (response is List<*>) {
					if (response.size > 1) {
						val chError = FlutterError(response[0] as String, response[1] as String, response[2] as String?)
						echo(ResultBox<Unit>(Result.failure<Unit>(chError)))
					} else echo(ResultBox<Unit>(Result.success(Unit)))
				} else echo(ResultBox<Unit>(Result.failure<Unit>(FlutterError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.Analyzer.analyze'.", ""))))
			}

			// Kind 3 reports success or failure under the "CameraInfo" tag.
			3 -> {
				val echo = (target as CallbackHolder).callback
				if (response is List<*>) {
					if (response.size > 1) {
						val chError = FlutterError(response[0] as String, response[1] as String, response[2] as String?)
						ChannelErrors.report(chError, "CameraInfo", echo)
					} else ResultDispatcher.dispatch("CameraInfo", echo, ResultBox<Unit>(Result.success(Unit)))
				} else ChannelErrors.report("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.CameraInfo.pigeon_newInstance'.", "", "CameraInfo", echo)
			}

			else -> {
				// Every kind other than 1 and 3 reports under the "CaptureRequestKey" tag.
				val echo = (target as CallbackHolder).callback
				if (response is List<*>) {
					if (response.size > 1) {
						val chError = FlutterError(response[0] as String, response[1] as String, response[2] as String?)
						ChannelErrors.report(chError, "CaptureRequestKey", echo)
					} else ResultDispatcher.dispatch("CaptureRequestKey", echo, ResultBox<Unit>(Result.success(Unit)))
				} else ChannelErrors.report("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.CaptureRequestKey.pigeon_newInstance'.", "", "CaptureRequestKey", echo)
			}
		}
	}

	/**
	 * Each branch casts `target`, decodes its arguments, runs one operation inside `try` and
	 * replies once. Argument casts happen before the `try`, so a malformed message throws out of
	 * `onMessage` instead of producing an error reply.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
		when(kind) {
			// Kind 2 replies with the value read through `option.a.a` and changes nothing.
			2 -> {
				val api = target as fh.l2_2
				val option = (message as List<kotlin.Any?>)[0] as Camera2CameraInfo
				// Error replies are always three strings. A `FlutterError` passes its own code,
				// message and details through. Any other throwable becomes its simple class name,
				// its `toString()`, and its cause plus stack trace.
				fun wrapError(exception: Throwable): List<kotlin.Any?> {
					return when (exception) {
						is FlutterError -> listOf(exception.code, exception.message, exception.details)
						else -> listOf(
							exception.javaClass.simpleName,
							exception.toString(),
							"Cause: " + exception.cause + ", Stacktrace: " + android.util.Log.getStackTraceString(exception)
						)
					}
				}
				// `wrapped` is assigned in either the `try` or the `catch`, so exactly one reply
				// is sent.
				var wrapped: List<kotlin.Any?>
				try {
					val pigeon_instance = option
					wrapped = listOf<kotlin.Any?>(pigeon_instance.a.a)
				} catch (exception: kotlin.Throwable) {
					wrapped = wrapError(exception)
				}
				reply.reply(wrapped)
			}
			// Kind 5 registers a new strategy object in the registrar's instance table under the
			// `Long` identifier that Dart supplied.
			5 -> {
				val api = target as camerax.QualityStrategyApi
				val args = message as List<kotlin.Any?>
				val inst = args[0] as Long
				val type = args[1] as VideoQuality
				fun wrapError(exception: Throwable): List<kotlin.Any?> {
					return when (exception) {
						is FlutterError -> listOf(exception.code, exception.message, exception.details)
						else -> listOf(
							exception.javaClass.simpleName,
							exception.toString(),
							"Cause: " + exception.cause + ", Stacktrace: " + android.util.Log.getStackTraceString(exception)
						)
					}
				}
				var wrapped: List<kotlin.Any?>
				try {
					val pigeon_instanceArg = inst
					val pigeon_typeArg = type
					// The `VideoQuality` goes through `QualityConverter.toQuality` before
					// construction. A throw from the conversion or from `add` becomes an error
					// triple, and success replies `[null]`.
					api.registrar.instances.add(pigeon_instanceArg, shared.QualityStrategy(camerax.QualityConverter.toQuality(pigeon_typeArg), 4))
					wrapped = listOf<kotlin.Any?>(null)
				} catch (exception: kotlin.Throwable) {
					wrapped = wrapError(exception)
				}
				reply.reply(wrapped)
			}
			// Kind 6 hands the `ImageCapture` and the flash mode to `api.a` and replies `[null]`.
			6 -> {
				val api = target as fh.k3_2
				val args = message as List<kotlin.Any?>
				val imageCapture = args[0] as ImageCapture
				val flashMode = args[1] as CameraXFlashMode
				fun wrapError(exception: Throwable): List<kotlin.Any?> {
					return when (exception) {
						is FlutterError -> listOf(exception.code, exception.message, exception.details)
						else -> listOf(
							exception.javaClass.simpleName,
							exception.toString(),
							"Cause: " + exception.cause + ", Stacktrace: " + android.util.Log.getStackTraceString(exception)
						)
					}
				}
				var wrapped: List<kotlin.Any?>
				try {
					val pigeon_imageCaptureArg = imageCapture
					val pigeon_flashModeArg = flashMode
					api.a(pigeon_imageCaptureArg, pigeon_flashModeArg)
					wrapped = listOf<kotlin.Any?>(null)
				} catch (exception: kotlin.Throwable) {
					wrapped = wrapError(exception)
				}
				reply.reply(wrapped)
			}
			// Kind 7 builds a CameraX `MeteringPoint` from the factory and returns the point
			// object itself.
			7 -> {
				val api = target as fh.p3_2
				val args = message as List<kotlin.Any?>
				val factory = args[0] as MeteringPointFactory
				val arg_x = args[1] as Double
				val arg_y = args[2] as Double
				val arg_size = args[3] as Double
				fun wrapError(exception: Throwable): List<kotlin.Any?> {
					return when (exception) {
						is FlutterError -> listOf(exception.code, exception.message, exception.details)
						else -> listOf(
							exception.javaClass.simpleName,
							exception.toString(),
							"Cause: " + exception.cause + ", Stacktrace: " + android.util.Log.getStackTraceString(exception)
						)
					}
				}
				var wrapped: List<kotlin.Any?>
				try {
					val pigeon_factoryArg = factory
					// Dart numbers arrive as `Double` but `createPoint` takes floats, so each
					// value is narrowed. For example, 0.5 becomes 0.5f, and any precision beyond
					// float range is lost.
					val pigeon_xArg = arg_x.toFloat()
					val pigeon_yArg = arg_y.toFloat()
					val pigeon_sizeArg = arg_size.toFloat()
					wrapped = listOf<kotlin.Any?>(pigeon_factoryArg.createPoint(pigeon_xArg, pigeon_yArg, pigeon_sizeArg))
				} catch (exception: kotlin.Throwable) {
					wrapped = wrapError(exception)
				}
				reply.reply(wrapped)
			}
			// Kind 8 replies with whatever the provider's `b()` returns.
			8 -> {
				val api = target as fh.v3_2
				val option = (message as List<kotlin.Any?>)[0] as ProcessCameraProvider
				fun wrapError(exception: Throwable): List<kotlin.Any?> {
					return when (exception) {
						is FlutterError -> listOf(exception.code, exception.message, exception.details)
						else -> listOf(
							exception.javaClass.simpleName,
							exception.toString(),
							"Cause: " + exception.cause + ", Stacktrace: " + android.util.Log.getStackTraceString(exception)
						)
					}
				}
				var wrapped: List<kotlin.Any?>
				try {
					val pigeon_instance = option
					wrapped = listOf<kotlin.Any?>(pigeon_instance.b())
				} catch (exception: kotlin.Throwable) {
					wrapped = wrapError(exception)
				}
				reply.reply(wrapped)
			}
			// Kind 9 closes the CameraX `Recording`, which stops it, and replies `[null]`.
			9 -> {
				val api = target as fh.y3_2
				val option = (message as List<kotlin.Any?>)[0] as Recording
				fun wrapError(exception: Throwable): List<kotlin.Any?> {
					return when (exception) {
						is FlutterError -> listOf(exception.code, exception.message, exception.details)
						else -> listOf(
							exception.javaClass.simpleName,
							exception.toString(),
							"Cause: " + exception.cause + ", Stacktrace: " + android.util.Log.getStackTraceString(exception)
						)
					}
				}
				var wrapped: List<kotlin.Any?>
				try {
					val pigeon_instance = option
					pigeon_instance.close()
					wrapped = listOf<kotlin.Any?>(null)
				} catch (exception: kotlin.Throwable) {
					wrapped = wrapError(exception)
				}
				reply.reply(wrapped)
			}
			// Kind 10 is asynchronous. No reply is sent directly here; instead `reply` is wrapped
			// by `fh.c4_2`, `bc.d_2` and `a1.f0_2` in turn, and the outermost wrapper receives the
			// outcome.
			10 -> {
				val api = target as fh.d4_2
				val args = message as List<kotlin.Any?>
				val pigeon_instanceArg = args[0] as SystemServicesManager
				val useAudio = args[1] as Boolean
				val replyCallback = fh.c4_2(0, reply)
				val resultCallback = bc.d_2(14, replyCallback)
				val pigeon_instance = pigeon_instanceArg
				val useAudioArg = useAudio
				// The permission request needs an `Activity`. This exception is thrown outside any
				// `try`, so it escapes `onMessage` instead of becoming an error reply.
				if (pigeon_instance.a() !is Activity) {
					throw IllegalStateException("Activity must be set to request camera permissions.")
				}
				val permissionsManager = pigeon_instance.a
				val activity = pigeon_instance.a() as Activity
				val permissionsRegistry = pigeon_instance.b()
				val callback = a1.f0_2(16, resultCallback)
				// `permissionsManager.a` acts as an in-flight flag. While it is set, a second
				// request is answered at once with a "CameraPermissionsRequestOngoing" error and
				// does not overlap the first.
				if (permissionsManager.a) {
					callback.b(fh.r_2(
							"CameraPermissionsRequestOngoing",
							"Another request is ongoing and multiple requests cannot be handled at once."))
				} else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && (!useAudioArg || ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED)) {
					callback.b(null)
				} else {
					// The result listener is registered before the flag is set and the system
					// dialog is opened, so the dialog's answer has somewhere to go.
					permissionsRegistry.a(fh.t_2.a_2(fh.s_2(permissionsManager, callback)))
					permissionsManager.a = true
					// RECORD_AUDIO is added to the requested permissions only when `useAudioArg`
					// is true, and 9796 is passed as the request code.
					ActivityCompat.requestPermissions(activity, if (useAudioArg) arrayOf<String>(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO) else arrayOf<String>(Manifest.permission.CAMERA), 9796)
				}
			}
			// Kind 11 runs the host work on `FlutterFirebasePlugin.cachedThreadPool` instead of
			// the calling thread. The runnable receives the host and a `TaskCompletionSource`, and
			// the reply is sent by the completion listener once that task finishes.
			11 -> {
				val api = target as firebasecore.Pigeon.Api
				val wrapped = ArrayList<kotlin.Any?>()
				val result = firebasecore.Wrapper(wrapped, reply)
				val pigeon_api = api as app.firebase.FirebaseCoreHost
				val task = TaskCompletionSource<kotlin.Any?>()
				FlutterFirebasePlugin.cachedThreadPool.execute(a1.d0_2(4, pigeon_api, task))
				val listener = shared.CompleteListener(13, result)
				task.task.addOnCompleteListener(listener)
			}
			// Kind 13 replies with the path of the app context's cache directory and uses the
			// path-provider plugin's own error wrapper.
			13 -> {
				val api = target as io.flutter.plugins.pathprovider.Messages.PathProviderApi
				var wrapped: MutableList<Any?> = ArrayList<Any?>()
				try {
					wrapped.add(0, (api as io.flutter.plugins.pathprovider.PathProviderPlugin).context.cacheDir.path)
				} catch (exception: Throwable) {
					wrapped = io.flutter.plugins.pathprovider.Messages.wrapError(exception)
				}
				reply.reply(wrapped)
			}
			// Kind 14 passes a possibly null key and a possibly null value list to `getAll`, and
			// replies with its result as the single element.
			14 -> {
				val api = target as prefs.Prefs.Api
				var wrapped: MutableList<Any?> = ArrayList<Any?>()
				val args = message as ArrayList<*>
				val key = args[0] as String?
				val values = args[1] as List<Any?>?
				try {
					wrapped.add(0, (api as prefs.PrefsHost).getAll(key, values))
				} catch (exception: Throwable) {
					wrapped = prefs.Prefs.wrapError(exception)
				}
				reply.reply(wrapped)
			}
			// Kind 15 stores a double under the given key with the supplied preference options. A
			// failure is turned into a reply list by the helper called in the `catch`.
			15 -> {
				val api = target as prefs.Options
				val args = message as List<kotlin.Any?>
				val arg_key = args[0] as String
				val arg_value = args[1] as Double
				val arg_options = args[2] as SharedPreferencesPigeonOptions

				var wrapped: List<kotlin.Any?>
				try {
					api.setDouble(arg_key, arg_value, arg_options)
					wrapped = listOf<kotlin.Any?>(null)
				} catch (exception: kotlin.Throwable) {
					wrapped = com.xiaomi.push.service.g_2.l(exception)
				}
				reply.reply(wrapped)
			}
			// Kind 17 writes the flag into the `c` field of the playback implementation and
			// replies `[null]`.
			17 -> {
				val api = target as playback.PlayerApi
				val args = message as List<kotlin.Any?>
				val enabled = args[0] as Boolean
				// This copy recognizes `playback.PlayerException` instead of `FlutterError`, so
				// player errors keep their own code, message and details.
				fun wrapError(exception: Throwable): List<kotlin.Any?> {
					return when (exception) {
						is playback.PlayerException -> listOf(exception.code, exception.message, exception.details)
						else -> listOf(
							exception.javaClass.simpleName,
							exception.toString(),
							"Cause: " + exception.cause + ", Stacktrace: " + android.util.Log.getStackTraceString(exception)
						)
					}
				}

				var wrapped: List<kotlin.Any?>
				try {
					(api as h0_2).c.a = enabled
					wrapped = listOf<kotlin.Any?>(null)
				} catch (exception: kotlin.Throwable) {
					wrapped = wrapError(exception)
				}
				reply.reply(wrapped)
			}
			// Kind 18 cancels the pending WebView client-certificate request and replies `[null]`.
			18 -> {
				val api = target as j0_2
				val request = (message as List<Any?>)[0] as ClientCertRequest
				fun wrapError(exception: Throwable): List<kotlin.Any?> {
					return when (exception) {
						is FlutterError -> listOf(exception.code, exception.message, exception.details)
						else -> listOf(
							exception.javaClass.simpleName,
							exception.toString(),
							"Cause: " + exception.cause + ", Stacktrace: " + android.util.Log.getStackTraceString(exception)
						)
					}
				}

				var wrapped: List<kotlin.Any?>
				try {
					request.cancel()
					wrapped = listOf<kotlin.Any?>(null)
				} catch (exception: kotlin.Throwable) {
					wrapped = wrapError(exception)
				}
				reply.reply(wrapped)
			}
			// Kind 19 lists the asset names under `arg_path` through the asset manager held in the
			// instance's `a` field.
			19 -> {
				val api = target as n0_2
				val args = message as List<kotlin.Any?>
				val arg_pigeon_instance = args[0] as FlutterAssetManager
				val arg_path = args[1] as String
				fun wrapError(exception: Throwable): List<kotlin.Any?> {
					return when (exception) {
						is FlutterError -> listOf(exception.code, exception.message, exception.details)
						else -> listOf(
							exception.javaClass.simpleName,
							exception.toString(),
							"Cause: " + exception.cause + ", Stacktrace: " + android.util.Log.getStackTraceString(exception)
						)
					}
				}

				var wrapped: List<kotlin.Any?>
				try {
					val files: List<String?>
					try {
						val names = arg_pigeon_instance.a.list(arg_path)
						// `list` may return null. That case becomes an empty list, so the reply is
						// `[[]]` rather than `[null]`.
						files = if (names == null) ArrayList() else names.asList()
					} catch (e: IOException) {
						// The `IOException` is rethrown as a `RuntimeException` carrying only its
						// message, so the outer `catch` reports it under the class name
						// "RuntimeException".
						throw RuntimeException(e.message)
					}
					wrapped = listOf<kotlin.Any?>(files)
				} catch (exception: kotlin.Throwable) {
					wrapped = wrapError(exception)
				}
				reply.reply(wrapped)
			}
			// Kind 20 replies with the certificate's expiry as epoch milliseconds taken from
			// `Date.time`. A null date yields `[null]`.
			20 -> {
				val api = target as s0_2
				val args = message as List<kotlin.Any?>
				val pigeon_instance = args[0] as SslCertificate
				fun wrapError(exception: Throwable): List<kotlin.Any?> {
					return when (exception) {
						is FlutterError -> listOf(exception.code, exception.message, exception.details)
						else -> listOf(
							exception.javaClass.simpleName,
							exception.toString(),
							"Cause: " + exception.cause + ", Stacktrace: " + android.util.Log.getStackTraceString(exception)
						)
					}
				}

				var wrapped: List<kotlin.Any?>
				try {
					val validNotAfterDate = pigeon_instance.validNotAfterDate
					wrapped = listOf<kotlin.Any?>(validNotAfterDate?.time)
				} catch (exception: kotlin.Throwable) {
					wrapped = wrapError(exception)
				}
				reply.reply(wrapped)
			}
			// Kind 21 replies with an `o2_2` built from the view's current horizontal and vertical
			// scroll offsets in pixels.
			21 -> {
				val api = target as w0_2
				val pigeon_instance_arg =
					(message as List<Any?>)[0] as View
				fun wrapError(exception: Throwable): List<kotlin.Any?> {
					return when (exception) {
						is FlutterError -> listOf(exception.code, exception.message, exception.details)
						else -> listOf(
							exception.javaClass.simpleName,
							exception.toString(),
							"Cause: " + exception.cause + ", Stacktrace: " + android.util.Log.getStackTraceString(exception)
						)
					}
				}

				var wrapped: List<kotlin.Any?>
				try {
					wrapped = listOf<kotlin.Any?>(o2_2(pigeon_instance_arg.scrollX, pigeon_instance_arg.scrollY))
				} catch (exception: kotlin.Throwable) {
					wrapped = wrapError(exception)
				}
				reply.reply(wrapped)
			}
			// Kind 22 sets the `c` field of the chrome-client instance to the given boolean and
			// replies `[null]`.
			22 -> {
				val api = target as x0_2
				val args = message as List<kotlin.Any?>
				val pigeonInstanceParam = args[0] as WebChromeClientApi.Impl
				val enabledParam = args[1] as Boolean
				fun wrapError(exception: Throwable): List<kotlin.Any?> {
					return when (exception) {
						is FlutterError -> listOf(exception.code, exception.message, exception.details)
						else -> listOf(
							exception.javaClass.simpleName,
							exception.toString(),
							"Cause: " + exception.cause + ", Stacktrace: " + android.util.Log.getStackTraceString(exception)
						)
					}
				}

				var wrapped: List<kotlin.Any?>
				try {
					pigeonInstanceParam.c = enabledParam
					wrapped = listOf<kotlin.Any?>(null)
				} catch (exception: kotlin.Throwable) {
					wrapped = wrapError(exception)
				}
				reply.reply(wrapped)
			}
			else -> {
				// Every kind not matched above lands here, casts `target` to `y0_2` and toggles
				// the WebView's on-screen zoom controls.
				val api = target as y0_2
				val args = message as List<kotlin.Any?>
				val pigeon_instance = args[0] as WebSettings
				val enabled = args[1] as Boolean
				fun wrapError(exception: Throwable): List<kotlin.Any?> {
					return when (exception) {
						is FlutterError -> listOf(exception.code, exception.message, exception.details)
						else -> listOf(
							exception.javaClass.simpleName,
							exception.toString(),
							"Cause: " + exception.cause + ", Stacktrace: " + android.util.Log.getStackTraceString(exception)
						)
					}
				}

				var wrapped: List<kotlin.Any?>
				try {
					pigeon_instance.displayZoomControls = enabled
					wrapped = listOf<kotlin.Any?>(null)
				} catch (exception: kotlin.Throwable) {
					wrapped = wrapError(exception)
				}
				reply.reply(wrapped)
			}
		}
	}

	/**
	 * The completer is finished by the work started here, and the returned string is only a label
	 * that `CallbackToFutureAdapter` attaches to the future for debugging.
	 */
	override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
		when (kind) {
			// Kind 0 posts a runnable holding `target` and the completer onto the executor in
			// `target.a`. This method does not complete the completer itself.
			0 -> {
				(target as d1.i_2).a.execute(com.valsaza.webrtc.utils.c_2(2, target, completer))
				return "AudioSource-release"
			}
			// Kind 24 completes synchronously. When `o()` is false the completer is set at once.
			// Otherwise the code logs, calls `u` with `FLASH_MODE_TORCH` and then sets the
			// completer. Both paths complete with null.
			24 -> {
				val enabledTorch = (target as y_2.g_2).e.o()
				if (!enabledTorch) {
					completer.set(null)
				} else {
					c0.e1_2.a("Camera2CapturePipeline", "ScreenFlashTask#preCapture: enable torch")
					(target as y_2.g_2).a.u(CameraCharacteristics.FLASH_MODE_TORCH)
					completer.set(null)
				}
				return "EnableTorchInternal"
			}
			else -> {
				((target as s1_2).b.execute(c0.t1_2(10, target, completer)))
				return "cancelFocusAndMetering"
			}
		}
	}
}
