/*
 * Routes callbacks from many interfaces into one object: `kind` picks which handler body runs, and
 * `target` is cast to whatever type that body needs. onMessage serves incoming channel messages.
 * It casts the argument list, runs one operation inside try, and answers through reply.i with
 * either a wrapped result or an error list. reply handles answers coming back over a channel,
 * passing a callback success, a typed error or a channel error. The other methods are small
 * adapters that forward to target: surface, range, constructor, failure-message and sensor
 * sampling-period handling.
 */
package app.bridge

import app.webview.ResultDispatcher
import app.bridge.i0_2
import app.bridge.k0_2
import app.bridge.l1_2
import app.bridge.r0_2
import app.bridge.u_2

import android.hardware.SensorManager
import android.net.http.SslCertificate
import android.util.Log
import android.util.Range
import android.view.OrientationEventListener
import android.view.Surface
import android.webkit.CookieManager
import android.webkit.HttpAuthHandler
import android.webkit.WebSettings
import android.webkit.WebViewClient

import app.media.e2_2

import app.webview.b3_2
import app.webview.b5_2
import app.webview.c4_2
import app.webview.d5_2
import app.webview.f4_2
import app.webview.g3_2
import app.webview.h2_2
import app.webview.l3_2
import app.webview.o4_2
import app.webview.r3_2
import app.webview.y4_2

import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.resolutionselector.AspectRatioStrategy
import com.google.android.gms.tasks.OnFailureListener
import io.flutter.plugins.sharedpreferences.SharedPreferencesPigeonOptions
import java.lang.reflect.Constructor
import playback.PlayerException
import java.lang.reflect.InvocationTargetException

import app.callbacks.l2_2

import ah.a
import ah.b
import ah.i
import fh.b
import oh.a
import oh.b
import oh.c

// Shared callback object; `kind` selects which handler body runs for `target`.
class PigeonDispatcher(@JvmField val kind: Int, @JvmField val target: Any) :
    h1.j_2.c_2.a_2, bc.l_2, cb.e_2, a3.r_2.a_2,
    ah.l_2.c_2, ah.b_2.c_2, ah.b_2.d_2, m1.b_2.c_2, OnFailureListener, r.a_2, b3.k_2.b_2 {

    /**
     * Hands the surface, possibly null, straight to target's C; nothing is checked here.
     */
    override fun a(surface: Surface?) {
        (target as r0_2).C(surface)
    }

    /**
     * Any target other than a Range and any argument other than an e2_2 fail with
     * ClassCastException before a value is built.
     */
    override fun apply_2(o: Any?): Any? {
        val range = target as Range<*>
        val state = o as e2_2
        // state.c() is read here and again on the next computed line, so the value given to
        // j0.c_2.z comes from a second call, not from current.
        val current = state.c()
        // Both bounds are cast to Float, so a Range over another number type fails here. For
        // example, a Range of 1.0f to 8.0f gives upper 8.0f and lower 1.0f.
        val upper = range.upper as Float
        val lower = range.lower as Float
        val clamped = j0.c_2.z(state.c(), range.lower as Float, range.upper as Float)
        // Arguments go in the order current, upper, lower, then the computed value; upper comes
        // before lower.
        return o0.a_2(current, upper, lower, clamped)
    }

    /**
     * The second argument comes from target's b field cast to c4_2, so target must be a bc.d_2
     * whose b holds a c4_2.
     */
    fun b(value: fh.r_2?) {
        y4_2.b(value, (target as bc.d_2).b as c4_2)
    }

    /**
     * Reverses the roles: the incoming object is the receiver, and target is passed into its y
     * method.
     */
    override fun c(o: Any?) {
        val value = target as x2.u_2
        (o as x2.a0_2.b_2).y(value)
    }

    /**
     * Forwards the long and the buffer unchanged, together with the b field of the k5.b0_2 target.
     */
    override fun d(l: Long, buffer: a3.a0_2?) {
        d4.f_2.a(l, buffer, (target as k5.b0_2).b)
    }

    override fun attachCompleter(completer: m1.b_2.a_2): Any {
        val owner = target as h1.t_2.b_2
        // The completer is handed to an i0_2 task with tag 4 and the owner. The task is queued on
        // the owner's outer executor, so this method returns before the task runs.
        owner.`this$0`.i.execute(i0_2(4, owner, completer))
        // The returned value is a fixed string, whatever the queued task later does.
        return "acquireBuffer"
    }

    /**
     * The container is ignored; every call returns the same target.
     */
    override fun f(container: cb.w_2?): Any = target

    /**
     * Every branch follows one pattern. Casting target and reading arguments happen before try, so
     * a bad argument list throws to the caller. Work inside try is turned into an error list
     * instead. Each branch then replies once and returns.
     */
    override fun onMessage(o: Any?, reply: ah.a_2) {
        when (kind) {
            5 -> {
                val api = target as fh.f0_2
                // The four collections are cleared in order b, c, d, f. If one clear throws, the
                // later ones stay untouched, and the error list is sent back.
                val list = try {
                    api.b.clear()
                    api.c.clear()
                    api.d.clear()
                    api.f.clear()
                    // A null result is still wrapped by b8.h_2.o, so the caller gets a success
                    // value even though there is no data.
                    b8.h_2.o(null)
                } catch (e: Throwable) {
                    // A thrown fh.c0_2 keeps its own three fields, a, b and c. Any other throwable
                    // becomes class name, toString and a cause plus stack-trace string.
                    if (e is fh.c0_2) {
                        sh.j_2.v(arrayOf<Any?>(e.a, e.b, e.c))
                    } else {
                        sh.j_2.v(arrayOf(e.javaClass.simpleName, e.toString(),
                            unnamed.g_2.h("Cause: ", e.cause, ", Stacktrace: ", Log.getStackTraceString(e))))
                    }
                }
                reply.i(list)
                return
            }
            6 -> {
                val api = target as h2_2
                // Only the first element is read, and it must be a boxed Long; a different numeric
                // type fails the cast outside try.
                val longValue = (o as List<*>)[0] as Long
                val list = try {
                    api.a.c.a(longValue, AspectRatioStrategy.c)
                    b8.h_2.o(null)
                } catch (e: Throwable) {
                    if (e is fh.c0_2) {
                        sh.j_2.v(arrayOf<Any?>(e.a, e.b, e.c))
                    } else {
                        sh.j_2.v(arrayOf(e.javaClass.simpleName, e.toString(),
                            unnamed.g_2.h("Cause: ", e.cause, ", Stacktrace: ", Log.getStackTraceString(e))))
                    }
                }
                reply.i(list)
                return
            }
            9 -> {
                val api = target as b3_2
                // The single argument must be an fh.i1_2; its c field holds the currently enabled
                // orientation listener, if there is one.
                val manager = (o as List<*>)[0] as fh.i1_2
                val list = try {
                    // the api must be the concrete implementation
                    api as fh.j1_2
                    // An earlier listener is disabled and cleared before a new one is made. This
                    // keeps at most one listener from this path enabled on the manager.
                    val previous: OrientationEventListener? = manager.c
                    if (previous != null) {
                        manager.b = null
                        previous.disable()
                        manager.c = null
                    }
                    // The new listener is stored on the manager before enable, so a later call
                    // through this branch finds it and disables it first.
                    val listener = fh.f1_2(manager, (manager.a.a as o4_2).g)
                    manager.c = listener
                    listener.enable()
                    b8.h_2.o(null)
                } catch (e: Throwable) {
                    if (e is fh.c0_2) {
                        sh.j_2.v(arrayOf<Any?>(e.a, e.b, e.c))
                    } else {
                        sh.j_2.v(arrayOf(e.javaClass.simpleName, e.toString(),
                            unnamed.g_2.h("Cause: ", e.cause, ", Stacktrace: ", Log.getStackTraceString(e))))
                    }
                }
                reply.i(list)
                return
            }
            10 -> {
                val api = target as g3_2
                val args = o as List<*>
                val builder = args[0] as FocusMeteringAction.Builder
                val point = args[1] as c0.f1_2
                val mode = args[2] as fh.a2_2
                val list = try {
                    // Because this cast is inside try, a target of the wrong implementation
                    // becomes a ClassCastException error reply rather than an uncaught crash.
                    api as fh.n1_2
                    // The mode is first converted by fh.n1_2.b, and the converted value is passed
                    // to the builder together with the point.
                    builder.a(point, fh.n1_2.b(mode))
                    b8.h_2.o(null)
                } catch (e: Throwable) {
                    if (e is fh.c0_2) {
                        sh.j_2.v(arrayOf<Any?>(e.a, e.b, e.c))
                    } else {
                        sh.j_2.v(arrayOf(e.javaClass.simpleName, e.toString(),
                            unnamed.g_2.h("Cause: ", e.cause, ", Stacktrace: ", Log.getStackTraceString(e))))
                    }
                }
                reply.i(list)
                return
            }
            11 -> {
                val api = target as l3_2
                // The argument is treated only as AutoCloseable, so the only thing this branch
                // does with it is close it.
                val closeable: AutoCloseable = (o as List<*>)[0] as androidx.camera.core.e_2
                val list = try {
                    api as fh.t1_2
                    closeable.close()
                    b8.h_2.o(null)
                } catch (e: Throwable) {
                    if (e is fh.c0_2) {
                        sh.j_2.v(arrayOf<Any?>(e.a, e.b, e.c))
                    } else {
                        sh.j_2.v(arrayOf(e.javaClass.simpleName, e.toString(),
                            unnamed.g_2.h("Cause: ", e.cause, ", Stacktrace: ", Log.getStackTraceString(e))))
                    }
                }
                reply.i(list)
                return
            }
            12 -> {
                val api = target as r3_2
                val args = o as List<*>
                val recording = args[0] as u_2
                val listener = args[1] as d5_2
                val list = try {
                    // Unlike most branches, this one returns the api's own result, wrapped, rather
                    // than null.
                    b8.h_2.o(api.a(recording, listener))
                } catch (e: Throwable) {
                    if (e is fh.c0_2) {
                        sh.j_2.v(arrayOf<Any?>(e.a, e.b, e.c))
                    } else {
                        sh.j_2.v(arrayOf(e.javaClass.simpleName, e.toString(),
                            unnamed.g_2.h("Cause: ", e.cause, ", Stacktrace: ", Log.getStackTraceString(e))))
                    }
                }
                reply.i(list)
                return
            }
            15 -> {
                val api = target as f4_2
                val capture = (o as List<*>)[0] as l1_2
                val list = try {
                    api as b5_2
                    // The reply carries whatever capture.O() returns, after the cast check on the
                    // api.
                    b8.h_2.o(capture.O())
                } catch (e: Throwable) {
                    if (e is fh.c0_2) {
                        sh.j_2.v(arrayOf<Any?>(e.a, e.b, e.c))
                    } else {
                        sh.j_2.v(arrayOf(e.javaClass.simpleName, e.toString(),
                            unnamed.g_2.h("Cause: ", e.cause, ", Stacktrace: ", Log.getStackTraceString(e))))
                    }
                }
                reply.i(list)
                return
            }
            21 -> {
                val api = target as prefs.Options
                val args = o as List<*>
                val s = args[0] as String
                val options = args[1] as SharedPreferencesPigeonOptions
                val list = try {
                    // Only here are errors turned into a reply by com.xiaomi.push.service.g_2.l
                    // rather than by the shared three-field error list.
                    b8.h_2.o(api.o(s, options))
                } catch (e: Throwable) {
                    com.xiaomi.push.service.g_2.l(e)
                }
                reply.i(list)
                return
            }
            23 -> {
                val api = target as lh.e0_2
                val doubleValue = (o as List<*>)[0] as Double
                val list = try {
                    val player = api as lh.c0_2
                    // The double argument is narrowed to Float before it is wrapped, so values
                    // beyond Float precision are rounded.
                    val parameters = x2.z_2(doubleValue.toFloat())
                    (player.e as f3.k0_2).L(parameters)
                    b8.h_2.o(null)
                } catch (e: Throwable) {
                    // PlayerException errors are reported with their code, message and details. Other
                    // throwables carry their class name and trace.
                    if (e is PlayerException) {
                        sh.j_2.v(arrayOf<Any?>(e.code, e.message, e.details))
                    } else {
                        sh.j_2.v(arrayOf(e.javaClass.simpleName, e.toString(),
                            unnamed.g_2.h("Cause: ", e.cause, ", Stacktrace: ", Log.getStackTraceString(e))))
                    }
                }
                reply.i(list)
                return
            }
            24 -> {
                val api = target as oh.k0_2
                val args = o as List<*>
                val manager = args[0] as CookieManager
                val s = args[1] as String
                val s1 = args[2] as String
                val list = try {
                    api as oh.n_2
                    // The first string argument is passed to setCookie as the URL and the second
                    // as the cookie value.
                    manager.setCookie(s, s1)
                    b8.h_2.o(null)
                } catch (e: Throwable) {
                    if (e is oh.a_2) {
                        sh.j_2.v(arrayOf<Any?>(e.a, e.b, e.c))
                    } else {
                        sh.j_2.v(arrayOf(e.javaClass.simpleName, e.toString(),
                            unnamed.g_2.h("Cause: ", e.cause, ", Stacktrace: ", Log.getStackTraceString(e))))
                    }
                }
                reply.i(list)
                return
            }
            25 -> {
                val api = target as oh.p0_2
                val handler = (o as List<*>)[0] as HttpAuthHandler
                val list = try {
                    api as oh.a0_2
                    // Cancelling the handler answers the auth request with no credentials; the
                    // reply is a null success.
                    handler.cancel()
                    b8.h_2.o(null)
                } catch (e: Throwable) {
                    if (e is oh.a_2) {
                        sh.j_2.v(arrayOf<Any?>(e.a, e.b, e.c))
                    } else {
                        sh.j_2.v(arrayOf(e.javaClass.simpleName, e.toString(),
                            unnamed.g_2.h("Cause: ", e.cause, ", Stacktrace: ", Log.getStackTraceString(e))))
                    }
                }
                reply.i(list)
                return
            }
            26 -> {
                val api = target as oh.t0_2
                val name = (o as List<*>)[0] as SslCertificate.DName
                val list = try {
                    api as oh.o1_2
                    // Returns only the organization name (oName) from the distinguished name.
                    b8.h_2.o(name.oName)
                } catch (e: Throwable) {
                    if (e is oh.a_2) {
                        sh.j_2.v(arrayOf<Any?>(e.a, e.b, e.c))
                    } else {
                        sh.j_2.v(arrayOf(e.javaClass.simpleName, e.toString(),
                            unnamed.g_2.h("Cause: ", e.cause, ", Stacktrace: ", Log.getStackTraceString(e))))
                    }
                }
                reply.i(list)
                return
            }
            28 -> {
                val api = target as oh.y0_2
                val settings = (o as List<*>)[0] as WebSettings
                val list = try {
                    api as oh.z1_2
                    // The reply is the WebSettings user-agent string as it is at the moment of the
                    // call.
                    b8.h_2.o(settings.userAgentString)
                } catch (e: Throwable) {
                    if (e is oh.a_2) {
                        sh.j_2.v(arrayOf<Any?>(e.a, e.b, e.c))
                    } else {
                        sh.j_2.v(arrayOf(e.javaClass.simpleName, e.toString(),
                            unnamed.g_2.h("Cause: ", e.cause, ", Stacktrace: ", Log.getStackTraceString(e))))
                    }
                }
                reply.i(list)
                return
            }
            else -> {
                // Every kind not listed above arrives here, so the target must be an oh.j1_2 for
                // any unlisted kind. Otherwise it fails before try.
                val api = target as oh.j1_2
                val args = o as List<*>
                val client = args[0] as WebViewClient
                val booleanValue = args[1] as Boolean
                val list = try {
                    api as l2_2
                    // Clients of any other class are rejected. The resulting IllegalStateException
                    // goes back as the generic error list, with IllegalStateException as its class
                    // name.
                    if (client !is l2_2.a_2) {
                        throw IllegalStateException("This WebViewClient doesn't support setting the returnValueForShouldOverrideUrlLoading.")
                    }
                    // Stores the boolean on the client's b field and changes nothing else.
                    client.b = booleanValue
                    b8.h_2.o(null)
                } catch (e: Throwable) {
                    if (e is oh.a_2) {
                        sh.j_2.v(arrayOf<Any?>(e.a, e.b, e.c))
                    } else {
                        sh.j_2.v(arrayOf(e.javaClass.simpleName, e.toString(),
                            unnamed.g_2.h("Cause: ", e.cause, ", Stacktrace: ", Log.getStackTraceString(e))))
                    }
                }
                reply.i(list)
                return
            }
        }
    }

    /**
     * Kinds 7, 8, 13 and 14 share one pattern, each with its own target type and tag. Every other
     * kind uses the WebResourceErrorCompat path and expects an fh.q0_2 target.
     */
    override fun reply(o: Any?) {
        when (kind) {
            7 -> {
                val callback = (target as fh.n0_2).b
                // A List with more than one element is treated as an error triple of code, message
                // and details. A List of one or zero elements is a success, handed on with Unit. A
                // non-List reply is reported as a channel error.
                if (o is List<*>) {
                    // For example, ["bad", "msg", null] has size 3, so code "bad", message "msg"
                    // and null details are built into an error.
                    if (o.size > 1) {
                        val code = o[0] as String
                        val message = o[1] as String
                        // details is the only element allowed to be null; a non-String code or
                        // message fails its cast.
                        val details = o[2] as String?
                        a2.i_2.h(fh.c0_2(code, message, details), "CameraControl", callback)
                    } else {
                        ResultDispatcher.dispatch("CameraControl", callback, Result.success(Unit))
                    }
                } else {
                    // The details string is empty, and the channel name in the message ties the
                    // failure to this type's pigeon_newInstance call.
                    fh.z0_2.d(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.CameraControl.pigeon_newInstance'.",
                        "", "CameraControl", callback,
                    )
                }
            }
            // Same handling as kind 7, but the tag "CameraSelector" goes into the success, error
            // and channel-error paths.
            8 -> {
                val callback = (target as fh.q0_2).b
                if (o is List<*>) {
                    if (o.size > 1) {
                        val code = o[0] as String
                        val message = o[1] as String
                        val details = o[2] as String?
                        a2.i_2.h(fh.c0_2(code, message, details), "CameraSelector", callback)
                    } else {
                        ResultDispatcher.dispatch("CameraSelector", callback, Result.success(Unit))
                    }
                } else {
                    fh.z0_2.d(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.CameraSelector.pigeon_newInstance'.",
                        "", "CameraSelector", callback,
                    )
                }
            }
            // Same handling as kind 7, tagged "QualitySelector"; target must be an fh.k0_2.
            13 -> {
                val callback = (target as fh.k0_2).b
                if (o is List<*>) {
                    if (o.size > 1) {
                        val code = o[0] as String
                        val message = o[1] as String
                        val details = o[2] as String?
                        a2.i_2.h(fh.c0_2(code, message, details), "QualitySelector", callback)
                    } else {
                        ResultDispatcher.dispatch("QualitySelector", callback, Result.success(Unit))
                    }
                } else {
                    fh.z0_2.d(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.QualitySelector.pigeon_newInstance'.",
                        "", "QualitySelector", callback,
                    )
                }
            }
            // Same handling as kind 7, tagged "ResolutionInfo"; target must be an fh.w0_2.
            14 -> {
                val callback = (target as fh.w0_2).b
                if (o is List<*>) {
                    if (o.size > 1) {
                        val code = o[0] as String
                        val message = o[1] as String
                        val details = o[2] as String?
                        a2.i_2.h(fh.c0_2(code, message, details), "ResolutionInfo", callback)
                    } else {
                        ResultDispatcher.dispatch("ResolutionInfo", callback, Result.success(Unit))
                    }
                } else {
                    fh.z0_2.d(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.ResolutionInfo.pigeon_newInstance'.",
                        "", "ResolutionInfo", callback,
                    )
                }
            }
            else -> {
                // Unlike the camera kinds, errors here are built as oh.a_2 and reported through
                // k0_2.h. Channel failures go through a2.c_2.a.
                val callback = (target as fh.q0_2).b
                if (o is List<*>) {
                    if (o.size > 1) {
                        val code = o[0] as String
                        val message = o[1] as String
                        val details = o[2] as String?
                        k0_2.h(oh.a_2(code, message, details), "WebResourceErrorCompat", callback)
                    } else {
                        ResultDispatcher.dispatch("WebResourceErrorCompat", callback, Result.success(Unit))
                    }
                } else {
                    a2.c_2.a(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebResourceErrorCompat.pigeon_newInstance'.",
                        "", "WebResourceErrorCompat", callback,
                    )
                }
            }
        }
    }

    /**
     * Calls a no-argument constructor held in target. Each checked reflection failure is rethrown
     * as a RuntimeException whose message names the constructor.
     */
    fun k(): Any? {
        val constructor = target as Constructor<*>
        try {
            // The empty array spreads to no arguments, so only constructors with no parameters
            // succeed.
            return constructor.newInstance(*arrayOfNulls<Any>(0))
        } catch (e: java.lang.InstantiationException) {
            throw RuntimeException(
                "Failed to invoke constructor '" + ec.a_2.b(constructor) + "' with no args",
                e,
            )
        } catch (e: InvocationTargetException) {
            // The wrapped cause, the exception the constructor itself threw, is attached instead
            // of the InvocationTargetException wrapper.
            throw RuntimeException(
                "Failed to invoke constructor '" + ec.a_2.b(constructor) + "' with no args",
                e.cause,
            )
        } catch (e: java.lang.IllegalAccessException) {
            val accessor = ec.a_2.a
            throw RuntimeException(
                "Unexpected IllegalAccessException occurred (Gson 2.12.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                e,
            )
        }
    }

    /**
     * Sends a non-null message to the sink: the localized message when there is one, otherwise the
     * exception's toString.
     */
    override fun onFailure(e: Exception) {
        val sink = target as fi.l_2<String, *>
        val localizedMessage = e.localizedMessage
        sink.c(localizedMessage ?: e.toString())
    }

    /**
     * Picks the stream handler that matches the method name. For a matched name whose handler
     * field is null, gi.i_2.i is called with the handler's name and a NullPointerException is
     * thrown.
     */
    override fun onMethodCall(call: ah.j_2, result: ah.l_2.d_2) {
        val plugin = target as fg.a_2
        val method: String = call.a
        // A method name not in this list maps to null and ends in notImplemented below.
        val handler: fg.c_2? = when (method) {
            "setAccelerationSamplingPeriod" -> plugin.g ?: run {
                gi.i_2.i("accelerometerStreamHandler")
                throw NullPointerException()
            }
            "setGyroscopeSamplingPeriod" -> plugin.i ?: run {
                gi.i_2.i("gyroscopeStreamHandler")
                throw NullPointerException()
            }
            "setMagnetometerSamplingPeriod" -> plugin.j ?: run {
                gi.i_2.i("magnetometerStreamHandler")
                throw NullPointerException()
            }
            "setUserAccelerometerSamplingPeriod" -> plugin.h ?: run {
                gi.i_2.i("userAccelStreamHandler")
                throw NullPointerException()
            }
            "setBarometerSamplingPeriod" -> plugin.k ?: run {
                gi.i_2.i("barometerStreamHandler")
                throw NullPointerException()
            }
            else -> null
        }
        if (handler != null) {
            // The call argument must be a boxed Int; it is stored as the sampling period before
            // any re-registration.
            handler.f = call.b as Int
            val sensorManager: SensorManager = handler.a
            val listener = handler.c
            // A handler without a registered listener only gets its stored period updated; the new
            // period takes effect when a listener is registered later.
            if (listener != null) {
                sensorManager.unregisterListener(listener)
                // Unregistering first and then registering with handler.d and the new period
                // applies the rate to the existing listener. For example, a period of 20000
                // replaces whatever rate was used before.
                sensorManager.registerListener(handler.c, handler.d, handler.f)
            }
        }
        // Success is reported with null as soon as the period is stored; the result of
        // registerListener is not checked.
        if (handler != null) result.success(null)
        else result.notImplemented()
    }
}
