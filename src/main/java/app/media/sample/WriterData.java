/*
 * Carries one sample to WriterStage. That is the buffer whose position-to-limit range gets
 * written, its time in microseconds, its MediaCodec flags, and a callback that WriterStage invokes
 * after writing to give the buffer back. Equality compares all four fields, including the callback
 * object, so two instances with the same bytes but different callbacks are unequal. ByteBuffer
 * equality compares remaining contents, so two distinct buffers holding the same remaining bytes
 * count as equal.
 */
package app.media.sample;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.nio.ByteBuffer;

import kotlin.Unit;

public final class WriterData {
    public final ByteBuffer buffer;
    public final int flags;
    public final Function0<Unit> release;
    public final long timeUs;

    public WriterData(ByteBuffer buffer, long timeUs, int flags, Function0<Unit> release) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        this.buffer = buffer;
        this.timeUs = timeUs;
        this.flags = flags;
        this.release = release;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof WriterData)) {
                return false;
            }
            WriterData other = (WriterData) obj;
            if (!Intrinsics.areEqual(this.buffer, other.buffer)) {
                return false;
            }
            if (this.timeUs != other.timeUs) {
                return false;
            }
            if (this.flags != other.flags) {
                return false;
            }
            return this.release.equals(other.release);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computed as ((buffer*31 + time)*31 + flags)*31 + release. For example, hashes 1, 0, 0, 0
        // give 29791.
        return this.release.hashCode() + ((Integer.hashCode(this.flags) + ((Long.hashCode(this.timeUs) + (this.buffer.hashCode() * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "WriterData(buffer=" + this.buffer + ", timeUs=" + this.timeUs + ", flags=" + this.flags + ", release=" + this.release + ")";
    }
}
