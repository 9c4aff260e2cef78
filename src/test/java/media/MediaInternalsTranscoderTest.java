/*
 * Tests transcoder pieces one at a time under Robolectric, with hand-built states, sinks and
 * sources in place of a running pipeline. ReaderStage and WriterStage are advanced with Active and
 * Done states to show how sample times are remapped and how samples, flags and formats reach a
 * DataSink. TrackSelection is built from per-type strategies and source lists, and the tests check
 * statuses, output formats and its failures on mixed or incomplete inputs. The size transforms and
 * ChannelRemixer are checked against worked sizes and sample counts.
 */
package media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.media.MediaCodec;
import android.media.MediaFormat;

import app.media.TrackSelection;
import app.media.pipeline.StageState;
import app.media.sample.ReaderData;
import app.media.sample.ReaderStage;
import app.media.sample.WriterData;
import app.media.sample.WriterStage;

import com.otaliastudios.transcoder.common.Size;
import com.otaliastudios.transcoder.common.TrackStatus;
import com.otaliastudios.transcoder.common.TrackType;
import com.otaliastudios.transcoder.internal.utils.TrackMap;
import com.otaliastudios.transcoder.internal.utils.TrackMapKt;
import com.otaliastudios.transcoder.sink.DataSink;
import com.otaliastudios.transcoder.source.BlankAudioDataSource;
import com.otaliastudios.transcoder.source.DataSource;
import com.otaliastudios.transcoder.source.DataSourceWrapper;
import com.otaliastudios.transcoder.strategy.PassThroughTrackStrategy;
import com.otaliastudios.transcoder.strategy.RemoveTrackStrategy;
import com.otaliastudios.transcoder.strategy.TrackStrategy;

import dsp.ChannelRemixer;
import dsp.Resampler;

import java.nio.ByteBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import media.transform.ScaleToFitTransform;
import media.transform.TransformChain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaCodec;

/** Transcoder stages, track selection, resizers and the channel remixer. */
@RunWith(RobolectricTestRunner.class)
public class MediaInternalsTranscoderTest {

    @Test
    public void readerStageMapsSampleTimesThroughItsTransform() {
        List<TrackType> seen = new ArrayList<>();
        // Records the track it was called for and maps a time t to 2t+1, so one call on 1000 gives
        // 2001 and a second call would give 4003.
        ReaderStage stage = new ReaderStage(TrackType.AUDIO, (track, timeUs) -> {
            seen.add(track);
            return timeUs * 2 + 1;
        });
        DataSource.Chunk chunk = new DataSource.Chunk();
        chunk.timeUs = 1000;
        StageState.Active<ReaderData> state = new StageState.Active<>(new ReaderData(chunk, 3));
        // advance rewrites chunk.timeUs in place and returns the very state it was given.
        assertSame(state, stage.advance(state, false));
        assertEquals(2001, chunk.timeUs);
        assertEquals(Collections.singletonList(TrackType.AUDIO), seen);

        // The last state passes through untouched.
        StageState.Done<ReaderData> done = new StageState.Done<>(new ReaderData(chunk, 4));
        assertSame(done, stage.advance(done, true));
        assertEquals(2001, chunk.timeUs);
    }

    /** Keeps what the writer hands the muxer. */
    static final class RecordingSink implements DataSink {
        /**
         * Each sink call becomes one string, so the whole write sequence can be compared in one
         * assertion: offset, size, time, flags and first payload byte.
         */
        final List<String> calls = new ArrayList<>();
        MediaFormat format;

        @Override public void setOrientation(int orientation) { }
        @Override public void setLocation(double latitude, double longitude) { }
        @Override public void setTrackStatus(TrackType type, TrackStatus status) { }
        @Override public void setTrackFormat(TrackType type, MediaFormat format) {
            calls.add("format " + type);
            this.format = format;
        }
        @Override public void writeTrack(TrackType type, ByteBuffer buffer, MediaCodec.BufferInfo info) {
            // get at info.offset reads the byte where the sample starts without moving the
            // position, which shows which part of the buffer the writer pointed to.
            calls.add("write " + type + " " + info.offset + "+" + info.size + " t=" + info.presentationTimeUs + " f=" + info.flags
                    + " first=" + buffer.get(info.offset));
        }
        @Override public void stop() { }
        @Override public void release() { }
    }

    @Test
    public void writerStageWritesSamplesWithTheFormatToTheMuxer() {
        RecordingSink sink = new RecordingSink();
        WriterStage writer = new WriterStage(sink, TrackType.VIDEO);
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", 640, 480);
        writer.onFormatChanged(format);
        assertSame(format, sink.format);

        ByteBuffer buffer = ByteBuffer.wrap(new byte[] {9, 8, 7, 6, 5});
        // With position 1 the expected write is offset 1 and size 4, the bytes 8, 7, 6, 5, so the
        // offset comes from the position and the size from the remaining bytes.
        buffer.position(1);
        int[] released = {0};
        // The release callback counts its calls; one write must call it exactly once.
        StageState result = writer.write(new StageState.Active<>(new WriterData(buffer, 40, 1 | 2, () -> {
            released[0]++;
            return Unit.INSTANCE;
        })), false);
        // A write that is not the last gives a state other than Done.
        assertTrue(!(result instanceof StageState.Done));
        assertEquals(1, released[0]);

        // On the last sample the end-of-stream flag is set and the key-frame flag stays.
        StageState last = writer.write(new StageState.Done<>(new WriterData(ByteBuffer.wrap(new byte[] {4}), 80, 1 | 4, () -> {
            released[0]++;
            return Unit.INSTANCE;
        })), true);
        assertTrue(last instanceof StageState.Done);
        assertEquals(2, released[0]);
        assertEquals(Arrays.asList("format VIDEO", "write VIDEO 1+4 t=40 f=3 first=8", "write VIDEO 0+1 t=80 f=5 first=4"), sink.calls);
    }

    /**
     * Each call builds and initializes a separate blank audio source, so two calls give two
     * independent sources.
     */
    private static DataSource blankAudio() {
        BlankAudioDataSource source = new BlankAudioDataSource(1_000_000);
        source.initialize();
        return source;
    }

    @Test
    public void trackSelectionResolvesOutputFormatsAndStatuses() {
        List<DataSource> sources = Arrays.asList(blankAudio(), blankAudio());
        // Copies the first input's MIME type into the output format and records how many input
        // formats arrived, which shows that all sources of one track reach a single strategy call.
        TrackStrategy compress = (inputs, output) -> {
            output.setString(MediaFormat.KEY_MIME, inputs.get(0).getString(MediaFormat.KEY_MIME));
            output.setInteger("inputs", inputs.size());
            return TrackStatus.COMPRESSING;
        };
        // Maps are given video first, then audio: video uses RemoveTrackStrategy and audio uses
        // the strategy above, both over the same two blank sources.
        TrackSelection selection = new TrackSelection(TrackMapKt.trackMapOf(new RemoveTrackStrategy(), compress),
                TrackMapKt.trackMapOf(sources, sources));
        // The videoTrack field holds the per-type status map: the removed video track is ABSENT.
        TrackMap<?> statuses = (TrackMap<?>) selection.videoTrack;
        assertEquals(TrackStatus.ABSENT, statuses.getVideo());
        assertEquals(TrackStatus.COMPRESSING, statuses.getAudio());
        MediaFormat audio = (MediaFormat) ((TrackMap<?>) selection.audioTrack).getAudio();
        // audio/raw reaches the output through the strategy from the blank sources' format, and 2
        // confirms that both sources' formats were passed.
        assertEquals("audio/raw", audio.getString(MediaFormat.KEY_MIME));
        assertEquals(2, audio.getInteger("inputs"));
        TrackMap<?> active = (TrackMap<?>) selection.resolvedTracks;
        // resolvedTracks gives null for the absent video track and keeps the audio status.
        assertNull(active.videoOrNull());
        assertEquals(TrackStatus.COMPRESSING, active.getAudio());
    }

    @Test
    public void trackSelectionRejectsSourcesThatOnlySomeHaveTheTrack() {
        // Reports no format for any track type and delegates every other call to a blank source.
        DataSource noAudio = new DataSourceWrapper(blankAudio()) {
            @Override public MediaFormat getTrackFormat(TrackType type) {
                return null;
            }
        };
        List<DataSource> sources = Arrays.asList(blankAudio(), noAudio);
        try {
            // The video slot gets null. One audio source has an audio format and the other has
            // none, so building the selection must throw with the exact message below.
            new TrackSelection(TrackMapKt.trackMapOf(new RemoveTrackStrategy(), new PassThroughTrackStrategy()), TrackMapKt.trackMapOf(null, sources));
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Of all AUDIO sources, some have a AUDIO track, some don't.", e.getMessage());
        }
    }

    @Test
    public void trackSelectionProbesIncompleteFormatsWithADecoder() {
        // Registers a Robolectric decoder for this MIME type that has 64-byte input and output
        // buffers and copies input to output, so a decoder can be created for the incomplete
        // format.
        ShadowMediaCodec.addDecoder("audio/mp4a-latm", new ShadowMediaCodec.CodecConfig(64, 64, (in, out) -> out.put(in)));
        List<String> calls = new ArrayList<>();
        // The format has a MIME type and a channel count but no sample rate, which matches the
        // three flags in the expected message.
        MediaFormat incomplete = new MediaFormat();
        incomplete.setString(MediaFormat.KEY_MIME, "audio/mp4a-latm");
        incomplete.setInteger(MediaFormat.KEY_CHANNEL_COUNT, 2);
        DataSource source = new DataSourceWrapper(blankAudio()) {
            @Override public MediaFormat getTrackFormat(TrackType type) {
                return type == TrackType.AUDIO ? incomplete : null;
            }
            @Override public void readTrack(DataSource.Chunk chunk) {
                calls.add("read");
                chunk.buffer.put(new byte[] {1, 2, 3, 4});
                chunk.buffer.flip();
                chunk.timeUs = 0;
            }
            @Override public void releaseTrack(TrackType type) {
                calls.add("release " + type);
            }
            @Override public void deinitialize() {
                calls.add("deinitialize");
            }
            @Override public void initialize() {
                calls.add("initialize");
            }
        };
        try {
            new TrackSelection(TrackMapKt.trackMapOf(new RemoveTrackStrategy(), new PassThroughTrackStrategy()), TrackMapKt.trackMapOf(null, List.of(source)));
            fail();
        } catch (RuntimeException e) {
            // The decoder reports the format it was given; the source is released and reset first.
            assertEquals("Could not get a complete format! hasMimeType:true hasChannels:true hasSampleRate:false", e.getMessage());
            assertEquals(Arrays.asList("release AUDIO", "deinitialize", "initialize"), calls);
        }
    }

    @Test
    public void resizersGiveTheSizesTheirRulesSay() {
        // The arguments act as the minor and major bounds: 1920x1080 becomes 1280 by 720.
        ScaleToFitTransform fit = new ScaleToFitTransform(720, 1280);
        Size small = new Size(640, 480);
        // A size already within both bounds comes back as the same instance, not a copy.
        assertSame(small, fit.transform(small));
        Size scaled = fit.transform(new Size(1920, 1080));
        assertEquals(1280, scaled.getMajor());
        assertEquals(720, scaled.getMinor());
        // Height overflows more than width: the minor side is capped, odd results round down to even.
        Size tall = new ScaleToFitTransform(500, 2000).transform(new Size(1000, 999));
        // The same factor, 500/999, applied to 1000 gives about 500.5, which ends at 500 on the
        // major side.
        assertEquals(500, tall.getMinor());
        assertEquals(500, tall.getMajor());
        // The major bound limits here: 1000/1920 scales 1081 to about 563.02, which gives 563 and
        // then the even 562.
        Size odd = new ScaleToFitTransform(1000, 1000).transform(new Size(1920, 1081));
        assertEquals(562, odd.getMinor());

        TransformChain chain = new TransformChain();
        // An empty chain passes the size through as the same instance.
        assertSame(small, chain.transform(small));
        chain.transforms.add(new ScaleToFitTransform(720, 1280));
        chain.transforms.add(new ScaleToFitTransform(360));
        // Each transform takes the previous result in list order: 1920x1080 becomes 1280x720, then
        // 640x360. The one-argument form bounds only the minor side here, since the major result
        // of 640 is above 360.
        Size chained = chain.transform(new Size(1920, 1080));
        assertEquals(360, chained.getMinor());
        assertEquals(640, chained.getMajor());
    }

    @Test
    public void resamplerRemixesChannelsWithTheSizeItReports() {
        Resampler up = new ChannelRemixer(1, 2);
        ShortBuffer mono = ShortBuffer.wrap(new short[] {5, -7, 9});
        // Sizing the buffer from the remixer's own estimate, 3 mono samples to 6, makes the
        // process call fill it exactly.
        ShortBuffer stereo = ShortBuffer.allocate(up.estimateOutputSize(3));
        up.process(mono, stereo);
        assertEquals(6, stereo.position());
        // Upmixing writes each mono sample twice, once for each channel, in interleaved order.
        assertTrue(Arrays.equals(new short[] {5, 5, -7, -7, 9, 9}, stereo.array()));

        Resampler down = new ChannelRemixer(2, 1);
        // 4 interleaved shorts are 2 stereo frames, so the estimate for one output channel is 2.
        assertEquals(2, down.estimateOutputSize(4));
        ShortBuffer out = ShortBuffer.allocate(2);
        down.process(ShortBuffer.wrap(new short[] {0, 0, 100, 100}), out);
        // Only the number of samples written is checked, and it fills the buffer sized by the
        // estimate.
        assertEquals(2, out.position());
    }
}
