/*
 * Encodes and decodes a message in protobuf wire format with four optional scalar fields and a
 * repeated string list. A has-flag on each scalar marks whether it is present. getSerializedSize
 * adds up the encoded length and stores it in cachedSize, and getStatusCode returns that stored
 * value, computing it first if it is still unset. readFields and mergeFrom parse tagged fields
 * into this object, and writeTo emits them in field-number order.
 */
package push.compat;

import app.accessibility.SqlOperation;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PushRequest extends SqlOperation {
    /**
     * Each has-flag decides whether its field is written and counted, so setting a value without
     * its flag leaves that value out of the encoding.
     */
    public boolean hasSequence;
    public boolean hasEnabled;
    public boolean hasInterval;
    public boolean hasForced;
    public int sequence = 0;
    public boolean enabled = false;
    public int interval = 0;
    public boolean forced = false;
    /**
     * Starts as the shared immutable empty list, and readFields swaps in an ArrayList before the
     * first add, so code that appends directly must assign a mutable list first.
     */
    public List<String> tags = Collections.EMPTY_LIST;

    public PushRequest() {
        super(22);
    }

    @Override
    public final int getSerializedSize() {
        boolean hasSequence = this.hasSequence;
        int size = 0;
        if (hasSequence) {
            int sequence = this.sequence;
            // Example: a sequence of 300 costs one tag byte plus a two-byte varint, so 3 bytes.
            int tagSize = CodedOutputWriter.computeTagSize(1);
            int valueSize = CodedOutputWriter.computeRawVarint32Size(sequence);
            size += tagSize + valueSize;
        }
        if (this.hasEnabled) {
            // A boolean takes one byte after its tag, which matches the writeRawByte call in
            // writeTo.
            size += CodedOutputWriter.computeTagSize(2) + 1;
        }
        if (this.hasInterval) {
            int interval = this.interval;
            size += CodedOutputWriter.computeInt32Size(3, interval);
        }
        if (this.hasForced) {
            size += CodedOutputWriter.computeTagSize(4) + 1;
        }
        int tagSize = 0;
        for (String tag : this.tags) {
            try {
                byte[] bytes = tag.getBytes("UTF-8");
                // Each string costs its UTF-8 length prefix plus its bytes, so "ab" is 1 + 2
                // bytes; the field tag byte is added at the return.
                tagSize += CodedOutputWriter.computeRawVarint32Size(bytes.length) + bytes.length;
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException("UTF-8 not supported.");
            }
        }
        // each string also carries a one-byte field tag
        return cachedSize = this.tags.size() + (size + tagSize);
    }

    public final void readFields(CodedInputReader codedInputStreamMicro) throws IOException {
        while (true) {
            // Each tag is the field number shifted left by three, OR the wire type: 8, 16, 24 and
            // 32 are fields 1 to 4 as varints, 42 is field 5 length-delimited, and 0 marks the end
            // of input.
            int tag = codedInputStreamMicro.readTag();
            if (tag == 0) {
                return;
            }
            if (tag == 8) {
                this.sequence = codedInputStreamMicro.readRawVarint32();
                this.hasSequence = true;
            } else if (tag == 16) {
                // Any nonzero varint reads as true.
                boolean enabled = codedInputStreamMicro.readRawVarint32() != 0;
                this.hasEnabled = true;
                this.enabled = enabled;
            } else if (tag == 24) {
                this.interval = codedInputStreamMicro.readRawVarint32();
                this.hasInterval = true;
            } else if (tag == 32) {
                boolean forced = codedInputStreamMicro.readRawVarint32() != 0;
                this.hasForced = true;
                this.forced = forced;
            } else if (tag == 42) {
                String str = codedInputStreamMicro.readString();
                if (this.tags.isEmpty()) {
                    this.tags = new ArrayList();
                }
                this.tags.add(str);
            } else {
                // Unknown fields are skipped, and when skipField returns false, parsing stops and
                // keeps the fields read so far.
                if (!codedInputStreamMicro.skipField(tag)) {
                    return;
                }
            }
        }
    }

    @Override
    public final SqlOperation mergeFrom(CodedInputReader codedInputStreamMicro) throws IOException {
        // Merges into the current values: scalars are overwritten and strings are appended to
        // tags.
        readFields(codedInputStreamMicro);
        return this;
    }

    @Override
    public final int getStatusCode() {
        // Computes the size only while cachedSize is still -1, so later field changes are not
        // reflected until getSerializedSize runs again.
        if (cachedSize < 0) {
            getSerializedSize();
        }
        return cachedSize;
    }

    // -1 until the serialized size has been computed
    public int cachedSize = -1;

    @Override
    public final void writeTo(CodedOutputWriter codedOutputStreamMicro) throws IOException {
        if (this.hasSequence) {
            int sequence = this.sequence;
            // Wire type 0 is varint, and the bytes written here must agree with the sizes counted
            // in getSerializedSize.
            codedOutputStreamMicro.writeTag(1, 0);
            codedOutputStreamMicro.writeRawVarint32(sequence);
        }
        if (this.hasEnabled) {
            boolean enabled = this.enabled;
            codedOutputStreamMicro.writeTag(2, 0);
            codedOutputStreamMicro.writeRawByte(enabled ? 1 : 0);
        }
        if (this.hasInterval) {
            int interval = this.interval;
            codedOutputStreamMicro.writeInt32(3, interval);
        }
        if (this.hasForced) {
            boolean forced = this.forced;
            codedOutputStreamMicro.writeTag(4, 0);
            codedOutputStreamMicro.writeRawByte(forced ? 1 : 0);
        }
        for (String tag : this.tags) {
            // Writes one tagged field per element, so an empty list writes nothing.
            codedOutputStreamMicro.writeString(5, tag);
        }
    }
}
