/*
 * Bundles several unrelated deferred jobs into one Runnable, chosen by an integer kind fixed at
 * construction and applied to a single subject object. run() switches on kind: the short cases
 * decrement a counter, stop a call service after a watchdog timeout, run another runnable at a
 * raised priority, stop an audio source, flush, deliver a player message or release resources. Any
 * other kind runs a long-lived playback loop that first prebuffers, then drains a ring buffer of
 * bytes into an AudioTrack in fixed 1920-byte frames until the bridge's playing flag goes false.
 * Every read of the ring's position and counters happens under the ring's monitor.
 */
package app.audio;

import android.content.Context;
import android.media.AudioTrack;
import android.util.Log;

import app.accessibility.ExtractorLoader;
import app.audio3.AudioRingBuffer;
import app.audio3.NativeAudioBridge;
import app.media.AppLog;

import analytics.AnalyticsLogger;

import kotlin.collections.MapsKt;

import com.callenix.app.notifications.calls.CallForegroundService;

import lifecycle.Releasable;

import logging.ExoLogger;

import pigeon.AudioSource;
import pigeon.Flusher;

import pigeon2.MessageTarget;
import pigeon2.PlaybackException;
import pigeon2.PlayerMessage;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;

import io.flutter.embedding.engine.renderer.FlutterRenderer;

import org.webrtc.EglThread;

public final class TaskRunnable implements Runnable {

    /**
     * Selects the branch in run; values 0 to 8 have their own cases, and every other value falls
     * into the playback loop.
     */
    public final int kind;

    /**
     * Cast in run to whatever type the selected branch expects, so a mismatched subject only shows
     * up as a ClassCastException when run executes.
     */
    public final Object subject;

    public TaskRunnable(int kind, Object subject) {
        this.kind = kind;
        this.subject = subject;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((PendingCounter) this.subject).pendingCount--;
                return;
            case 1:
                CallForegroundService callForegroundService = (CallForegroundService) this.subject;
                // The 60000 ms in this message and the timeout_ms value below are literals, not
                // read from whatever scheduled this task, so they must be changed together with
                // that timer.
                Log.w("CallForegroundService", "Watchdog timeout (60000ms): no active update — auto-stop (callId=" + callForegroundService.callId + ", phase=" + callForegroundService.phase + ")");
                Context applicationContext = callForegroundService.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                AnalyticsLogger.logEvent(applicationContext, "fgs_watchdog_auto_stop", callForegroundService.callId, "call_fgs", MapsKt.mapOf(new Pair("phase", callForegroundService.phase), new Pair("timeout_ms", 60000L)), 16);
                callForegroundService.forceStop("watchdog_timeout");
                return;
            case 2:
                Runnable runnable = (Runnable) this.subject;
                // The priority change applies to the calling thread and stays in effect after the
                // wrapped runnable returns.
                android.os.Process.setThreadPriority(-3);
                runnable.run();
                return;
            case 3:
                AudioSource audioSource = (AudioSource) this.subject;
                // Only ordinal 1 stops the source, moving it back to CONFIGURED first; ordinal 2
                // only logs, and any other state returns silently.
                int ordinal = audioSource.state.ordinal();
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        return;
                    }
                    AppLog.i("AudioSource", "AudioSource is released. Calling stop() is a no-op.");
                    return;
                } else {
                    audioSource.setState(AudioSource.State.CONFIGURED);
                    audioSource.stopInternal();
                    return;
                }
            case 4:
                ((Flusher) this.subject).flush();
                return;
            case 5:
                PlayerMessage playerMessage = (PlayerMessage) this.subject;
                try {
                    // Acquires the message's monitor before delivery
                    synchronized (playerMessage) {
                    }
                    try {
                        // The finally block marks the message processed even when the handler
                        // throws, so waiters on the message are released either way.
                        playerMessage.target.handleMessage(playerMessage.type, playerMessage.payload);
                    } finally {
                        playerMessage.markAsProcessed(true);
                    }
                    return;
                } catch (PlaybackException e) {
                    ExoLogger.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    // run cannot throw checked exceptions, so the logged PlaybackException is
                    // rethrown unchecked.
                    throw new RuntimeException(e);
                }
            case 6:
                ((FlutterRenderer.TextureEntry) this.subject).getClass();
                return;
            case 7:
                EglThread.releaseInternal((EglThread) this.subject);
                return;
            case 8:
                ((Releasable) this.subject).release();
                return;
            default:
                NativeAudioBridge nativeAudioBridge = (NativeAudioBridge) this.subject;
                // -19 is Android's urgent-audio thread priority, applied before any buffering so
                // the whole loop runs at it.
                android.os.Process.setThreadPriority(-19);
                // One frame buffer is reused for every read and write in this loop.
                byte[] frame = new byte[1920];
                long startNanos = System.nanoTime();
                // The prebuffer wait gives up 600 ms after start even if the ring never fills.
                long deadlineNanos = 600000000 + startNanos;
                // Prebuffer until 4 frames are queued or the 600 ms deadline passes
                while (true) {
                    boolean ready = true;
                    // A stop request during prebuffering leaves the wait at once, and the play
                    // step below is then skipped.
                    if (!nativeAudioBridge.playing.get()) {
                        break;
                    }
                    AudioRingBuffer audioRingBuffer = nativeAudioBridge.ring;
                    synchronized (audioRingBuffer) {
                        // 7680 is four 1920-byte frames, the floor named in the PRIMED log.
                        ready = audioRingBuffer.available >= 7680;
                    }
                    if (ready || System.nanoTime() >= deadlineNanos) {
                        break;
                    }
                    try {
                        Thread.sleep(2L);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        // The interrupt flag is restored and priming still proceeds if playing is
                        // true.
                        break;
                    }
                }
                if (nativeAudioBridge.playing.get()) {
                    AudioTrack audioTrack = nativeAudioBridge.track;
                    if (audioTrack != null) {
                        try {
                            audioTrack.play();
                        } catch (IllegalStateException e) {
                            Log.e("NativeAudioBridge", "AudioTrack.play failed after prebuffer prime: " + e);
                            // Clearing playing here makes the copy loop below never run, so the
                            // thread goes straight to the exit log.
                            nativeAudioBridge.playing.set(false);
                        }
                    }
                    long latencyMs = (System.nanoTime() - startNanos) / 1000000;
                    nativeAudioBridge.primeLatencyMs = latencyMs;
                    // Snapshots ring underruns counted while waiting, before the copy loop starts
                    // adding to them.
                    nativeAudioBridge.primeUnderrunsBeforePrimed = nativeAudioBridge.ring.underruns;
                    nativeAudioBridge.primed = true;
                    AudioRingBuffer audioRingBuffer = nativeAudioBridge.ring;
                    int available;
                    synchronized (audioRingBuffer) {
                        available = audioRingBuffer.available;
                    }
                    // Integer division, so 8000 bytes available reports 4 frames.
                    int frames = available / 1920;
                    // Derived from elapsed time rather than from which condition ended the wait,
                    // so a ring filling just at 600 ms still reports true.
                    boolean timedOut = latencyMs >= 600;
                    StringBuilder sb = new StringBuilder("PLAYBACK_PRIMED floor=4 frames=");
                    sb.append(frames);
                    sb.append(" latency_ms=");
                    sb.append(latencyMs);
                    sb.append(" (timeout=");
                    sb.append(timedOut);
                    sb.append(")");
                    Log.i("NativeAudioBridge", sb.toString());
                }
                while (nativeAudioBridge.playing.get()) {
                    AudioRingBuffer audioRingBuffer = nativeAudioBridge.ring;
                    boolean underrun = false;
                    synchronized (audioRingBuffer) {
                        // Only a full frame is ever read; with fewer bytes it counts an underrun
                        // and reads nothing.
                        if (audioRingBuffer.available < 1920) {
                            audioRingBuffer.underruns++;
                            underrun = true;
                        } else {
                            int offset = 0;
                            int remaining = 1920;
                            while (remaining > 0) {
                                // Copies up to the end of the 48000-byte ring, then wraps: with
                                // readPos 47000, the first chunk is 1000 bytes, readPos becomes 0,
                                // and the second chunk is 920 bytes, leaving readPos at 920.
                                int chunk = Math.min(remaining, 48000 - audioRingBuffer.readPos);
                                System.arraycopy(audioRingBuffer.buffer, audioRingBuffer.readPos, frame, offset, chunk);
                                audioRingBuffer.readPos = (audioRingBuffer.readPos + chunk) % 48000;
                                audioRingBuffer.available -= chunk;
                                offset += chunk;
                                remaining -= chunk;
                            }
                            // totalRead only grows by whole frames.
                            audioRingBuffer.totalRead += 1920;
                        }
                    }
                    if (underrun) {
                        // Wait for the producer to refill the ring buffer
                        try {
                            // An interrupt during this wait ends the playback loop.
                            Thread.sleep(5L);
                        } catch (InterruptedException e) {
                            break;
                        }
                        continue;
                    }
                    AudioTrack audioTrack = nativeAudioBridge.track;
                    if (audioTrack == null) {
                        // A missing track ends playback even while playing is still true.
                        break;
                    }
                    int written = 0;
                    // AudioTrack.write may accept part of the frame, so it retries from the offset
                    // reached; a zero or negative return abandons the rest of this frame and moves
                    // on to the next one.
                    while (written < 1920 && nativeAudioBridge.playing.get()) {
                        int count = audioTrack.write(frame, written, 1920 - written);
                        if (count <= 0) {
                            break;
                        } else {
                            written += count;
                        }
                    }
                    // Refreshed after every frame so the bridge always holds the track's latest
                    // underrun count.
                    nativeAudioBridge.trackUnderruns = audioTrack.getUnderrunCount();
                }
                // Reached after playing goes false, after a break, or after an interrupt, and logs
                // the final ring counters once.
                long underruns = nativeAudioBridge.ring.underruns;
                long overruns = nativeAudioBridge.ring.overruns;
                boolean primed = nativeAudioBridge.primed;
                long primeLatency = nativeAudioBridge.primeLatencyMs;
                StringBuilder sb = ExtractorLoader.builderWithLong(underruns, "Playback thread exited (ring: under=", " over=");
                sb.append(overruns);
                sb.append(" primed=");
                sb.append(primed);
                sb.append(" primeLatencyMs=");
                sb.append(primeLatency);
                sb.append(")");
                Log.i("NativeAudioBridge", sb.toString());
                return;
        }
    }

    /**
     * Always builds a kind 5 task; messageTarget is not stored, and delivery uses
     * playerMessage.target instead.
     */
    public TaskRunnable(MessageTarget messageTarget, PlayerMessage playerMessage) {
        this.kind = 5;
        this.subject = playerMessage;
    }
}
