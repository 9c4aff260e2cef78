/*
 * Asks a list of image header parsers in turn for an image's orientation or type and returns the
 * first definite answer. a reads orientation from a stream, b reads the type from a stream and c
 * reads the type from a ByteBuffer. Each one resets its input after every parser, so the next
 * parser starts from the same place.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import com.bumptech.glide.util.ByteBufferUtil;

public final class a_2 {
    public static int a(List<ImageHeaderParser> parsers, InputStream is,
            ArrayPool byteArrayPool) throws IOException {
        if (is == null) return -1;
        // Reset needs mark support, so other streams are wrapped in a buffered stream that borrows
        // arrays from the pool; from here on the wrapper is what gets read.
        if (!is.markSupported()) is = new RecyclableBufferedInputStream(is, byteArrayPool);
        // 5 MiB mark limit
        is.mark(5242880);
        //noinspection ForLoopReplaceableByForEach
        for (int i = 0, size = parsers.size(); i < size; i++) {
            // An indexed loop with a cached size walks the list without creating an iterator; an
            // empty list falls straight through to -1.
            ImageHeaderParser parser = parsers.get(i);
            try {
                int orientation = parser.getOrientation(is, byteArrayPool);
                if (orientation != -1) {
                    return orientation;
                }
            } finally {
                // Runs whether the parser returns a value, returns -1 or throws, so each parser
                // reads from the mark; a parser reading past the 5 MiB limit can make reset throw
                // IOException. With parsers answering -1 then 90, the second reads from the start
                // and 90 is returned.
                is.reset();
            }
        }

        return -1;
    }

    public static ImageType b(List<ImageHeaderParser> parsers,
            InputStream is, ArrayPool byteArrayPool) throws IOException {
        if (is == null) return ImageType.UNKNOWN;
        if (!is.markSupported()) is = new RecyclableBufferedInputStream(is, byteArrayPool);
        // 5 MiB mark limit
        is.mark(5242880);
        //noinspection ForLoopReplaceableByForEach
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                ImageType type = parser.getType(is);
                if (type != ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                is.reset();
            }
        }

        return ImageType.UNKNOWN;
    }

    public static ImageType c(List<ImageHeaderParser> parsers,
            ByteBuffer buffer) throws IOException {
        if (buffer == null) return ImageType.UNKNOWN;
        //noinspection ForLoopReplaceableByForEach
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                ImageType type = parser.getType(buffer);
                if (type != ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                // Puts the buffer back at its start before the next parser runs or the method
                // returns.
                ByteBufferUtil.rewind(buffer);
            }
        }

        return ImageType.UNKNOWN;
    }
}
