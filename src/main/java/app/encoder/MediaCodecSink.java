/*
 * Feeds raw byte chunks to an encoder taken from the registry. Each chunk is stamped with a
 * presentation time derived from how many frames were written before it. start registers the
 * format to get a track index and then starts the encoder; write does nothing before start or
 * after stop. When encoder.a() is true, the encoder returns encoded bytes that go to the callback;
 * otherwise it keeps the data itself.
 */
package app.encoder;

import ad.e_2;

import android.media.MediaCodec;
import android.media.MediaFormat;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class MediaCodecSink implements EncoderSink
{
    public MediaCodecSink(e_2 encodeJob, fd.e_2 mediaCodecRegistry, MediaFormat mediaFormat,
                   EncoderCallback encoderCallback) throws IOException, IllegalAccessException
    {
        Intrinsics.checkNotNullParameter(mediaFormat, "mediaFormat");
        this.format = mediaFormat;
        this.callback = encoderCallback;
        this.bufferInfo = new MediaCodec.BufferInfo();
        // Stays -1 until start stores the index returned by encoder.c.
        this.trackIndex = -1;
        this.encoder = mediaCodecRegistry.d(encodeJob.a);
        this.frameSize = mediaFormat.getInteger("x-frame-size-in-bytes");
        this.sampleRate = mediaFormat.getInteger("sample-rate");
    }
    public final cd.c_2 encoder;
    public final EncoderCallback callback;
    public final MediaFormat format;
    public final MediaCodec.BufferInfo bufferInfo;
    public final int frameSize;
    public final int sampleRate;
    public long frameCount;
    public boolean started;
    public int trackIndex;

    @Override
    public final void write(byte[] bytes) throws Exception
    {
        if (!this.started)
            return;

        java.nio.ByteBuffer buffer = java.nio.ByteBuffer.wrap(bytes);
        // Integer division: with frameSize 4, a 4098-byte chunk counts as 1024 frames and the 2
        // extra bytes add no time.
        int numFrames = buffer.remaining() / this.frameSize;
        this.bufferInfo.offset = buffer.position();
        this.bufferInfo.size = buffer.limit();
        // frameCount is long, so the product is computed in long: 2048 frames at 48000 Hz give
        // 42666 microseconds.
        this.bufferInfo.presentationTimeUs = this.frameCount * 1000000 / this.sampleRate;

        // The encoder either hands the written bytes back or keeps them itself
        if (this.encoder.a()) {
            byte[] encoded = this.encoder.d(this.trackIndex, buffer, this.bufferInfo);
            this.callback.onData(encoded);
        } else {
            this.encoder.b(this.trackIndex, buffer, this.bufferInfo);
        }

        this.frameCount += numFrames;
    }

    @Override public void start()
    {
        if (this.started)
            return;
        int index = this.encoder.c(this.format);
        this.trackIndex = index;
        this.encoder.start();
        // started is set only after encoder.start returns, so a throwing start leaves it false and
        // start can be called again.
        this.started = true;
    }

    @Override public void stop()
    {
        if (!this.started)
            return;
        this.started = false;
        this.encoder.stop();
    }
}
