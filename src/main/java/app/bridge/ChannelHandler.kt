/*
 * Routes calls from several interfaces to one shared target object. onMessage and reply use
 * channelId to pick their handling code, while the other overrides cast target to one fixed type.
 * onMessage unpacks a positional argument list, runs a camera, preferences, player or web view
 * operation, and replies with a one-element list on success or a three-element error list. reply
 * works the other way: it reads such a list sent back from the other side and turns it into a
 * success or failure for a stored callback. Because each path casts target, a target of the wrong
 * type makes that cast throw.
 */
package app.bridge

import app.webview.ResultDispatcher
import android.util.Log
import android.view.Display
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.camera.core.CameraControl
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.resolutionselector.AspectRatioStrategy

import app.webview.a4_2
import app.webview.b3_2
import app.webview.g3_2
import app.webview.h2_2
import app.webview.m3_2
import app.webview.o4_2
import app.webview.q2_2
import app.webview.q4_2
import app.webview.r2_2
import app.webview.u2_2
import app.webview.w3_2

import io.flutter.plugins.camerax.DeviceOrientationManager
import io.flutter.plugins.camerax.VideoQuality
import io.flutter.plugins.sharedpreferences.SharedPreferencesPigeonOptions

import j0.l2_2

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.gson.JsonIOException
import java.util.ArrayList
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

import app.callbacks.m2_2
import app.callbacks.s2_2

import playback.PlayerException
import push.compat.z8_2

import ah.i
import fh.b
import ia.e
import m1.b_2.a
import oh.a
import oh.b
import oh.c

// Several small callbacks share this class; channelId selects the one that runs.
class ChannelHandler(@JvmField val channelId: Int, @JvmField val target: Any?) :
    m1.b_2.c_2, bc.l_2, a3.r_2.a_2, ah.b_2.c_2, ah.b_2.d_2, OnCompleteListener<Any?>, d4.e_2.d_2,
    io.flutter.plugins.imagepicker.j_2.e_2, n0.a_2 {

    /**
     * Fixes channelId at 0 and stores builder as target, which is the type attachCompleter expects
     * to find there.
     */
    constructor(owner: a1.l1_2, builder: l2_2.b_2) : this(0, builder)

    /**
     * Forwards the picked path, which may be null, to the image picker's d.
     */
    override fun a(path: String?) {
        (target as io.flutter.plugins.imagepicker.j_2).d(path)
    }

    /**
     * The input is not read; the result comes only from the captured target, wrapped in d1.b_2
     * with the tag 24 and passed to m1.b_2.a.
     */
    override fun apply(input: Any?): ia.q_2 {
        val captured = target as v.y_2.g_2
        return m1.b_2.a(d1.b_2(24, captured))
    }

    /**
     * Multiplies before dividing so precision is kept: with timeUs 1500000 and e 3 the product
     * 4500000 divided by 1000000 gives 4, where dividing first would give 3. A very large timeUs
     * times e can overflow Long. The result and the bounds 0 and j - 1 are handed to a3.o0_2.k.
     */
    override fun b(timeUs: Long): Long {
        val seekInfo = target as d4.w_2
        return a3.o0_2.k(timeUs * seekInfo.e / 1000000L, 0L, seekInfo.j - 1L)
    }

    /**
     * Reads e and l from the same state object and passes both to the listener's U in one call.
     */
    override fun c(listener: Any?) {
        val state = target as f3.k1_2
        val playerListener = listener as x2.a0_2.b_2
        val flag = state.l
        playerListener.U(state.e, flag)
    }

    override fun onComplete(task: Task<Any?>) {
        val result = target as gh.c_2.g_2
        // reading the field initializes gh.b_2
        gh.b_2.c
        // Only the outcome reported by task.isSuccessful decides which result method runs; exactly one of
        // them is called.
        if (task.isSuccessful) {
            result.success(task.result)
            return
        }
        result.a(task.exception)
    }

    /**
     * The completer's hashCode serves as the id stored under the stream-update key, and it also
     * forms the returned label. For example, a hashCode of 255 gives
     * "androidx.camera.video.VideoCapture.streamUpdate[0xff]".
     */
    override fun attachCompleter(completer: m1.b_2.a_2): Any? {
        val builder = target as l2_2.b_2
        val id: Int = completer.hashCode()
        builder.b.g.a.put("androidx.camera.video.VideoCapture.streamUpdate", id)
        // One flag is shared by the listener and by the object registered on the completer, so
        // both see the same state.
        val finished = AtomicBoolean(false)
        val listener = a1.m1_2(finished, completer, builder)
        // The completer gets its registration before the listener is added to builder.b, so the
        // registered object already exists when the listener can first be invoked.
        completer.a(a1.j1_2(finished, builder, listener, 0), z8_2.i())
        builder.b.b(listener)
        return String.format(
            "%s[0x%x]",
            "androidx.camera.video.VideoCapture.streamUpdate",
            completer.hashCode()
        )
    }

    /**
     * Each branch casts target and unpacks message by position before its try. A cast failure
     * there propagates to the caller instead of becoming an error reply, while failures inside the
     * try are sent back through reply.i.
     */
    override fun onMessage(message: Any?, reply: ah.a_2) {
        when (channelId) {
            3 -> {
                // If target is not an fh.f_2, the cast inside the try fails and the reply carries
                // the error triple from wrapError.
                val api = target as h2_2?
                val strategy = (message as List<*>)[0] as AspectRatioStrategy
                var wrapped: List<Any?>
                try {
                    api as fh.f_2
                    // maps the strategy's ratio to the enum sent back
                    wrapped = listOf(
                        when (strategy.a) {
                            -1 -> fh.d_2.RATIO_DEFAULT
                            0 -> fh.d_2.RATIO4TO3
                            1 -> fh.d_2.RATIO16TO9
                            else -> fh.d_2.UNKNOWN
                        }
                    )
                } catch (exception: Throwable) {
                    wrapped = wrapError(exception)
                }
                reply.i(wrapped)
            }
            // This branch has no try and does not reply at once: the zoom Double is narrowed to
            // Float, and q2_2 answers through reply only when the returned future completes.
            4 -> {
                val api = target as r2_2?
                val args = message as List<*>
                val control = args[0] as CameraControl
                val zoom = args[1] as Double
                val callback = q2_2(reply, 0)
                val proxy: r2_2 = api as fh.o_2
                val future = control.f(zoom.toFloat())
                val listener = fh.k_2(callback)
                // Listener callbacks run on the executor derived from proxy.a.g, so the reply is
                // sent from there rather than from the calling thread.
                val executor: Executor = p1.a_2.b(proxy.a.g)
                future.e(ia.l_2.a_2(future, listener), executor)
            }
            5 -> {
                val api = target as u2_2?
                val instanceId = (message as List<*>)[0] as Long
                var wrapped: List<Any?>
                try {
                    // The instance id is registered together with c0_t_2.c, and the reply is a
                    // single null that only confirms success.
                    api!!.a.c.a(instanceId, c0.t_2.c)
                    wrapped = listOf(null)
                } catch (exception: Throwable) {
                    wrapped = wrapError(exception)
                }
                reply.i(wrapped)
            }
            6 -> {
                val api = target as b3_2?
                val orientationManager = (message as List<*>)[0] as DeviceOrientationManager
                // Starts at 0, so a missing display still produces a successful reply of 0 after
                // the warning.
                var rotation = 0
                var wrapped: List<Any?>
                try {
                    api as fh.j1_2
                    val display: Display? = (orientationManager.a.a as o4_2).x()
                    if (display == null) {
                        Log.w(
                            "DeviceOrientationManager",
                            "Cannot get display: Activity may be null (destroyed or not yet attached) due to a race condition."
                        )
                    } else {
                        rotation = display.rotation
                    }
                    // Rotation is sent as Long; a display rotation of 1 is replied as listOf(1L).
                    wrapped = listOf(rotation.toLong())
                } catch (exception: Throwable) {
                    wrapped = wrapError(exception)
                }
                reply.i(wrapped)
            }
            7 -> {
                val api = target as g3_2?
                val builder = (message as List<*>)[0] as FocusMeteringAction.Builder
                var wrapped: List<Any?>
                try {
                    api as fh.n1_2
                    wrapped = listOf(FocusMeteringAction(builder))
                } catch (exception: Throwable) {
                    wrapped = wrapError(exception)
                }
                reply.i(wrapped)
            }
            8 -> {
                val api = target as m3_2?
                val args = message as List<*>
                val firstArg = args[0] as Long
                val secondArg = args[1] as Long
                val planesArg = args[2] as List<*>
                var wrapped: List<Any?>
                try {
                    // Hands both ids and the planes list to m3_2.a unchanged, and replies with
                    // whatever it returns.
                    val output = api!!.a(firstArg, secondArg, planesArg)
                    wrapped = listOf(output)
                } catch (exception: Throwable) {
                    wrapped = wrapError(exception)
                }
                reply.i(wrapped)
            }
            10 -> {
                val api = target as w3_2?
                val args = message as List<*>
                val instanceIdArg = args[0] as Long
                @Suppress("UNCHECKED_CAST")
                val qualitiesArg = args[1] as List<VideoQuality>
                val fallbackArg = args[2] as a1.o_2?
                var wrapped: List<Any?>
                try {
                    // Each VideoQuality is converted through q4_2.b, in list order. An empty list
                    // gives an empty selection, which is still registered under the instance id.
                    val registry = api!!.a_5.c
                    val qualities = ArrayList<a1.v_2>()
                    for (quality in qualitiesArg) {
                        qualities.add(q4_2.b(quality))
                    }
                    // A null fallback is replaced by a1.o_2.a, so the registry always receives a
                    // non-null fallback.
                    registry.a(
                        instanceIdArg,
                        if (fallbackArg == null) a1.y_2.a(qualities, a1.o_2.a) else a1.y_2.a(qualities, fallbackArg)
                    )
                    wrapped = listOf(null)
                } catch (exception: Throwable) {
                    wrapped = wrapError(exception)
                }
                reply.i(wrapped)
            }
            11 -> {
                val api = target as a4_2?
                val args = message as List<*>
                val instanceIdArg = args[0] as Long
                val filterArg = args[1] as w0.b_2?
                val resolutionArg = args[2] as w0.d_2?
                val aspectRatioArg = args[3] as AspectRatioStrategy?
                var wrapped: List<Any?>
                try {
                    // The message order (filter, resolution, aspect ratio) is reversed for w0.c_2.
                    // A null aspect ratio becomes AspectRatioStrategy.c, while a null filter or
                    // resolution is passed through as null.
                    val registry = api!!.a.c
                    val defaultStrategy = AspectRatioStrategy.c
                    val aspectRatio = aspectRatioArg ?: defaultStrategy
                    registry.a(instanceIdArg, w0.c_2(aspectRatio, resolutionArg, filterArg))
                    wrapped = listOf(null)
                } catch (exception: Throwable) {
                    wrapped = wrapError(exception)
                }
                reply.i(wrapped)
            }
            16 -> {
                val api = target as prefs.Options?
                val args = message as List<*>
                val keyArg = args[0] as String
                val optionsArg = args[1] as SharedPreferencesPigeonOptions
                var wrapped: List<Any?>
                try {
                    // Errors here go through an external helper instead of wrapError, so the shape
                    // of their reply is set by that helper.
                    val output = api!!.i(keyArg, optionsArg)
                    wrapped = listOf(output)
                } catch (exception: Throwable) {
                    wrapped = com.xiaomi.push.service.g_2.l(exception)
                }
                reply.i(wrapped)
            }
            17 -> {
                val api = target as lh.e0_2?
                var wrapped: List<Any?>
                try {
                    // Both casts run inside the try, so a player of another type is reported as an
                    // error reply. V and then S(1, false) are called on the same instance, in that
                    // order.
                    val player = (api as lh.c0_2).e as x2.d_2
                    val playerImpl = player as f3.k0_2
                    playerImpl.V()
                    playerImpl.S(1, false)
                    wrapped = listOf(null)
                } catch (exception: Throwable) {
                    // A PlayerException is sent back as its code, message and details instead
                    // of its class name, text and stack trace.
                    wrapped = if (exception is PlayerException) {
                        listOf(exception.code, exception.message, exception.details)
                    } else {
                        listOf(
                            exception.javaClass.simpleName,
                            exception.toString(),
                            "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception)
                        )
                    }
                }
                reply.i(wrapped)
            }
            18 -> { // CookieManager.setAcceptThirdPartyCookies
                val api = target as oh.k0_2?
                val args = message as List<*>
                val cookieManager = args[0] as CookieManager
                val webViewArg = args[1] as WebView
                val acceptArg = args[2] as Boolean
                var wrapped: List<Any?>
                try {
                    api as oh.n_2
                    // The Android call applies only to the given WebView; a null is replied on
                    // success.
                    cookieManager.setAcceptThirdPartyCookies(webViewArg, acceptArg)
                    wrapped = listOf(null)
                } catch (exception: Throwable) {
                    wrapped = wrapWebViewError(exception)
                }
                reply.i(wrapped)
            }
            22 -> { // WebSettings.setJavaScriptCanOpenWindowsAutomatically
                val api = target as oh.y0_2?
                val args = message as List<*>
                val settings = args[0] as WebSettings
                val flagArg = args[1] as Boolean
                var wrapped: List<Any?>
                try {
                    api as oh.z1_2
                    // Sets the flag directly on the WebSettings instance passed in the message,
                    // and replies with null.
                    settings.javaScriptCanOpenWindowsAutomatically = flagArg
                    wrapped = listOf(null)
                } catch (exception: Throwable) {
                    wrapped = wrapWebViewError(exception)
                }
                reply.i(wrapped)
            }
            23 -> { // WebView.loadUrl
                val api = target as oh.i1_2?
                val args = message as List<*>
                val webView = args[0] as WebView
                val urlArg = args[1] as String
                @Suppress("UNCHECKED_CAST")
                val headersArg = args[2] as Map<String, String>
                var wrapped: List<Any?>
                try {
                    api as s2_2
                    // The map is sent as additional HTTP headers on this one load; an empty map
                    // loads the URL with no extra headers.
                    webView.loadUrl(urlArg, headersArg)
                    wrapped = listOf(null)
                } catch (exception: Throwable) {
                    wrapped = wrapWebViewError(exception)
                }
                reply.i(wrapped)
            }
            else -> {
                // Every channelId without its own branch lands here, including 0 and any id not
                // listed above, so target must then be an oh.l1_2.
                val api = target as oh.l1_2?
                val textArg = (message as List<*>)[0] as String
                var wrapped: List<Any?>
                try {
                    api as m2_2
                    // The text is converted by z5.d_2.a, and the result is replied as a single
                    // element.
                    wrapped = listOf(z5.d_2.a(textArg))
                } catch (exception: Throwable) {
                    wrapped = wrapWebViewError(exception)
                }
                reply.i(wrapped)
            }
        }
    }

    /**
     * Each branch answers a call made to the other side. A List reply is either success or an
     * error, while any non-List reply, such as null, is reported as a channel-error naming the
     * channel that could not be reached.
     */
    override fun reply(response: Any?) {
        when (channelId) {
            9 -> {
                val callback = (target as fh.s0_2).b
                if (response is List<*>) {
                    // A reply of more than one element is an error, and it must hold three,
                    // because index 2 is read; a reply of zero or one element is success, handed
                    // on with Unit.
                    if (response.size > 1) {
                        // For a reply of ["E", "msg", null], the size is 3, so this builds an
                        // error with code "E", message "msg" and null details.
                        val code = response[0] as String
                        val errorMessage = response[1] as String
                        val details = response[2] as String?
                        a2.i_2.h(fh.c0_2(code, errorMessage, details), "Preview", callback)
                    } else {
                        // An empty or one-element reply is treated as success whatever its element
                        // is, so the element's value is never examined.
                        ResultDispatcher.dispatch("Preview", callback, Result.success(Unit))
                    }
                } else {
                    fh.z0_2.d(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.Preview.pigeon_newInstance'.",
                        "",
                        "Preview",
                        callback
                    )
                }
            }
            12 -> {
                val callback = (target as fh.v0_2).b
                if (response is List<*>) {
                    if (response.size > 1) {
                        val code = response[0] as String
                        val errorMessage = response[1] as String
                        val details = response[2] as String?
                        a2.i_2.h(fh.c0_2(code, errorMessage, details), "VideoOutput", callback)
                    } else {
                        ResultDispatcher.dispatch("VideoOutput", callback, Result.success(Unit))
                    }
                } else {
                    fh.z0_2.d(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.VideoOutput.pigeon_newInstance'.",
                        "",
                        "VideoOutput",
                        callback
                    )
                }
            }
            // Works like the camera branches, but errors become oh.a_2 and are passed on through
            // a1.k0_2.h and a2.c_2.a.
            19 -> {
                val callback = (target as fh.i0_2).b
                if (response is List<*>) {
                    if (response.size > 1) {
                        val code = response[0] as String
                        val errorMessage = response[1] as String
                        val details = response[2] as String?
                        a1.k0_2.h(oh.a_2(code, errorMessage, details), "SslError", callback)
                    } else {
                        ResultDispatcher.dispatch("SslError", callback, Result.success(Unit))
                    }
                } else {
                    a2.c_2.a(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.SslError.pigeon_newInstance'.",
                        "",
                        "SslError",
                        callback
                    )
                }
            }
            20 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = (target as ig.r_2).b as (oh.n1_2<Unit>) -> Unit
                if (response is List<*>) {
                    // Success invokes the callback with Unit, as in the other branches.
                    if (response.size > 1) {
                        val code = response[0] as String
                        val errorMessage = response[1] as String
                        val details = response[2] as String?
                        callback(oh.n1_2(Result.failure(oh.a_2(code, errorMessage, details))))
                    } else {
                        callback(oh.n1_2(Result.success(Unit)))
                    }
                } else {
                    val error = oh.a_2(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebChromeClient.onJsAlert'.",
                        ""
                    )
                    callback(oh.n1_2(Result.failure(error)))
                }
            }
            else -> {
                // Every channelId without its own branch lands here, so target must then be an
                // fh.m0_2.
                val callback = (target as fh.m0_2).b
                if (response is List<*>) {
                    if (response.size > 1) {
                        val code = response[0] as String
                        val errorMessage = response[1] as String
                        val details = response[2] as String?
                        a1.k0_2.h(oh.a_2(code, errorMessage, details), "WebResourceResponse", callback)
                    } else {
                        ResultDispatcher.dispatch("WebResourceResponse", callback, Result.success(Unit))
                    }
                } else {
                    a2.c_2.a(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebResourceResponse.pigeon_newInstance'.",
                        "",
                        "WebResourceResponse",
                        callback
                    )
                }
            }
        }
    }

    /**
     * This never returns. It always throws JsonIOException, with the target as the message, which may be
     * null.
     */
    fun k(): Any? {
        // A non-String target fails here with ClassCastException before the JsonIOException is
        // reached.
        val message = target as String?
        throw JsonIOException(message)
    }

    /**
     * Errors of type fh.c0_2 keep their own three fields, in the same order as the code, message
     * and details that reply reads back by index. Other errors become a triple:
     * IllegalStateException("x") gives ["IllegalStateException", "java.lang.IllegalStateException:
     * x", "Cause: null, Stacktrace: ..."].
     */
    private fun wrapError(exception: Throwable): List<Any?> =
        if (exception is fh.c0_2) {
            listOf(exception.a, exception.b, exception.c)
        } else {
            listOf(
                exception.javaClass.simpleName,
                exception.toString(),
                "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception)
            )
        }

    /**
     * Same layout as wrapError, except that the exception keeping its own fields is oh.a_2, the
     * type used by the web view channels.
     */
    private fun wrapWebViewError(exception: Throwable): List<Any?> =
        if (exception is oh.a_2) {
            listOf(exception.a, exception.b, exception.c)
        } else {
            listOf(
                exception.javaClass.simpleName,
                exception.toString(),
                "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception)
            )
        }
}
