package app.media;

import android.media.MediaCodec;
import android.media.MediaFormat;

import camera.CameraRepository;
import camera.UseCaseConfigFactory;

import codec.CodecBuffers;
import codec.CodecUtils;

import common.TrackStatus;
import common.TrackType;

import config.MediaConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import source.SampleSource;

import strategy.Strategy;

import text.Strings;

import tracks.TrackLogger;
import tracks.TrackPair;
import tracks.Tracks;

import tuples.Pair;

import usecase.StreamSpecsCalculator;

import video.VideoSource;

/**
 * The two constructors store unrelated types in the same four fields, so callers must cast
 * according to the constructor that was used.
 */
public final class TrackSelection {
    public final Object trackLogger;
    public final Object videoTrack;
    public final Object audioTrack;
    public final Object resolvedTracks;

    public TrackSelection(TrackPair trackPair, MediaConfig mediaConfig) {
        this.trackLogger = new TrackLogger("Tracks");
        // Audio is resolved before video; the order only affects the log order.
        Pair audioResult = resolveTrack(TrackType.AUDIO, (Strategy) Tracks.Accessor.audioOf(trackPair), Tracks.Accessor.audioSourcesOf(mediaConfig));
        MediaFormat mediaFormat = (MediaFormat) audioResult.first;
        TrackStatus trackStatus = (TrackStatus) audioResult.second;
        Pair videoResult = resolveTrack(TrackType.VIDEO, (Strategy) Tracks.Accessor.videoOf(trackPair), Tracks.Accessor.videoSourcesOf(mediaConfig));
        MediaFormat mediaFormat2 = (MediaFormat) videoResult.first;
        TrackStatus trackStatus2 = (TrackStatus) videoResult.second;
        // videoTrack holds the (video, audio) statuses and audioTrack holds the (video, audio)
        // formats.
        this.videoTrack = new TrackPair(trackStatus2, trackStatus);
        this.audioTrack = new TrackPair(mediaFormat2, mediaFormat);
        ((TrackLogger) this.trackLogger).log("init: videoStatus=" + trackStatus2 + ", resolvedVideoStatus=" + Tracks.Accessor.videoOf((Tracks) this.videoTrack) + ", videoFormat=" + mediaFormat2);
        ((TrackLogger) this.trackLogger).log("init: audioStatus=" + trackStatus + ", resolvedAudioStatus=" + Tracks.Accessor.audioOf((Tracks) this.videoTrack) + ", audioFormat=" + mediaFormat);
        // resolvedTracks keeps a status only when it is available; otherwise that side is null.
        TrackStatus obj = (TrackStatus) Tracks.Accessor.videoOf((Tracks) this.videoTrack);
        if (!obj.isAvailable()) {
            obj = null;
        }
        TrackStatus trackStatus3 = (TrackStatus) Tracks.Accessor.audioOf((Tracks) this.videoTrack);
        if (!trackStatus3.isAvailable()) {
            trackStatus3 = null;
        }
        this.resolvedTracks = new TrackPair(obj, trackStatus3);
    }

    /**
     * A null list gives an empty format with ABSENT. Sources without the track are skipped, but a
     * mix of sources with and without it throws.
     */
    public Pair<MediaFormat, TrackStatus> resolveTrack(TrackType trackType, Strategy strategy, List<SampleSource> list) {
        ((TrackLogger) this.trackLogger).log("resolveTrack(" + trackType + "), sources=" + (list == null ? null : Integer.valueOf(list.size())) + ", strategy=" + Reflection.getOrCreateKotlinClass(strategy.getClass()).getSimpleName());
        if (list == null) {
            return new Pair<>(new MediaFormat(), TrackStatus.ABSENT);
        }
        ArrayList arrayList = new ArrayList();
        for (SampleSource source : list) {
            MediaFormat format = source.getFormat(trackType);
            // A null format means the source lacks this track; only incomplete formats are probed
            // by decoding.
            if (format != null && !CodecUtils.isComplete(trackType, format)) {
                // Decode samples until the codec reports a full output format.
                source.selectTrack(trackType);
                MediaCodec codec;
                try {
                    // A failure to create the decoder is rethrown as an unchecked exception.
                    codec = MediaCodec.createDecoderByType(format.getString("mime"));
                    codec.configure(format, null, null, 0);
                } catch (IOException e) {
                    throw new RuntimeException("Can't decode this track", e);
                }
                codec.start();
                CodecBuffers buffers = new CodecBuffers(codec);
                MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                SampleSource.Chunk chunk = new SampleSource.Chunk();
                // Cleared so the loop runs until the decoder yields a format.
                format = null;
                while (format == null) {
                    format = CodecUtils.drainOutputFormat(codec, buffers, info);
                    if (format == null) {
                        // Running out of samples before the format appears is fatal.
                        if (!source.canRead(trackType)) {
                            throw new RuntimeException("This should never happen!");
                        }
                        // A zero timeout does not block; when no input buffer is free, the loop
                        // drains and tries again.
                        int dequeueInputBuffer = codec.dequeueInputBuffer(0L);
                        if (dequeueInputBuffer >= 0) {
                            chunk.buffer = buffers.codec.getInputBuffer(dequeueInputBuffer);
                            source.read(chunk);
                            // Flag 1 is BUFFER_FLAG_KEY_FRAME.
                            codec.queueInputBuffer(dequeueInputBuffer, chunk.buffer.position(), chunk.buffer.remaining(), chunk.timeUs,
                                    chunk.keyframe ? 1 : 0);
                        }
                    }
                }
                // Probing consumed samples, so the source is stopped and reset before its next
                // use.
                source.stopReading();
                source.reset();
                // The message reports which keys are present: width, height and frame-rate for
                // video, or channel-count and sample-rate for audio.
                if (!CodecUtils.isComplete(trackType, format)) {
                    String s = "Could not get a complete format! hasMimeType:" + format.containsKey("mime");
                    if (trackType != TrackType.VIDEO) {
                        if (trackType == TrackType.AUDIO) {
                            s = Strings.builderOf(Strings.builderOf(s, " hasChannels:").append(format.containsKey("channel-count"))
                                    .toString(), " hasSampleRate:").append(format.containsKey("sample-rate")).toString();
                        }
                    } else {
                        s = Strings.builderOf(Strings.builderOf(Strings.builderOf(s, " hasWidth:").append(format.containsKey("width")).toString(),
                                " hasHeight:").append(format.containsKey("height")).toString(), " hasFrameRate:")
                                .append(format.containsKey("frame-rate")).toString();
                    }
                    throw new RuntimeException(s);
                }
            }
            if (format != null) {
                arrayList.add(format);
            }
        }
        // No source has this track, so it is reported as ABSENT.
        if (arrayList.size() == 0) {
            return new Pair<>(new MediaFormat(), TrackStatus.ABSENT);
        }
        // For example, three sources with only two having audio throws here.
        if (arrayList.size() != list.size()) {
            throw new IllegalStateException(("Of all " + trackType + " sources, some have a " + trackType + " track, some don't.").toString());
        }
        // The strategy fills the output format in place; a null status fails the check with
        // NullPointerException.
        MediaFormat mediaFormat = new MediaFormat();
        TrackStatus createOutputFormat = strategy.createOutputFormat(arrayList, mediaFormat);
        Intrinsics.checkNotNullExpressionValue(createOutputFormat, "strategy.createOutputFormat(inputs, output)");
        return new Pair<>(mediaFormat, createOutputFormat);
    }

    /**
     * Only stores its arguments; videoSource is the one argument not null-checked.
     */
    public TrackSelection(CameraRepository cameraRepository, VideoSource videoSource, UseCaseConfigFactory useCaseConfigFactory, StreamSpecsCalculator streamSpecsCalculator) {
        Intrinsics.checkNotNullParameter(cameraRepository, "cameraRepository");
        Intrinsics.checkNotNullParameter(useCaseConfigFactory, "useCaseConfigFactory");
        Intrinsics.checkNotNullParameter(streamSpecsCalculator, "streamSpecsCalculator");
        this.trackLogger = cameraRepository;
        this.videoTrack = videoSource;
        this.audioTrack = useCaseConfigFactory;
        this.resolvedTracks = streamSpecsCalculator;
    }
}
