package app.audio3;

/**
 * Playback ring of 25 frames (48000 bytes, 500 ms of 48 kHz mono PCM16). Dart's writes go in as
 * they come; the playback thread takes whole 1920-byte frames. When a write does not fit, the
 * oldest bytes are dropped so latency stays bounded. Every access holds the ring's own lock.
 */
public final class AudioRingBuffer {
    public static final int CAPACITY = 48000;
    public static final int FRAME_BYTES = 1920;

    public final byte[] buffer = new byte[CAPACITY];
    public int readPos;
    public int writePos;
    public int available;
    public long underruns;
    public long overruns;
    public long totalWritten;
    public long totalRead;

    public synchronized void reset() {
        readPos = 0;
        writePos = 0;
        available = 0;
        underruns = 0;
        overruns = 0;
        totalWritten = 0;
        totalRead = 0;
    }

    public synchronized int readableBytes() {
        return available;
    }

    /** Queues len bytes of data; an overflow drops the oldest queued bytes and is counted. */
    public synchronized void writeFrame(int len, byte[] data) {
        int offset = 0;
        if (len > CAPACITY) {
            offset = len - CAPACITY;
            len = CAPACITY;
        }
        int free = CAPACITY - available;
        if (len > free) {
            int drop = len - free;
            readPos = (readPos + drop) % CAPACITY;
            available -= drop;
            overruns++;
        }
        int remaining = len;
        while (remaining > 0) {
            int chunk = Math.min(remaining, CAPACITY - writePos);
            System.arraycopy(data, offset, buffer, writePos, chunk);
            writePos = (writePos + chunk) % CAPACITY;
            offset += chunk;
            remaining -= chunk;
        }
        available += len;
        totalWritten += len;
    }

    /** The next whole frame, or null while fewer than FRAME_BYTES bytes are queued. */
    public synchronized byte[] readFrame() {
        if (available < FRAME_BYTES) {
            return null;
        }
        byte[] frame = new byte[FRAME_BYTES];
        int offset = 0;
        while (offset < FRAME_BYTES) {
            int chunk = Math.min(FRAME_BYTES - offset, CAPACITY - readPos);
            System.arraycopy(buffer, readPos, frame, offset, chunk);
            readPos = (readPos + chunk) % CAPACITY;
            offset += chunk;
        }
        available -= FRAME_BYTES;
        totalRead += FRAME_BYTES;
        return frame;
    }

    public synchronized void incrementUnderrun() {
        underruns++;
    }

    public synchronized long getUnderrunCount() {
        return underruns;
    }

    public synchronized long getOverflowCount() {
        return overruns;
    }
}
