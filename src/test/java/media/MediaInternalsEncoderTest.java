/*
 * Drives MediaCodecSink with raw mono PCM formats and checks the presentation time it gives each
 * written buffer. That time comes from the whole frames written before the buffer divided by the
 * sample rate. When a callback is given and no output path, each buffer reaches onData. When the
 * sink is built with an output path, the same bytes land in the file and onData gets nothing.
 * Writes before start or after stop are dropped.
 */
package media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.MediaFormat;

import app.encoder.EncoderCallback;
import app.encoder.MediaCodecSink;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The record encoder sink turns PCM into timed samples, streamed or written to a file. */
@RunWith(RobolectricTestRunner.class)
public class MediaInternalsEncoderTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private final List<byte[]> data = new ArrayList<>();
    /**
     * Collects each encoded buffer in arrival order so tests can compare them with what was
     * written.
     */
    private final EncoderCallback callback = new EncoderCallback() {
        @Override public void onData(byte[] encodedData) { data.add(encodedData); }
        // Any error the sink reports becomes an AssertionError and fails the current test instead
        // of passing unnoticed.
        @Override public void onError(Exception error) { throw new AssertionError(error); }
    };

    /**
     * The frame size is what turns byte counts into frames, e.g. with 2 bytes per frame, 96000
     * bytes are 48000 frames.
     */
    private static MediaFormat pcm(int sampleRate, int frameSize) {
        MediaFormat format = MediaFormat.createAudioFormat("audio/raw", sampleRate, 1);
        format.setInteger("x-frame-size-in-bytes", frameSize);
        return format;
    }

    /**
     * Fills the array with i*7+seed cut to a byte, so buffers with different seeds differ and
     * order mix-ups show in array comparisons.
     */
    private static byte[] bytes(int n, int seed) {
        byte[] b = new byte[n];
        for (int i = 0; i < n; i++) b[i] = (byte) (i * 7 + seed);
        return b;
    }

    @Test
    public void streamModeHandsSamplesToListenerWithFrameTimes() throws Exception {
        MediaCodecSink sink = new MediaCodecSink(new ad.e_2(null), new fd.e_2(), pcm(48000, 2), callback);
        byte[] first = bytes(96000, 1);
        byte[] second = bytes(10, 2);
        sink.write(first); // dropped: not started
        assertTrue(data.isEmpty());

        sink.start();
        sink.start(); // a second start adds no second track
        assertEquals(0, sink.trackIndex);
        sink.write(first);
        // No frames precede the first buffer after start, so it is stamped at time 0.
        assertEquals(0, sink.bufferInfo.presentationTimeUs);
        sink.write(second);
        // 48000 frames written before at 48000 Hz: the second buffer starts at 1 s.
        assertEquals(1_000_000, sink.bufferInfo.presentationTimeUs);
        // 96000/2 + 10/2 frames = 48000 + 5 = 48005.
        assertEquals(48005, sink.frameCount);
        assertEquals(2, data.size());
        assertArrayEquals(first, data.get(0));
        assertArrayEquals(second, data.get(1));

        sink.stop();
        sink.write(first); // dropped after stop
        assertEquals(2, data.size());
        sink.stop(); // stopping twice is a no-op
    }

    @Test
    public void fileModeWritesSamplesToTheContainer() throws Exception {
        File out = new File(tmp.getRoot(), "rec.pcm");
        MediaCodecSink sink = new MediaCodecSink(new ad.e_2(out.getPath()), new fd.e_2(), pcm(8000, 4), callback);
        sink.start();
        byte[] a = bytes(40, 3);
        byte[] b = bytes(6, 4);
        sink.write(a);
        sink.write(b);
        // 10 whole frames of 4 bytes at 8000 Hz before the second buffer: 1250 µs.
        assertEquals(1250, sink.bufferInfo.presentationTimeUs);
        sink.stop();

        // With an output path the callback receives nothing, so every byte goes only to the file.
        assertTrue(data.isEmpty());
        byte[] all = new byte[46];
        System.arraycopy(a, 0, all, 0, 40);
        System.arraycopy(b, 0, all, 40, 6);
        // The file holds all 46 bytes in write order, including the 2 bytes of b that do not fill
        // a whole frame, so frame counting affects only the times.
        assertArrayEquals(all, Files.readAllBytes(out.toPath()));
    }
}
