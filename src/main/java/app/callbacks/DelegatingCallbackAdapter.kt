/*
 * Adapts one wrapped object to several callback interfaces, and each override first casts that
 * object to the type it expects. A call through an interface that does not match the object's type
 * therefore fails with a ClassCastException. reply turns a pigeon channel reply into either a
 * reported failure or a dispatched success for the CallbackHolder's callback. onMethodCall serves
 * call-tone requests from Flutter through the activity's helper, building a looping ringback
 * MediaPlayer on "startRingback" and sending one of the other names to stopRingback or playChirp.
 */
package app.callbacks

import android.content.res.AssetFileDescriptor
import android.media.AudioAttributes
import android.media.MediaPlayer
import app.accessibility.ServiceHandler
import app.bridge.Logger2
import app.call.audio.RingbackErrorListener
import app.call.audio.RingbackPreparedListener
import com.google.firebase.messaging.FirebaseMessaging
import com.callenix.app.MainActivity
import com.callenix.app.R
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import app.webview.FlutterError
import camerax.CallbackHolder
import app.webview.ResultDispatcher
import camerax.ResultBox
import com.google.android.gms.tasks.OnSuccessListener
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.inject.Provider
import guard.Guard
import io.flutter.plugin.common.BasicMessageChannel

class DelegatingCallbackAdapter(private val target: Any) : BasicMessageChannel.Reply<Any?>, Provider<Any?>, Guard.Callback, OnSuccessListener<Any?>, MethodChannel.MethodCallHandler {
    // Reply of the WebViewFeature pigeon channel: a list of more than one element carries an error
    override fun reply(obj: Any?) {
        // The target must be a CallbackHolder; its callback is passed along with whichever outcome
        // is reported.
        val conn = (target as CallbackHolder).callback
        if (obj is List<*>) {
            val lst = obj
            // An error list is read as code, message and optional details at indices 0 to 2, while
            // a list of size 0 or 1, such as an empty list, counts as success.
            if (lst.size > 1) {
                Logger2.reportFailure(
                    FlutterError(lst[0] as String, lst[1] as String, lst[2] as String?),
                    "WebViewFeature", conn
                )
                Unit
            } else {
                ResultDispatcher.dispatch("WebViewFeature", conn, ResultBox<Unit>(Result.success(Unit)))
            }
        } else {
            // Any reply that is not a list, null included, is reported as a channel-error with
            // empty details.
            ServiceHandler.sendReply(
                "channel-error",
                "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewFeature.pigeon_newInstance'.",
                "",
                "WebViewFeature", conn
            )
            Unit
        }
    }

    override fun apply(obj: Any?): ListenableFuture<*>? {
        return (target as v.y_2.g_2).a.h.c(true)
    }

    override fun get(): Any? {
        return (target as v8.d_2).d()
    }

    override fun onSuccess(obj: Any?) {
        val stubDownloadState = obj as vb.h0_2
        if ((target as FirebaseMessaging).f.b()) {
            stubDownloadState.f()
        }
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        val activity = target as MainActivity
        val t = MainActivity.launchPayload
        val player = activity.mediaStoreHelper
        // While the helper is null, every method name gets NOT_INITIALIZED, including names the
        // when below would reject.
        if (player == null) {
            result.error("NOT_INITIALIZED", "CallTonePlayer not initialized", null)
        } else {
            when (call.method) {
                "startRingback" -> {
                    player.stopRingback()
                    player.active = true
                    // Declared outside the try so the catch can still release a player that was
                    // created but not yet stored on the helper.
                    var newPlayer: MediaPlayer? = null
                    try {
                        val mediaPlayer = MediaPlayer()
                        newPlayer = mediaPlayer
                        mediaPlayer.setAudioAttributes(
                            AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                                .build()
                        )
                        val resources = player.context.resources
                        // The descriptor is closed in the finally right after setDataSource,
                        // whether that call succeeded or threw.
                        val aFD: AssetFileDescriptor? =
                            resources.openRawResourceFd(R.raw.ringback_facetime)
                        if (aFD != null) {
                            try {
                            mediaPlayer.setDataSource(
                                aFD.fileDescriptor,
                                aFD.startOffset,
                                aFD.length
                            )
                            } finally {
                                try { aFD.close() } catch (t: Throwable) {}
                            }
                            mediaPlayer.isLooping = true
                            // The same 0.42 gain is applied to the left and right channels.
                            mediaPlayer.setVolume(0.42f, 0.42f)
                            mediaPlayer.setOnPreparedListener(
                                RingbackPreparedListener(
                                    player
                                )
                            )
                            mediaPlayer.setOnErrorListener(RingbackErrorListener())
                            // prepareAsync returns at once, and preparation finishes later in
                            // RingbackPreparedListener, which is given the helper.
                            mediaPlayer.prepareAsync()
                            // The new player is stored only after every setup step has succeeded.
                            // If a step throws, player.mediaPlayer still holds the previous value,
                            // and the catch releases that as well as the new player.
                            player.mediaPlayer = mediaPlayer
                            android.util.Log.i(
                                "CallTonePlayer",
                                "ringback started (modern asset, USAGE_VOICE_COMMUNICATION, looping)"
                            )
                        } else {
                            // A missing resource goes through the same catch as any other setup
                            // failure.
                            throw IllegalStateException("ringback_facetime resource not found")
                        }
                    } catch (t2: Throwable) {
                        android.util.Log.e(
                            "CallTonePlayer",
                            "ringback start exception: " + t2.message,
                            t2 as Throwable?
                        )
                        // On failure active is cleared and both the new and the stored player are
                        // released, yet the caller below still receives success(true).
                        player.active = false
                        try {
                            // The identity check prevents releasing the same player twice when it
                            // was already stored on the helper before the throw.
                            if (newPlayer !== player.mediaPlayer) newPlayer?.release()
                        } catch (unused: Throwable) {
                        }
                        try {
                            player.mediaPlayer?.release()
                        } catch (unused: Throwable) {
                        }
                        player.mediaPlayer = null
                    }
                    result.success(true)
                }
                "stopRingback" -> {
                    player.stopRingback()
                    result.success(true)
                }
                "playConnectingChirp" -> {
                    player.playChirp()
                    result.success(true)
                }
                "playReconnectTick" -> {
                    player.playChirp()
                    result.success(true)
                }
                "playReconnectRestored" -> {
                    player.playChirp()
                    result.success(true)
                }
                else -> result.notImplemented()
            }
        }
    }
}
