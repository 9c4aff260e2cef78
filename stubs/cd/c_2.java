package cd;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Stand-in for the record plugin's container writer (served by no registry): a() tells stream
 * mode, b writes a sample to the container, c adds a track and returns its index, d returns the
 * bytes of a sample in stream mode.
 */
public interface c_2 {
    boolean a();

    void b(int trackIndex, ByteBuffer buffer, MediaCodec.BufferInfo info) throws IOException;

    int c(MediaFormat format);

    byte[] d(int trackIndex, ByteBuffer buffer, MediaCodec.BufferInfo info);

    void start();

    void stop();
}
