/*
 * Groups several unrelated callbacks in one class, with the kind value fixed at construction
 * picking the branch that apply_2 and c run. reply reads a channel reply: a list with more than
 * one element is read as an error code, message and details, and a non-list reply is reported as a
 * connection error. The companion object holds static helpers for insets, the SoC manufacturer and
 * error replies.
 */
package app.webview

import android.database.Cursor
import android.graphics.Insets
import android.os.Build
import android.util.Base64
import app.accessibility.CtrHmacKeyParser
import io.flutter.plugin.common.BasicMessageChannel

class ChannelDispatcher : a3.r_2.a_2, d4.s_2, BasicMessageChannel.Reply<Any?>, r.a_2, v8.i_2.a_2, w3.d_2.c_2, da.d_2 {
    /**
     * Set once by each constructor, and read only by apply_2 and c to choose their branch.
     */
    @JvmField
    val kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }

    override fun e(): Array<d4.o_2> {
        return arrayOf(k5.y_2())
    }

    // Handles the reply list of the onHideCustomView channel call.
    override fun reply(obj: Any?) {
        val str: String
        if (obj is List<*>) {
            // A reply list with more than one element is read as error code, message and details
            // at indexes 0, 1 and 2.
            if (obj.size > 1) {
                str = obj[0] as String
                val message = obj[1] as String
                val details = obj[2] as String?
                Result.failure<Unit>(FlutterError(str, message, details))
                webviewflutter.WebChromeClientApi.Companion.state
                return
            }
            webviewflutter.WebChromeClientApi.Companion.state
            return
        }
        // A reply that is not a list means the channel gave no usable answer, so it is reported as
        // a connection error.
        CtrHmacKeyParser.connectionError(
            "channel-error",
            "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebChromeClient.onHideCustomView'.",
            ""
        )
        webviewflutter.WebChromeClientApi.Companion.state
    }

    override fun apply_2(obj: Any?): Any? {
        return when (kind) {
            9 -> {
                obj as Void?
                true
            }

            10 -> {
                obj as Cursor
                val arrayList = ArrayList<Any?>()
                // Each cursor row becomes one built entry, read from columns 1, 2 and 3, while
                // column 0 is never read.
                while (obj.moveToNext()) {
                    val builder = o8.r_2.a()
                    builder.b(obj.getString(1))
                    builder.c = y8.a_2.b(obj.getInt(2))
                    val string = obj.getString(3)
                    // Flag 0 is Base64.DEFAULT, and a null column stays null instead of being
                    // decoded.
                    builder.b = if (string == null) null else Base64.decode(string, 0)
                    arrayList.add(builder.a())
                }
                arrayList
            }

            else -> {
                // Every kind other than 9 and 10 lands here, so an entry with a = "x" and b = "y"
                // gives "x: y".
                val entry = obj as x2.r_2
                "${entry.a}: ${entry.b}"
            }
        }
    }

    override fun c(obj: Any?) {
        when (kind) {
            // Kinds 1 to 4 only cast the argument, and any other kind calls c() on it.
            1, 2, 3, 4 -> {
                (obj as g3.b_2).javaClass
            }

            else -> {
                (obj as h3.d_2.a_2).c()
            }
        }
    }

    /**
     * The second argument is not stored, so only kind affects behaviour.
     */
    constructor(kind: Int, obj: Any?) {
        this.kind = kind
    }

    // This variant always uses kind 3.
    constructor(kind: Int, l: Long, source: g3.b_2.a_2?) {
        this.kind = 3
    }

    constructor(source: g3.b_2.a_2?, obj: Any?, kind: Int) {
        this.kind = kind
    }

    companion object {
        @JvmStatic
        fun getTop(insets: Insets): Int {
            return insets.top
        }

        @JvmStatic
        fun getSocManufacturer(): String {
            // This field exists only from Android 12 (API 31).
            return Build.SOC_MANUFACTURER
        }

        // Delivers a failed result carrying a FlutterError to the given reply.
        @JvmStatic
        fun replyWithError(title: String, message: String, code: String, channel: String, reply: Any?) {
            // The code argument becomes the FlutterError details, after title and message.
            ResultDispatcher.dispatch(channel, reply, Result.failure<Any?>(FlutterError(title, message, code)))
        }
    }
}
