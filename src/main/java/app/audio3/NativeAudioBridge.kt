package app.audio3

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.AudioTrack
import android.media.MediaRecorder
import android.media.audiofx.AcousticEchoCanceler
import android.media.audiofx.AutomaticGainControl
import android.media.audiofx.NoiseSuppressor
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import android.util.Log

import com.callenix.app.MainActivity

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Bridges Dart ↔ Android native audio capture + playback.
 *
 * ## Capture (Android → Dart)
 * Produces 20ms / 960-sample mono PCM16 frames at 48kHz from AudioRecord and
 * sends them via EventChannel("com.callenix.app/quic_audio_capture").
 *
 * ## Playback (remote → Android)
 * Receives mono PCM16 audio at 48kHz over the MethodChannel and plays it
 * through AudioTrack. Incoming bytes go into a ring buffer of
 * [BUFFER_FRAMES] frames; the playback thread writes silence until
 * [PREBUFFER_FLOOR_FRAMES] frames are buffered, then drains the ring.
 */
class NativeAudioBridge(
    activity: MainActivity,
    binaryMessenger: BinaryMessenger
) : MethodChannel.MethodCallHandler {

    @JvmField val channel: MethodChannel
    // Set while Dart listens on the capture EventChannel.
    @Volatile var captureEventSink: EventChannel.EventSink? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    private val audioManager = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    // On any focus loss (all AUDIOFOCUS_LOSS* values are negative) re-assert call audio.
    private val audioFocusListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        if (focusChange < 0) reassertVoiceCallAudio()
    }

    // ── Audio capture state ──────────────────────────────────────────────
    private var recorder: AudioRecord? = null
    private val capturing = AtomicBoolean(false)
    // captureGeneration is bumped on every startCapture/stopCapture so a leftover
    // capture thread from a prior stop can detect that it has been superseded
    // and exit cleanly instead of double-running with a fresh recorder.
    private val captureGeneration = AtomicInteger(0)
    private var captureThread: Thread? = null
    private var echoCanceler: AcousticEchoCanceler? = null
    private var noiseSuppressor: NoiseSuppressor? = null
    private var gainControl: AutomaticGainControl? = null

    // ── Audio playback state ─────────────────────────────────────────────
    @JvmField var track: AudioTrack? = null
    @JvmField val playing = AtomicBoolean(false)
    private var playbackThread: Thread? = null

    // Ring buffer for playback.
    @JvmField val ring = AudioRingBuffer()

    // Prebuffering state: the playback thread writes silence until the ring
    // buffer holds PREBUFFER_FLOOR_FRAMES frames.
    @JvmField @Volatile var primed: Boolean = false
    // Telemetry for the Dart-side health snapshot.
    // primeLatencyMs       = elapsed ms from the start of the prebuffer
    //                        phase until the floor was reached.
    //                        -1 if the listener has never primed.
    // primeUnderrunsBefore = silent ticks written before priming.
    // trackUnderruns       = snapshot of the AudioTrack underrun
    //                        counter. Healthy value is 0.
    @JvmField @Volatile var primeLatencyMs: Long = -1
    @JvmField @Volatile var primeUnderrunsBeforePrimed: Long = 0
    @JvmField @Volatile var trackUnderruns: Int = 0

    init {
        channel = MethodChannel(binaryMessenger, "com.callenix.app/quic_audio")
        val captureChannel = EventChannel(binaryMessenger, "com.callenix.app/quic_audio_capture")

        channel.setMethodCallHandler(this)
        captureChannel.setStreamHandler(CaptureStreamHandler(this))
    }

    // ── MethodChannel handlers ───────────────────────────────────────────

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "startCapture" -> {
                if (!capturing.get()) {
                    Log.i(TAG, "Starting audio capture (VOICE_COMMUNICATION, ${SAMPLE_RATE}Hz)")
                    // Switch audio manager to MODE_IN_COMMUNICATION and request
                    // call audio focus so the routing layer treats this as an
                    // active call.
                    // These are read before the mode is switched, so dispose can put them back.
                    // They are saved only once until dispose, so a later start does not
                    // overwrite them with the call mode.
                    if (!modeSaved) {
                        savedMode = audioManager.mode
                        savedSpeakerphone = audioManager.isSpeakerphoneOn
                        modeSaved = true
                    }
                    audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
                    requestCallAudioFocus()

                    // Capture at 48 kHz mono PCM16, 960 samples per 20 ms frame.
                    val sampleRate = SAMPLE_RATE
                    val channelConfig = AudioFormat.CHANNEL_IN_MONO
                    val encoding = AudioFormat.ENCODING_PCM_16BIT
                    val minBuf = AudioRecord.getMinBufferSize(sampleRate, channelConfig, encoding)
                    // This only logs. The maxOf below replaces the bad value.
                    if (minBuf <= 0) {
                        Log.w(TAG, "AudioRecord.getMinBufferSize returned $minBuf (48kHz mono PCM16), using fallback buffer")
                    }
                    // If getMinBufferSize returns an error code (≤ 0), this falls back to 4
                    // frames: 4 × 1920 = 7680 bytes, or 80 ms.
                    val bufSize = maxOf(minBuf, FRAME_BYTES * 4)

                    recorder = try {
                        AudioRecord(
                                MediaRecorder.AudioSource.VOICE_COMMUNICATION,
                                sampleRate,
                                channelConfig,
                                encoding,
                                bufSize
                            )
                    } catch (e: SecurityException) {
                        Log.e(TAG, "No RECORD_AUDIO permission: $e")
                        result.error("CAPTURE_FAILED", "Audio capture failed (permission or device)", null)
                        return
                    } catch (e: Exception) {
                        Log.e(TAG, "AudioRecord construction failed: $e")
                        result.error("CAPTURE_FAILED", "Audio capture failed (permission or device)", null)
                        return
                    }

                    if (recorder?.state != AudioRecord.STATE_INITIALIZED) {
                        // Typically the mic is busy or the HAL failed.
                        Log.e(TAG, "AudioRecord not initialized (state=${recorder?.state}, minBuf=$minBuf) — mic busy or HAL failure")
                        // callStop is false because recording never started.
                        releaseCaptureResources(false)
                        result.error("CAPTURE_FAILED", "Audio capture failed (permission or device)", null)
                        return
                    }

                    // Enable acoustic echo cancellation if available.
                    // Each optional stage is fenced so HAL-specific
                    // failures don't abort the whole capture path —
                    // we'd rather lose AEC than fail to start a call.
                    val audioSessionId = recorder!!.audioSessionId
                    try {
                        if (AcousticEchoCanceler.isAvailable()) {
                            echoCanceler = AcousticEchoCanceler.create(audioSessionId)
                            echoCanceler?.setEnabled(true)
                            Log.i(TAG, "AEC enabled")
                        }
                    } catch (e: Exception) {
                        Log.w(TAG, "AEC init failed: $e")
                    }
                    try {
                        if (NoiseSuppressor.isAvailable()) {
                            noiseSuppressor = NoiseSuppressor.create(audioSessionId)
                            noiseSuppressor?.setEnabled(true)
                            Log.i(TAG, "NS enabled")
                        }
                    } catch (e: Exception) {
                        Log.w(TAG, "NS init failed: $e")
                    }
                    try {
                        if (AutomaticGainControl.isAvailable()) {
                            gainControl = AutomaticGainControl.create(audioSessionId)
                            gainControl?.setEnabled(true)
                            Log.i(TAG, "AGC enabled")
                        }
                    } catch (e: Exception) {
                        Log.w(TAG, "AGC init failed: $e")
                    }

                    try {
                        recorder!!.startRecording()
                    } catch (e: IllegalStateException) {
                        Log.e(TAG, "AudioRecord.startRecording failed: $e")
                        releaseCaptureResources(false)
                        result.error("CAPTURE_FAILED", "Audio capture failed (permission or device)", null)
                        return
                    }
                    // capturing is set only after startRecording succeeds. Every earlier failure
                    // returns with it still false, so a later startCapture tries again.
                    capturing.set(true)
                    // Bump generation BEFORE starting the thread, so a prior
                    // still-running capture thread reads the new generation
                    // and exits cleanly rather than competing with us.
                    val myGeneration = captureGeneration.incrementAndGet()
                    captureThread = Thread({
                        val sampleBuffer = ByteArray(FRAME_BYTES)
                        while (capturing.get() && captureGeneration.get() == myGeneration) {
                          // If the recorder field was cleared by a release, the loop ends instead
                          // of reading from a stale reference.
                          val rec = recorder ?: break
                          val bytesRead = rec.read(sampleBuffer, 0, sampleBuffer.size)
                          if (bytesRead < 0) {
                              // Read error: wait one frame before trying again.
                              SystemClock.sleep(FRAME_DURATION_MS.toLong())
                              continue
                          }
                          // The generation is checked again after the blocking read, so a frame
                          // read just as stopCapture bumped the generation is dropped instead of
                          // posted.
                          if (bytesRead > 0 && captureGeneration.get() == myGeneration) {
                              // Send captured PCM bytes to Dart via EventChannel.
                              // The sink must be called on the main thread.
                              val chunk = sampleBuffer.copyOf(bytesRead)
                              // The chunk is a copy because sampleBuffer is reused by the next
                              // read before the posted block runs on the main thread.
                              mainHandler.post {
                                  // If Dart is not listening, the sink is null and the frame is
                                  // dropped.
                                  captureEventSink?.success(chunk)
                              }
                          }
                        }
                    }, "quic-audio-capture")
                    captureThread!!.start()

                    Log.i(TAG, "Capture started (AEC=${echoCanceler != null}, NS=${noiseSuppressor != null}, AGC=${gainControl != null})")
                    result.success(true)
                } else {
                    // Already capturing — idempotent, return success.
                    result.success(true)
                }
            }

            "stopCapture" -> {
                stopCapture()
                result.success(true)
            }

            "startPlayback" -> {
                if (!playing.get()) {
                    Log.i(TAG, "Starting audio playback (VOICE_CALL, ${SAMPLE_RATE}Hz, ring=${BUFFER_FRAMES}f, prebufferFloor=${PREBUFFER_FLOOR_FRAMES}f)")
                    val sampleRate = SAMPLE_RATE
                    val channelConfig = AudioFormat.CHANNEL_OUT_MONO
                    val encoding = AudioFormat.ENCODING_PCM_16BIT
                    val minBuf = AudioTrack.getMinBufferSize(sampleRate, channelConfig, encoding)
                    if (minBuf <= 0) {
                        Log.w(TAG, "AudioTrack.getMinBufferSize returned $minBuf (48kHz mono PCM16), using fallback buffer")
                    }
                    // This uses the same fallback as capture: an error code from getMinBufferSize
                    // gives 7680 bytes.
                    val bufSize = maxOf(minBuf, FRAME_BYTES * 4)

                    // Voice-communication usage routes playback like in-call audio.
                    // AudioTrack construction can fail; report a clean error
                    // instead of crashing.
                    track = try {
                        AudioTrack.Builder()
                            .setAudioAttributes(
                                AudioAttributes.Builder()
                                    .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                                    .build()
                            )
                            .setAudioFormat(
                                AudioFormat.Builder()
                                    .setSampleRate(sampleRate)
                                    .setChannelMask(channelConfig)
                                    .setEncoding(encoding)
                                    .build()
                            )
                            .setBufferSizeInBytes(bufSize)
                            .setTransferMode(AudioTrack.MODE_STREAM)
                            .build()
                    } catch (e: Exception) {
                        Log.e(TAG, "AudioTrack construction failed: $e")
                        result.error("PLAYBACK_FAILED", "Audio playback init failed (AudioTrack)", null)
                        return
                    }
                    // A track that builds but does not reach STATE_INITIALIZED is released and
                    // dropped, and playing stays false.
                    if (track?.state != AudioTrack.STATE_INITIALIZED) {
                        Log.e(TAG, "AudioTrack not initialized (state=${track?.state}, minBuf=$minBuf)")
                        try { track?.release() } catch (_: Throwable) {}
                        track = null
                        result.error("PLAYBACK_FAILED", "Audio playback init failed (AudioTrack)", null)
                        return
                    }
                    playing.set(true)
                    // The ring and telemetry are reset before the thread starts, so stats from a
                    // previous session do not carry over.
                    ring.reset()
                    primed = false
                    primeLatencyMs = -1
                    primeUnderrunsBeforePrimed = 0
                    trackUnderruns = 0

                    // Playback thread: prebuffers, then feeds ring frames to AudioTrack.
                    // Blocking writes in MODE_STREAM pace the loop in real time.
                    playbackThread = Thread({
                        // Urgent-audio priority lowers the chance that scheduling delays stall the
                        // blocking writes.
                        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO)
                        // If the track is already null when the thread runs, it exits without
                        // playing.
                        val audioTrack = track ?: return@Thread
                        audioTrack.play()
                        val silent = ByteArray(FRAME_BYTES)
                        val primeStartMs = SystemClock.elapsedRealtime()
                        // Blocking writes return after about one frame, so the loop sees playing
                        // == false within a few ticks.
                        while (playing.get()) {
                            if (!primed) {
                                // Prebuffer: play silence until the ring holds the floor.
                                if (ring.readableBytes() < PREBUFFER_FLOOR_FRAMES * FRAME_BYTES) {
                                    // Each silent tick is one 20 ms frame. The floor is 4 × 1920 =
                                    // 7680 bytes, so priming needs about 80 ms of queued audio.
                                    primeUnderrunsBeforePrimed++
                                    audioTrack.write(silent, 0, silent.size)
                                    continue
                                }
                                // primed is set back to false only in startPlayback. After
                                // priming, a drained ring gets one silent frame per tick with no
                                // new prebuffer phase.
                                primed = true
                                // The time is measured from after play(). For example, five silent
                                // ticks of 20 ms give about 100 ms.
                                primeLatencyMs = SystemClock.elapsedRealtime() - primeStartMs
                            }
                            // A null frame counts as a ring underrun and is replaced by one silent
                            // frame. This keeps the track fed at 20 ms per tick.
                            val frame = ring.readFrame()
                            if (frame != null) {
                                audioTrack.write(frame, 0, frame.size)
                            } else {
                                // Underrun — write silence so AudioTrack keeps playing.
                                ring.incrementUnderrun()
                                audioTrack.write(silent, 0, silent.size)
                            }
                            // This runs only after priming, because the prebuffer branch continues
                            // before reaching it. trackUnderruns therefore stays 0 while priming.
                            trackUnderruns = audioTrack.underrunCount
                        }
                    }, "quic-audio-playback")
                    playbackThread!!.start()

                    Log.i(TAG, "Playback started (ring buffer $BUFFER_FRAMES frames / $BUFFER_BYTES bytes, prebuffer=floor ${PREBUFFER_FLOOR_FRAMES}f)")
                    result.success(true)
                } else {
                    result.success(true)
                }
            }

            "writePlayback" -> {
                val frame = call.argument<ByteArray>("data")
                if (frame != null) {
                    // The whole payload is passed as one write. The ring's readFrame decides how
                    // it is split into playback frames.
                    ring.writeFrame(frame.size, frame)
                    result.success(true)
                } else {
                    result.error("INVALID_ARG", "data is null", null)
                }
            }

            "writePlaybackBatch" -> {
                // Same as writePlayback; the batch arrives as one byte array.
                val frames = call.argument<ByteArray>("data")
                if (frames != null) {
                    // A batch goes through the same single write as writePlayback, so no per-frame
                    // boundaries are kept here.
                    ring.writeFrame(frames.size, frames)
                    result.success(true)
                } else {
                    result.error("INVALID_ARG", "data is null", null)
                }
            }

            "stopPlayback" -> {
                stopPlayback()
                result.success(true)
            }

            "getPlaybackStats" -> {
                // Live status snapshot for the Dart-side health monitor.
                // ringLevel is in bytes; ringLevelFrames counts whole frames.
                result.success(
                    mapOf(
                        "ringLevel" to ring.readableBytes(),
                        "ringCapacity" to BUFFER_BYTES,
                        "ringLevelFrames" to ring.readableBytes() / FRAME_BYTES,
                        "ringUnderruns" to ring.underrunCount,
                        "ringOverflows" to ring.overflowCount,
                        "ringTotalWritten" to ring.totalWritten,
                        "ringTotalRead" to ring.totalRead,
                        "playbackPrebufferEnabled" to true,
                        "playbackPrimeFloorFrames" to PREBUFFER_FLOOR_FRAMES,
                        "playbackPrimed" to primed,
                        "playbackPrimeLatencyMs" to primeLatencyMs,
                        "playbackPrimeUnderrunsBeforePrimed" to primeUnderrunsBeforePrimed,
                        "audioTrackUnderruns" to trackUnderruns,
                    )
                )
            }

            "getInfo" -> {
                // Snapshot of static capture/playback config, plus the device
                // the capture stream is currently routed to (null if none).
                val captureRouted = recorder?.routedDevice?.let { dev ->
                    val typeStr = when (dev.type) {
                        // Device types not listed here are reported as "type_<n>" with the raw
                        // type number.
                        android.media.AudioDeviceInfo.TYPE_BUILTIN_MIC -> "built_in_mic"
                        android.media.AudioDeviceInfo.TYPE_BLUETOOTH_SCO -> "bluetooth_sco"
                        android.media.AudioDeviceInfo.TYPE_BLE_HEADSET -> "ble_headset"
                        android.media.AudioDeviceInfo.TYPE_WIRED_HEADSET -> "wired_headset"
                        android.media.AudioDeviceInfo.TYPE_USB_HEADSET -> "usb_headset"
                        else -> "type_${dev.type}"
                    }
                    // The address is filled in only on API 28+; on older APIs it is null.
                    mapOf(
                        "id" to dev.id,
                        "type" to typeStr,
                        "productName" to (dev.productName?.toString() ?: ""),
                        "address" to if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P)
                            dev.address else null,
                    )
                }
                result.success(
                    mapOf(
                        "sampleRate" to SAMPLE_RATE,
                        "frameBytes" to FRAME_BYTES,
                        "frameDurationMs" to FRAME_DURATION_MS,
                        "aecAvailable" to AcousticEchoCanceler.isAvailable(),
                        "nsAvailable" to NoiseSuppressor.isAvailable(),
                        "agcAvailable" to AutomaticGainControl.isAvailable(),
                        "ringCapacityFrames" to BUFFER_FRAMES,
                        "captureRoutedDevice" to captureRouted,
                    )
                )
            }

            "dispose" -> {
                // Capture and playback are stopped before focus is abandoned and the mode is
                // restored. If startCapture never ran, the restored values are MODE_NORMAL and
                // speakerphone off.
                stopCapture()
                stopPlayback()
                // Abandon audio focus + restore mode.
                abandonCallAudioFocus()
                audioManager.isSpeakerphoneOn = savedSpeakerphone
                audioManager.mode = savedMode
                modeSaved = false
                // After dispose, method calls no longer reach this object. The capture
                // EventChannel handler is left in place.
                channel.setMethodCallHandler(null)
                result.success(true)
            }

            else -> result.notImplemented()
        }
    }

    /**
     * Audio mode and speakerphone state saved by startCapture and restored
     * on dispose, plus the active call audio focus request.
     */
    private var savedMode: Int = AudioManager.MODE_NORMAL
    private var savedSpeakerphone: Boolean = false
    private var modeSaved: Boolean = false
    private var focusRequest: AudioFocusRequest? = null

    /**
     * Re-assert call audio mode and focus, e.g. after another app took
     * audio focus.
     */
    fun reassertVoiceCallAudio() {
        try {
            // The mode is written only when it differs, so a reassert while already in call mode
            // changes nothing.
            if (audioManager.mode != AudioManager.MODE_IN_COMMUNICATION) {
                audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
            }
            requestCallAudioFocus()
            Log.i(TAG, "Re-asserted VoIP audio mode + focus")
        } catch (e: Throwable) {
            Log.e(TAG, "reassertVoiceCallAudio failed: ${e.message}")
        }
    }

    /**
     * Idempotent capture-resource release. Safe to call when any of the
     * fields are already null. Failures of stop() and release() are logged.
     */
    fun releaseCaptureResources(callStop: Boolean) {
        // The field is cleared before stop and release, so the capture loop's null check sees no
        // recorder from this point.
        recorder?.let { rec ->
            recorder = null
            if (callStop) {
                try { rec.stop() } catch (e: Throwable) { Log.w(TAG, "AudioRecord stop during release failed: ${e.message}") }
            }
            try { rec.release() } catch (e: Throwable) { Log.w(TAG, "AudioRecord release failed: ${e.message}") }
        }
        // The effects are released after the recorder. Each is nulled so a second release is a
        // no-op.
        echoCanceler?.release(); echoCanceler = null
        noiseSuppressor?.release(); noiseSuppressor = null
        gainControl?.release(); gainControl = null
    }

    /** Request call audio focus so the OS routing knows we're a call. */
    fun requestCallAudioFocus() {
        // On API 26+ a stored request is sent again instead of building a new one, so repeated
        // reasserts do not stack focus requests. On older APIs focusRequest stays null, so every
        // call requests focus again.
        try {
            val stored = focusRequest
            if (stored != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                val res = audioManager.requestAudioFocus(stored)
                Log.i(TAG, "Call audio focus requested again (res=$res)")
                return
            }
            val listener = audioFocusListener
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                val attrs = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build()
                val req = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(attrs)
                    .setOnAudioFocusChangeListener(listener, mainHandler)
                    .setWillPauseWhenDucked(false)
                    .build()
                val res = audioManager.requestAudioFocus(req)
                // The request is stored whatever res is, so later calls skip requesting until
                // abandonCallAudioFocus clears it.
                focusRequest = req
                Log.i(TAG, "Call audio focus requested (res=$res)")
            } else {
                @Suppress("DEPRECATION")
                val res = audioManager.requestAudioFocus(
                    listener,
                    AudioManager.STREAM_VOICE_CALL,
                    AudioManager.AUDIOFOCUS_GAIN
                )
                Log.i(TAG, "Call audio focus requested (legacy, res=$res)")
            }
        } catch (e: Throwable) {
            Log.e(TAG, "requestCallAudioFocus failed: ${e.message}")
        }
    }

    private fun abandonCallAudioFocus() {
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                focusRequest?.let { audioManager.abandonAudioFocusRequest(it) }
            } else {
                @Suppress("DEPRECATION")
                audioManager.abandonAudioFocus(audioFocusListener)
            }
        } catch (e: Throwable) {
            Log.e(TAG, "abandonCallAudioFocus failed: ${e.message}")
        } finally {
            // This is cleared even when abandoning throws, so the next requestCallAudioFocus is
            // not skipped.
            focusRequest = null
        }
    }

    fun stopCapture() {
        // getAndSet means concurrent or repeated calls run the teardown only once.
        if (!capturing.getAndSet(false)) return  // Idempotent — already stopped
        Log.i(TAG, "Stopping audio capture")
        // Bump generation so the thread's `captureGeneration.get() == myGeneration`
        // check fails, and the reader in `while (capturing.get() && ...)`
        // exits on the next loop pass.
        captureGeneration.incrementAndGet()
        // Give the read loop up to 500 ms to finish before releasing the recorder.
        captureThread?.join(500)
        captureThread = null
        // callStop is true because this path runs only after startRecording succeeded.
        releaseCaptureResources(true)
    }

    fun stopPlayback() {
        // getAndSet means the teardown runs only once. The thread's loop sees false on its next
        // pass.
        if (!playing.getAndSet(false)) return  // Idempotent — already stopped
        Log.i(TAG, "Stopping audio playback (ring: under=${ring.underrunCount} over=${ring.overflowCount} w=${ring.totalWritten} r=${ring.totalRead})")
        // Interrupt to wake the thread promptly, then wait up to 500 ms for it
        // to leave its loop before tearing AudioTrack down.
        playbackThread?.interrupt()
        playbackThread?.join(500)
        playbackThread = null
        // Clear the ring buffer under its lock.
        synchronized(ring) { ring.reset() }
        // The track is stopped and released after the join, which waits up to 500 ms for the
        // writer to leave its loop.
        track?.stop()
        track?.release()
        track = null
    }

    companion object {
        private const val TAG = "NativeAudioBridge"
        private const val SAMPLE_RATE = 48000
        // 20 ms of 48 kHz mono PCM16.
        private const val FRAME_BYTES = 1920
        /**
         * 960 samples / 48000 Hz = 20 ms, which matches FRAME_BYTES = 960 × 2 bytes.
         */
        private const val FRAME_DURATION_MS = 20
        /**
         * 25 frames × 20 ms = 500 ms of ring capacity.
         */
        private const val BUFFER_FRAMES = 25
        // BUFFER_FRAMES * FRAME_BYTES
        private const val BUFFER_BYTES = 48000
        /**
         * 4 frames × 20 ms = 80 ms of audio must be queued before playback leaves silence.
         */
        private const val PREBUFFER_FLOOR_FRAMES = 4
    }
}
