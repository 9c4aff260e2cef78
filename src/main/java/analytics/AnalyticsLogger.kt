package analytics

import android.content.Context
import android.util.Log
import org.json.JSONObject

/**
 * The app's call and push analytics: each event is written as one JSON line to the log under the
 * tag "AnalyticsLogger", with the event name, call id, source, reason, extras and a timestamp.
 */
object AnalyticsLogger {

    @JvmStatic
    @JvmOverloads
    fun log(context: Context, event: String, callId: String?, source: String?, reason: String? = null, extras: Map<String, Any?>? = null) {
        val line = JSONObject()
        line.put("event", event)
        line.put("call_id", callId ?: JSONObject.NULL)
        line.put("source", source ?: JSONObject.NULL)
        if (reason != null) line.put("reason", reason)
        extras?.forEach { (key, value) -> line.put(key, value ?: JSONObject.NULL) }
        line.put("ts", System.currentTimeMillis())
        line.put("package", context.packageName)
        Log.i("AnalyticsLogger", line.toString())
    }

    /** The Java form with a reason. */
    @JvmStatic
    fun logEvent(context: Context, event: String, callId: String?, source: String?, reason: String?, extras: Map<String, Any?>?) =
        log(context, event, callId, source, reason, extras)

    /** The Java form without a reason: bit 32 of [defaults] drops the extras too. */
    @JvmStatic
    fun logEvent(context: Context, event: String, callId: String?, source: String?, extras: Map<String, Any?>?, defaults: Int) =
        log(context, event, callId, source, null, if (defaults and 32 != 0) null else extras)
}
