/*
 * The terminal sink of the pipeline. It writes each sample of one track to a DataSink and forwards
 * format changes to that sink's track format. Each write builds MediaCodec buffer info from the
 * sample, adds end-of-stream on a Done state, hands it to the sink, then runs the sample's release
 * callback. It returns Active or Done with Unit, matching the input state. It has no next stage
 * and holds nothing of its own to release.
 */
package app.media.sample;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.otaliastudios.transcoder.common.TrackType;
import com.otaliastudios.transcoder.internal.utils.Logger;
import com.otaliastudios.transcoder.sink.DataSink;
import app.media.pipeline.Sink;
import app.media.pipeline.Stage;
import app.media.pipeline.StageState;
import kotlin.jvm.internal.Intrinsics;

import java.nio.ByteBuffer;

import kotlin.Unit;

public final class WriterStage implements Sink, FormatListener {
    /**
     * A single instance is overwritten on every write, so its values hold only until the next
     * call.
     */
    public final MediaCodec.BufferInfo bufferInfo;
    public final Logger logger;
    public final DataSink writer;
    public final WriterStage self;
    public final TrackType track;

    public WriterStage(DataSink writer, TrackType track) {
        Intrinsics.checkNotNullParameter(track, "track");
        this.writer = writer;
        this.track = track;
        this.self = this;
        this.logger = new Logger("Writer");
        this.bufferInfo = new MediaCodec.BufferInfo();
    }

    @Override // app.media.pipeline.Sink
    public final StageState write(StageState.Active state, boolean z) {
        Intrinsics.checkNotNullParameter(state, "state");
        WriterData writerData = (WriterData) state.value;
        ByteBuffer byteBuffer = writerData.buffer;
        long j = writerData.timeUs;
        int i = writerData.flags;
        boolean z2 = state instanceof StageState.Done;
        // Offset and size come from the buffer's position and remaining bytes. For example,
        // position 16 and limit 116 give offset 16 and size 100.
        int offset = byteBuffer.position();
        int size = byteBuffer.remaining();
        // On the last state bit 4 (end of stream) is added to the flags, and every other bit is kept.
        if (z2) {
            i |= MediaCodec.BUFFER_FLAG_END_OF_STREAM;
        }
        this.bufferInfo.set(offset, size, j, i);

        this.writer.writeTrack(this.track, byteBuffer, this.bufferInfo);

        // The callback runs only after writeTrack returns. If writeTrack throws, the buffer is not
        // given back.
        writerData.release.invoke();
        if (z2) {
            return new StageState.Done<>(Unit.INSTANCE);
        }
        return new StageState.Active<>(Unit.INSTANCE);
    }

    @Override
    public final void setNext(Stage next) {
        Intrinsics.checkNotNullParameter(next, "next");
    }

    @Override // app.media.sample.FormatListener
    public final void onFormatChanged(MediaFormat format) {
        String message = "handleFormat(" + format + ")";
        this.logger.i(message);
        this.writer.setTrackFormat(this.track, format);
    }

    @Override // app.media.pipeline.Stage
    public final Stage getSelf() {
        return this.self;
    }

    /**
     * Does nothing. The DataSink is left open.
     */
    @Override // app.media.pipeline.Stage
    public final void release() {
    }
}
