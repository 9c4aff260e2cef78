/*
 * Holds four untyped fields whose contents depend on the constructor used. The track constructor
 * resolves audio and video output formats from per-track source lists through the given
 * strategies. It stores statuses in videoTrack, formats in audioTrack, and only the transcoding
 * statuses in resolvedTracks. resolveTrack reads each source's format; when the format is
 * incomplete, it decodes samples until the codec reports a full format, then deinitializes and
 * reinitializes the source. The other constructor only stores camera collaborators in the same
 * four fields.
 */
package app.media;

import android.media.MediaCodec;
import android.media.MediaFormat;

import camera.CameraRepository;
import camera.UseCaseConfigFactory;

import codec.CodecUtils;

import com.otaliastudios.transcoder.common.TrackStatus;
import com.otaliastudios.transcoder.common.TrackType;
import com.otaliastudios.transcoder.internal.media.MediaCodecBuffers;
import com.otaliastudios.transcoder.internal.utils.Logger;
import com.otaliastudios.transcoder.internal.utils.TrackMap;
import com.otaliastudios.transcoder.internal.utils.TrackMapKt;
import com.otaliastudios.transcoder.source.DataSource;
import com.otaliastudios.transcoder.strategy.TrackStrategy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import usecase.StreamSpecsCalculator;

import video.VideoSource;

public final class TrackSelection {
    public final Object trackLogger;
    public final Object videoTrack;
    public final Object audioTrack;
    public final Object resolvedTracks;

    /**
     * Audio is resolved before video, and either call may decode samples and reinitialize sources,
     * so construction can block and throw a RuntimeException.
     */
    public TrackSelection(TrackMap<TrackStrategy> trackPair, TrackMap<? extends List<? extends DataSource>> mediaConfig) {
        this.trackLogger = new Logger("Tracks");
        Pair audioResult = resolveTrack(TrackType.AUDIO, (TrackStrategy) trackPair.getAudio(), mediaConfig.audioOrNull());
        MediaFormat mediaFormat = (MediaFormat) audioResult.getFirst();
        TrackStatus trackStatus = (TrackStatus) audioResult.getSecond();
        Pair videoResult = resolveTrack(TrackType.VIDEO, (TrackStrategy) trackPair.getVideo(), mediaConfig.videoOrNull());
        MediaFormat mediaFormat2 = (MediaFormat) videoResult.getFirst();
        TrackStatus trackStatus2 = (TrackStatus) videoResult.getSecond();
        // Both maps take their video entry first, then audio; videoTrack ends up holding statuses,
        // and audioTrack holds output formats.
        this.videoTrack = TrackMapKt.trackMapOf(trackStatus2, trackStatus);
        this.audioTrack = TrackMapKt.trackMapOf(mediaFormat2, mediaFormat);
        ((Logger) this.trackLogger).i("init: videoStatus=" + trackStatus2 + ", resolvedVideoStatus=" + ((TrackMap) this.videoTrack).getVideo() + ", videoFormat=" + mediaFormat2);
        ((Logger) this.trackLogger).i("init: audioStatus=" + trackStatus + ", resolvedAudioStatus=" + ((TrackMap) this.videoTrack).getAudio() + ", audioFormat=" + mediaFormat);
        // A status that is not transcoding becomes null, so resolvedTracks has a non-null entry
        // only for tracks that will be transcoded.
        TrackStatus obj = (TrackStatus) ((TrackMap) this.videoTrack).getVideo();
        if (!obj.isTranscoding()) {
            obj = null;
        }
        TrackStatus trackStatus3 = (TrackStatus) ((TrackMap) this.videoTrack).getAudio();
        if (!trackStatus3.isTranscoding()) {
            trackStatus3 = null;
        }
        this.resolvedTracks = TrackMapKt.trackMapOf(obj, trackStatus3);
    }

    /**
     * Returns the output format and status for one track type; an empty MediaFormat paired with
     * ABSENT means no source has that track.
     */
    public Pair<MediaFormat, TrackStatus> resolveTrack(TrackType trackType, TrackStrategy strategy, List<? extends DataSource> list) {
        ((Logger) this.trackLogger).i("resolveTrack(" + trackType + "), sources=" + (list == null ? null : Integer.valueOf(list.size())) + ", strategy=" + Reflection.getOrCreateKotlinClass(strategy.getClass()).getSimpleName());
        // A null list means this track type has no sources, so it is reported as absent without
        // consulting the strategy.
        if (list == null) {
            return new Pair<>(new MediaFormat(), TrackStatus.ABSENT);
        }
        ArrayList arrayList = new ArrayList();
        for (DataSource source : list) {
            MediaFormat format = source.getTrackFormat(trackType);
            // Sources without this track yield null and are skipped here, and the consistency
            // check below counts them.
            if (format != null && !CodecUtils.isComplete(trackType, format)) {
                // Decode samples until the codec reports a full output format.
                source.selectTrack(trackType);
                MediaCodec codec;
                try {
                    // A failure to create the decoder is rethrown unchecked and aborts the whole
                    // selection.
                    codec = MediaCodec.createDecoderByType(format.getString("mime"));
                    codec.configure(format, null, null, 0);
                } catch (IOException e) {
                    throw new RuntimeException("Can't decode this track", e);
                }
                codec.start();
                try {
                    MediaCodecBuffers buffers = new MediaCodecBuffers(codec);
                    MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                    DataSource.Chunk chunk = new DataSource.Chunk();
                    // Cleared so the loop keeps running until drainOutputFormat returns the
                    // decoder's output format.
                    format = null;
                    while (format == null) {
                        format = CodecUtils.drainOutputFormat(codec, buffers, info);
                        if (format == null) {
                            // Running out of samples before the format appears is treated as
                            // fatal.
                            if (!source.canReadTrack(trackType)) {
                                throw new RuntimeException("This should never happen!");
                            }
                            // A timeout of 0 polls without waiting; when no input buffer is free,
                            // the loop simply drains output again.
                            int dequeueInputBuffer = codec.dequeueInputBuffer(0L);
                            if (dequeueInputBuffer >= 0) {
                                chunk.buffer = buffers.getInputBuffer(dequeueInputBuffer);
                                source.readTrack(chunk);
                                // Keyframe chunks carry the key-frame flag; all other chunks are
                                // queued with no flags.
                                codec.queueInputBuffer(dequeueInputBuffer, chunk.buffer.position(), chunk.buffer.remaining(), chunk.timeUs,
                                        chunk.keyframe ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
                            }
                        }
                    }
                } finally {
                    // The codec is stopped and released even when decoding throws.
                    codec.stop();
                    codec.release();
                }
                // Releasing the track, then deinitializing and reinitializing the source, resets
                // it after the probing reads.
                source.releaseTrack(trackType);
                source.deinitialize();
                source.initialize();
                // The decoded format can still lack required keys; the message reports which
                // exist, so a video format without a frame rate shows hasFrameRate:false.
                if (!CodecUtils.isComplete(trackType, format)) {
                    String s = "Could not get a complete format! hasMimeType:" + format.containsKey("mime");
                    if (trackType != TrackType.VIDEO) {
                        if (trackType == TrackType.AUDIO) {
                            s = new StringBuilder(s).append(" hasChannels:").append(format.containsKey("channel-count"))
                                    .append(" hasSampleRate:").append(format.containsKey("sample-rate")).toString();
                        }
                    } else {
                        s = new StringBuilder(s).append(" hasWidth:").append(format.containsKey("width"))
                                .append(" hasHeight:").append(format.containsKey("height")).append(" hasFrameRate:")
                                .append(format.containsKey("frame-rate")).toString();
                    }
                    throw new RuntimeException(s);
                }
            }
            if (format != null) {
                arrayList.add(format);
            }
        }
        // When no source has the track, for example three sources that all lack audio, the track
        // is treated as absent rather than as an error.
        if (arrayList.size() == 0) {
            return new Pair<>(new MediaFormat(), TrackStatus.ABSENT);
        }
        // Mixed sources fail: with 3 sources and only 2 formats, the sizes differ and an
        // IllegalStateException is thrown.
        if (arrayList.size() != list.size()) {
            throw new IllegalStateException(("Of all " + trackType + " sources, some have a " + trackType + " track, some don't.").toString());
        }
        MediaFormat mediaFormat = new MediaFormat();
        // The strategy fills the fresh output format in place and returns the status, which the
        // next line requires to be non-null.
        TrackStatus createOutputFormat = strategy.createOutputFormat(arrayList, mediaFormat);
        Intrinsics.checkNotNullExpressionValue(createOutputFormat, "strategy.createOutputFormat(inputs, output)");
        return new Pair<>(mediaFormat, createOutputFormat);
    }

    /**
     * Stores the camera collaborators in the same four fields; videoSource is not null-checked,
     * unlike the other three arguments.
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
