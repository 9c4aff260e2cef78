/*
 * One class implements many single-method interfaces, and the Int kind records which callback an
 * instance stands for. c and reply branch on kind. In c, kind 7 hands the listener an f3.l_2
 * value, while every other kind only casts its argument. In reply, kind 13 answers on the
 * WebChromeClient geolocation prompt channel, and every other kind answers on the WebViewClient
 * requestLoading channel. The other overrides ignore kind and pass arguments through, forward
 * them, or return new objects. The companion holds static casts, the consumed insets constant, and
 * string and map helpers.
 */
package unnamed

import a3.r_2
import android.content.Context
import android.hardware.camera2.TotalCaptureResult
import android.hardware.camera2.params.DynamicRangeProfiles
import android.view.SurfaceControl
import android.view.View
import android.view.WindowInsets
import bc.l_2
import cb.w_2
import com.google.firebase.concurrent.ExecutorsRegistrar
import pigeon2.u0_2
import java.util.ArrayDeque
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.ScheduledExecutorService
import webviewflutter.WebChromeClientApi
import webviewflutter.WebViewClientApi
import v.y_2
import app.webview.FlutterError
import app.accessibility.CtrHmacKeyParser
import io.flutter.plugin.common.BasicMessageChannel
import x2.a0_2
import x2.h0_2
import z1.i0_2
import z1.p_2

// One instance per callback; kind selects which callback it stands for
class WebViewPigeonHandler(@JvmField val kind: Int) : l_2, com.it_nomads.fluttersecurestorage.ciphers.j_2,
    cb.e_2, r_2.a_2, o3.i_2.b_2, BasicMessageChannel.Reply<Any?>, p_2, y_2.f_2.a_2 {

    /**
     * Only kind is kept, and callback is ignored.
     */
    constructor(callback: fi.l_2<*, *>?, kind: Int) : this(kind)

    /**
     * Both arguments are ignored, and kind is fixed at 9.
     */
    constructor(source: g3.b_2.a_2?, first: Int, second: Int) : this(9)

    /**
     * Both arguments are ignored, and kind is fixed at 8.
     */
    constructor(source: g3.b_2.a_2?, format: h0_2?) : this(8)

    override fun a(view: View, insets: i0_2): i0_2 {
        // Returns the insets unchanged, whatever the view is.
        return insets
    }

    @Throws(Exception::class)
    override fun b(
        context: Context,
        parameters: com.it_nomads.fluttersecurestorage.ciphers.a_2
    ): com.it_nomads.fluttersecurestorage.ciphers.g_2 {
        // Each call builds a new f_2 from context and parameters.
        return com.it_nomads.fluttersecurestorage.ciphers.f_2(context, parameters)
    }

    override fun c(o: Any?) {
        when (kind) {
            7 -> {
                val listener = o as a0_2.b_2
                // For kind 7 only, the listener receives an f3.l_2 built from 2, 1003 and this
                // u0_2 cause.
                val cause = u0_2(1)
                listener.i(f3.l_2(2, 1003, cause))
            }
            // Kind 8 and every kind except 7 only cast o to g3.b_2, so a wrong type throws
            // ClassCastException.
            8 -> (o as g3.b_2).javaClass
            else -> (o as g3.b_2).javaClass
        }
    }

    override fun d(result: TotalCaptureResult): Boolean {
        // Forwards to y_2.b with false as the second argument.
        return y_2.b(result, false)
    }

    override fun f(container: w_2): Any {
        // Takes the executor from ExecutorsRegistrar.c, which differs from the sibling handler's
        // ExecutorsRegistrar.b.
        return ExecutorsRegistrar.c.get() as ScheduledExecutorService
    }

    // Reply of a pigeon channel: a list of more than one element carries an error
    override fun reply(o: Any?) {
        when (kind) {
            // Only kind 13 answers on the WebChromeClient channel.
            13 -> {
                if (o is List<*>) {
                    // A reply with more than one element is an error. For example,
                    // ["code","msg","d"] fails, while [null] succeeds.
                    if (o.size > 1) {
                        val code = o[0] as String
                        val message = o[1] as String
                        // An error reply must hold at least three elements, or this index throws.
                        val details = o[2] as String?
                        Result.failure<Unit>(FlutterError(code, message, details))
                        WebChromeClientApi.Companion.state
                    } else {
                        Result.success(Unit)
                        WebChromeClientApi.Companion.state
                    }
                } else {
                    // A reply that is not a list, including null, is reported as a connection
                    // failure on the geolocation prompt channel.
                    CtrHmacKeyParser.connectionError(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebChromeClient.onGeolocationPermissionsShowPrompt'.",
                        ""
                    )
                    WebChromeClientApi.Companion.state
                }
            }
            else -> {
                // Every kind except 13 takes this branch, including kinds 7, 8 and 9.
                if (o is List<*>) {
                    if (o.size > 1) {
                        val code = o[0] as String
                        val message = o[1] as String
                        val details = o[2] as String?
                        Result.failure<Unit>(FlutterError(code, message, details))
                        WebViewClientApi.Companion.state
                    } else {
                        Result.success(Unit)
                        WebViewClientApi.Companion.state
                    }
                } else {
                    // A reply that is not a list, including null, is reported as a connection
                    // failure on the requestLoading channel.
                    CtrHmacKeyParser.connectionError(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.requestLoading'.",
                        ""
                    )
                    WebViewClientApi.Companion.state
                }
            }
        }
    }

    override fun k(): Any {
        // Returns a new empty deque on every call.
        return ArrayDeque<Any?>()
    }

    companion object {
        @JvmStatic
        fun asDynamicRangeProfiles(o: Any?): DynamicRangeProfiles? {
            return o as DynamicRangeProfiles?
        }

        @JvmStatic
        fun asTransaction(o: Any?): SurfaceControl.Transaction? {
            return o as SurfaceControl.Transaction?
        }

        @JvmStatic
        fun consumedInsets(): WindowInsets {
            // Returns the shared WindowInsets.CONSUMED constant rather than a new instance.
            return WindowInsets.CONSUMED
        }

        @JvmStatic
        fun concat(prefix: String, suffix: String?): String {
            // A null suffix is written as "null", so concat("a", null) gives "anull".
            return StringBuilder(prefix).append(suffix).toString()
        }

        @JvmStatic
        fun appendBoth(builder: StringBuilder, first: String?, second: String?): String {
            // This mutates the caller's builder, so earlier content stays. For example, a builder
            // holding "x" with "a" and null gives "xanull".
            builder.append(first)
            builder.append(second)
            return builder.toString()
        }

        @JvmStatic
        fun mapOfPair(key: String?, value: String?): Map<String?, String?> {
            // Builds a read-only map with one entry, and a null key or value is kept as it is.
            return mapOf(key to value)
        }

        @JvmStatic
        fun unmodifiableCopy(map: HashMap<*, *>) {
            // The wrapper is built over a copy, so later changes to map do not reach it.
            Collections.unmodifiableMap(HashMap(map))
        }
    }
}
