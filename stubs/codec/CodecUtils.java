package codec;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.otaliastudios.transcoder.common.TrackType;
import com.otaliastudios.transcoder.internal.media.MediaCodecBuffers;

/**
 * Stand-in for the transcoder's format-probe helpers (private inside the served
 * MediaFormatProvider): whether a format has all keys a track needs, and one drain step of a
 * probing decoder.
 */
public final class CodecUtils {
    private CodecUtils() {
    }

    /** Video needs mime, width, height and frame-rate; audio needs mime, channel-count and sample-rate. */
    public static boolean isComplete(TrackType type, MediaFormat format) {
        if (!format.containsKey(MediaFormat.KEY_MIME)) return false;
        if (type == TrackType.VIDEO) {
            return format.containsKey(MediaFormat.KEY_WIDTH) && format.containsKey(MediaFormat.KEY_HEIGHT)
                    && format.containsKey(MediaFormat.KEY_FRAME_RATE);
        }
        return format.containsKey(MediaFormat.KEY_CHANNEL_COUNT) && format.containsKey(MediaFormat.KEY_SAMPLE_RATE);
    }

    /** Returns the decoder's output format once it reports one, else releases any output buffer and returns null. */
    public static MediaFormat drainOutputFormat(MediaCodec codec, MediaCodecBuffers buffers, MediaCodec.BufferInfo info) {
        int result = codec.dequeueOutputBuffer(info, 0L);
        if (result == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            return codec.getOutputFormat();
        }
        if (result == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
            buffers.onOutputBuffersChanged();
        } else if (result >= 0) {
            codec.releaseOutputBuffer(result, false);
        }
        return null;
    }
}
