package cd;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;

/**
 * Stand-in for the record plugin's raw PCM container: one track, samples appended to the file
 * at path, or handed back as bytes when path is null (stream mode).
 */
public final class RawContainer implements c_2 {
    private final String path;
    private FileOutputStream out;
    private boolean started;

    public RawContainer(String path) {
        this.path = path;
    }

    @Override public boolean a() {
        return path == null;
    }

    @Override public int c(MediaFormat format) {
        if (started) throw new IllegalStateException("Container already started");
        return 0;
    }

    @Override public void start() {
        if (started) throw new IllegalStateException("Container already started");
        started = true;
        if (path != null) {
            try {
                out = new FileOutputStream(path);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    @Override public void b(int trackIndex, ByteBuffer buffer, MediaCodec.BufferInfo info) throws IOException {
        if (!started) throw new IllegalStateException("Container not started");
        out.write(bytes(buffer, info));
    }

    @Override public byte[] d(int trackIndex, ByteBuffer buffer, MediaCodec.BufferInfo info) {
        if (!started) throw new IllegalStateException("Container not started");
        return bytes(buffer, info);
    }

    @Override public void stop() {
        if (!started) throw new IllegalStateException("Container not started");
        started = false;
        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            out = null;
        }
    }

    private static byte[] bytes(ByteBuffer buffer, MediaCodec.BufferInfo info) {
        byte[] data = new byte[info.size];
        ByteBuffer view = buffer.duplicate();
        view.position(info.offset);
        view.get(data);
        return data;
    }
}
