/*
 * Checks the a_2 helpers, which ask a list of ImageHeaderParser instances for the orientation (a)
 * and the image type (b from a stream, c from a ByteBuffer) and stop at the first answer that is
 * not unknown. Each list puts a recording parser that reads bytes and answers unknown ahead of
 * DefaultImageHeaderParser. A correct answer from the second parser therefore shows that the
 * stream or buffer was rewound after the first parser ran. The streams refuse mark, so the rewind
 * cannot rely on the caller's stream. Null inputs must give the unknown values without asking any
 * parser.
 */
package pluginsa;

import static org.junit.Assert.assertEquals;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.a_2;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Glide's header parsing (a_2) asks the parsers in order, the stream reset after each. */
@RunWith(RobolectricTestRunner.class)
public class PluginsAGlideHeaderTest {
    /**
     * The parsers borrow byte arrays from this pool, and one pool serves every call made by a test
     * instance.
     */
    private final ArrayPool pool = new LruArrayPool();

    /** A JPEG whose EXIF (big-endian TIFF) says orientation 6. */
    private static byte[] jpegWithOrientation6() {
        return new byte[] {
            (byte) 0xFF, (byte) 0xD8,
            (byte) 0xFF, (byte) 0xE1, 0x00, 0x22,
            'E', 'x', 'i', 'f', 0, 0,
            'M', 'M', 0x00, 0x2A, 0x00, 0x00, 0x00, 0x08,
            0x00, 0x01,
            0x01, 0x12, 0x00, 0x03, 0x00, 0x00, 0x00, 0x01, 0x00, 0x06, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00,
            (byte) 0xFF, (byte) 0xD9,
        };
    }

    /** A PNG signature and IHDR with colour type 6 (RGBA). */
    private static byte[] pngWithAlpha() {
        byte[] png = new byte[33];
        byte[] head = {(byte) 0x89, 'P', 'N', 'G', 0x0D, 0x0A, 0x1A, 0x0A, 0, 0, 0, 0x0D, 'I', 'H', 'D', 'R',
            0, 0, 0, 1, 0, 0, 0, 1, 8, 6};
        System.arraycopy(head, 0, png, 0, head.length);
        return png;
    }

    /** A stream without mark support, as a network or content stream is. */
    private static InputStream unmarkable(byte[] bytes) {
        return new FilterInputStream(new ByteArrayInputStream(bytes)) {
            // Only markSupported is overridden, so reads still come from the byte array, but any
            // caller that checks for mark support finds none.
            @Override public boolean markSupported() { return false; }
        };
    }

    /** A parser that knows nothing but reads (moves) the stream or buffer, and records that it was asked. */
    private static ImageHeaderParser reader(List<String> asked, String name) {
        return new ImageHeaderParser() {
            @Override public ImageType getType(InputStream is) throws IOException {
                asked.add(name);
                // Consuming eight bytes without rewinding means a later parser would see a shifted
                // stream unless a_2 resets it between parsers.
                is.read(new byte[8]);
                return ImageType.UNKNOWN;
            }
            @Override public ImageType getType(ByteBuffer bb) {
                asked.add(name);
                // Moving the position to the limit leaves no remaining bytes, so c must restore
                // the buffer position before it asks the next parser.
                bb.position(bb.limit());
                return ImageType.UNKNOWN;
            }
            @Override public int getOrientation(InputStream is, ArrayPool p) throws IOException {
                asked.add(name);
                is.read(new byte[8]);
                return ImageHeaderParser.UNKNOWN_ORIENTATION;
            }
            @Override public int getOrientation(ByteBuffer bb, ArrayPool p) {
                return ImageHeaderParser.UNKNOWN_ORIENTATION;
            }
        };
    }

    @Test
    public void orientationAndTypeComeFromTheParsersInOrderOnAResetStream() throws IOException {
        List<String> asked = new ArrayList<>();
        List<ImageHeaderParser> parsers = Arrays.asList(reader(asked, "first"), new DefaultImageHeaderParser(), reader(asked, "last"));

        // The orientation 6 comes from DefaultImageHeaderParser reading the EXIF block after
        // "first" has already consumed eight bytes.
        assertEquals(6, a_2.a(parsers, unmarkable(jpegWithOrientation6()), pool));
        assertEquals(ImageType.JPEG, a_2.b(parsers, unmarkable(jpegWithOrientation6()), pool));
        assertEquals(ImageType.PNG_A, a_2.b(parsers, unmarkable(pngWithAlpha()), pool));
        // This is the same check on the buffer path: c must still find PNG_A although the first
        // parser left the buffer at its limit.
        assertEquals(ImageType.PNG_A, a_2.c(parsers, ByteBuffer.wrap(pngWithAlpha())));
        // The first definite answer wins: the last parser is never asked.
        assertEquals(Arrays.asList("first", "first", "first", "first"), asked);
    }

    @Test
    public void noAnswerOrNoStreamGivesUnknown() throws IOException {
        List<String> asked = new ArrayList<>();
        List<ImageHeaderParser> parsers = Arrays.asList(reader(asked, "a"), reader(asked, "b"));
        // A plain ByteArrayInputStream is used here so the test can read from it afterwards and
        // see where it was left.
        InputStream stream = new ByteArrayInputStream(jpegWithOrientation6());

        assertEquals(ImageHeaderParser.UNKNOWN_ORIENTATION, a_2.a(parsers, stream, pool));
        // Neither parser answers and both read bytes, yet the next read still returns 0xFF, the
        // first byte of the array.
        assertEquals(0xFF, stream.read()); // the caller gets the stream back at its start
        // A null input short-circuits: this call and the two below return the unknown values and
        // add nothing to asked.
        assertEquals(ImageHeaderParser.UNKNOWN_ORIENTATION, a_2.a(parsers, null, pool));
        assertEquals(ImageType.UNKNOWN, a_2.b(parsers, null, pool));
        assertEquals(ImageType.UNKNOWN, a_2.c(parsers, null));
        // Only the orientation call above asked anything, and it asked both parsers once each, in
        // list order.
        assertEquals(Arrays.asList("a", "b"), asked);
    }
}
