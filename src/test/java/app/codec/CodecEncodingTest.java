/*
 * Builds one log event record and encodes it with ByteEncoder, whose encodeBytes argument picks
 * the output: 0 gives JSON and 1 gives protobuf. Both outputs are compared with exact expected
 * text or bytes. A part with no registered encoder must fail either format with an
 * EncodingException whose message names its class.
 */
package app.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.firebase.encoders.EncodingException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ByteEncoder writes a log event as JSON and as protobuf. */
@RunWith(RobolectricTestRunner.class)
public class CodecEncodingTest {

    /**
     * Shared event: error code 5, plus a histogram of three events whose stats hold min 2 and max
     * 9; extras stays unset.
     */
    private static RecordBuilder event() {
        LatencyStats stats = new LatencyStats();
        stats.min = 2L;
        stats.max = 9L;
        ResultHolder histogram = new ResultHolder();
        histogram.size = 3;
        histogram.payload = new LatencyRecord(stats);
        RecordBuilder builder = new RecordBuilder();
        builder.errorCode = new ErrorCodeRecord(5);
        builder.histogram = new ExtendedConfig(histogram);
        return builder;
    }

    @Test
    public void formatZeroWritesJson() {
        String json = new String(new ByteEncoder(event(), 0).encodeBytes(0), StandardCharsets.UTF_8);
        assertEquals("{\"sessionInfo\":{\"flagA\":false,\"flagC\":true},\"errorCode\":{\"errorCode\":5},"
                + "\"histogram\":{\"eventCount\":3,\"inferenceDurationStats\":{\"min\":2,\"max\":9}}}", json);
    }

    @Test
    public void otherFormatsWriteProtobuf() {
        // Any format other than 0 selects protobuf, and 1 is used here.
        byte[] bytes = new ByteEncoder(event(), 0).encodeBytes(1);
        // sessionInfo holds only false flags, so it is left out; errorCode (tag 5) holds 5 under
        // tag 1; histogram (tag 6): eventCount 3 (tag 2), then the stats (tag 3): min 2 (tag 1),
        // max 9 (tag 5)
        assertEquals(Arrays.toString(new byte[] {0x2a, 0x02, 0x08, 0x05,
                0x32, 0x08, 0x10, 0x03, 0x1a, 0x04, 0x08, 0x02, 0x28, 0x09}), Arrays.toString(bytes));
    }

    @Test
    public void partWithoutEncoderFailsTheEncoding() {
        RecordBuilder builder = event();
        // Setting extras adds a part the encoder cannot handle; each format gets a fresh
        // ByteEncoder.
        builder.extras = new ExtrasRecord();
        EncodingException json = assertThrows(EncodingException.class, () -> new ByteEncoder(builder, 0).encodeBytes(0));
        assertTrue(json.getMessage(), json.getMessage().contains("ExtrasRecord"));
        EncodingException proto = assertThrows(EncodingException.class, () -> new ByteEncoder(builder, 0).encodeBytes(1));
        assertTrue(proto.getMessage(), proto.getMessage().contains("ExtrasRecord"));
    }
}
