/*
 * One class implements many unrelated single-method interfaces, and the Int kind records which
 * callback an instance stands for. The secondary constructors ignore their arguments and only fix
 * kind. Only c reads kind, and both of its branches do the same thing. The other overrides cast
 * their argument and forward it, return a new collection, or fetch an executor. reply turns a
 * pigeon channel reply into success, error or connection failure. The companion holds static
 * helpers for casts, field descriptors and string joins.
 */
package unnamed

import a3.r_2
import android.content.Context
import android.media.AudioFocusRequest
import android.media.MediaCodecInfo
import bc.l_2
import cb.w_2
import com.google.firebase.concurrent.ExecutorsRegistrar
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.ScheduledExecutorService
import app.callbacks.e2_2
import webviewflutter.WebViewClientApi
import app.webview.FlutterError
import app.accessibility.CtrHmacKeyParser
import io.flutter.plugin.common.BasicMessageChannel
import com.google.firebase.encoders.FieldDescriptor
import org.webrtc.EglThread
import app.codec.ComponentBinding as a3_2
import app.codec.IntEncoding as c3_2
import com.google.firebase.encoders.proto.Protobuf as d3_2
import v3.k0_2
import x2.m_2

// One instance per callback; kind selects which callback it stands for
class WebViewClientPigeonHandler(@JvmField val kind: Int) : l_2, com.it_nomads.fluttersecurestorage.ciphers.j_2,
    cb.e_2, r_2.a_2, o3.i_2.b_2, BasicMessageChannel.Reply<Any?>, EglThread.ReleaseMonitor, r.a_2, a3.k_2<Any> {

    /**
     * The arguments are ignored here and in the next two constructors; each one only sets kind to
     * 6, 7 or 10.
     */
    constructor(source: g3.b_2.a_2?, name: String?) : this(6)

    constructor(source: g3.b_2.a_2?, item: m_2?, info: f3.f_2?) : this(7)

    constructor(api: e2_2?) : this(10)

    /**
     * Casts o and releases its b field, so null or any other type throws ClassCastException.
     */
    override fun accept(o: Any?) {
        (o as k0_2.b_2).b.release()
    }

    override fun apply_2(o: Any?): Any {
        // True only when some element equals Boolean true, so a list holding the string "true"
        // gives false.
        return (o as List<*>).contains(true)
    }

    @Throws(Exception::class)
    override fun b(
        context: Context,
        parameters: com.it_nomads.fluttersecurestorage.ciphers.a_2
    ): com.it_nomads.fluttersecurestorage.ciphers.g_2 {
        // Each call builds a new k_2 from context and parameters.
        return com.it_nomads.fluttersecurestorage.ciphers.k_2(context, parameters)
    }

    override fun c(o: Any?) {
        val listener = o as g3.b_2
        // Both branches only cast o to g3.b_2, so a wrong type throws whatever kind is.
        when (kind) {
            6 -> listener.javaClass
            else -> listener.javaClass
        }
    }

    override fun f(container: w_2): Any {
        // The container argument is unused, and the executor comes from ExecutorsRegistrar.b.
        return ExecutorsRegistrar.b.get() as ScheduledExecutorService
    }

    // Reply of a pigeon channel: a list of more than one element carries an error
    override fun reply(o: Any?) {
        if (o is List<*>) {
            // A reply of ["code","msg",null] has size 3 and is an error, while [null] has size 1
            // and is a success.
            if (o.size > 1) {
                val code = o[0] as String
                val message = o[1] as String
                // An error reply must hold at least three elements, or this index throws.
                val details = o[2] as String?
                Result.failure<Unit>(FlutterError(code, message, details))
                WebViewClientApi.Companion.state
                return
            }
            Result.success(Unit)
            WebViewClientApi.Companion.state
            return
        }
        // Any reply that is not a list, including null, is reported as a connection failure on the
        // onPageCommitVisible channel.
        CtrHmacKeyParser.connectionError(
            "channel-error",
            "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.onPageCommitVisible'.",
            ""
        )
        WebViewClientApi.Companion.state
    }

    override fun k(): Any {
        // Returns a new empty list on every call, so callers never share one.
        return ArrayList<Any?>()
    }

    override fun onRelease(thread: EglThread): Boolean {
        return EglThread.b(thread)
    }

    /**
     * Does nothing when called.
     */
    override fun release() {}

    companion object {
        @JvmStatic
        fun asAudioFocusRequest(o: Any?): AudioFocusRequest? {
            // Null passes through as null, and any other type throws ClassCastException.
            return o as AudioFocusRequest?
        }

        @JvmStatic
        fun asPerformancePoint(o: Any?): MediaCodecInfo.VideoCapabilities.PerformancePoint? {
            return o as MediaCodecInfo.VideoCapabilities.PerformancePoint?
        }

        // Adds a tag property to the builder and builds the descriptor
        @JvmStatic
        fun fieldDescriptor(tag: Int, encoding: c3_2, builder: FieldDescriptor.Builder): FieldDescriptor {
            val property = a3_2(tag, encoding)
            // The property map is created on first use.
            // Keyed by the d3_2 class, so calling again with the same builder replaces the earlier
            // property.
            builder.withProperty(property)
            // The builder is built after the property is added, so the returned descriptor carries
            // it.
            return builder.build()
        }

        @JvmStatic
        fun concat(first: String, second: String?, third: String?): String {
            // StringBuilder writes null as "null", so concat("a", null, "b") gives "anullb".
            return StringBuilder(first).append(second).append(third).toString()
        }

        @JvmStatic
        fun concatWithError(first: String, error: Throwable?, second: String?, third: String?): String {
            // The error is appended through its toString, and a null error appears as "null".
            return StringBuilder(first).append(error).append(second).append(third).toString()
        }
    }
}
