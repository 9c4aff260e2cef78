/*
 * Pairs a transcoder DataSource.Chunk with an int id, with equality, hash and string form built
 * from both fields. ReaderStage changes the chunk's timeUs in place, so the object held here is
 * the one that gets rewritten.
 */
package app.media.sample;

import com.otaliastudios.transcoder.source.DataSource;
import kotlin.jvm.internal.Intrinsics;

public final class ReaderData {
    public final DataSource.Chunk chunk;
    public final int id;

    public ReaderData(DataSource.Chunk chunk, int id) {
        Intrinsics.checkNotNullParameter(chunk, "chunk");
        this.chunk = chunk;
        this.id = id;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReaderData)) {
            return false;
        }
        ReaderData other = (ReaderData) obj;
        if (!Intrinsics.areEqual(this.chunk, other.chunk)) {
            return false;
        }
        return this.id == other.id;
    }

    @Override
    public final int hashCode() {
        // Chunk hash times 31 plus id. For example, chunk hash 2 and id 5 give 67.
        return Integer.hashCode(this.id) + (this.chunk.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ReaderData(chunk=" + this.chunk + ", id=" + this.id + ")";
    }
}
