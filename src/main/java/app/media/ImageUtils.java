/*
 * Groups independent static helpers: flag-gated logging, creating a file's parent directories,
 * joining byte arrays with an int-overflow guard, copying and fully reading streams, wrapping a
 * new ImageReader in c0.b_2, merging g5.f_2 trees picked by language code, and XOR over arrays or
 * buffers. readAllBytes builds on copyStream, and xorBytes on xorBytesWithOffsets. The only shared
 * state is the debugLogging flag that logDebug reads. As a Firebase ComponentFactory, create
 * builds a RemoteModelManager from the container's registrations.
 */
package app.media;

import android.media.ImageReader;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Map;
import java.util.Set;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;
import com.google.mlkit.common.model.RemoteModelManager;

import kotlin.jvm.internal.Intrinsics;

public class ImageUtils implements ComponentFactory {

    /**
     * Volatile so a change made on one thread is seen by logDebug on others; it starts false, so
     * nothing is logged until it is set.
     */
    public static volatile boolean debugLogging;

    public static void logDebug(String message) {
        if (!debugLogging) return;
        Log.i("flutter_image_compress", String.valueOf(message));
    }

    public static void ensureParentDirectory(String targetPath) {
        File file = new File(targetPath);
        File parent = file.getParentFile();
        // Throws when the path has no parent component, for example a bare name such as "out.jpg".
        Intrinsics.checkNotNull(parent);
        if (!parent.exists()) {
            File parent2 = file.getParentFile();
            Intrinsics.checkNotNull(parent2);
            // mkdirs also creates missing ancestors; its boolean result is not checked, so a
            // failed creation throws nothing here.
            parent2.mkdirs();
        }
    }

    public static byte[] concatArrays(byte[]... arrays) throws GeneralSecurityException {
        int length = 0;
        for (var arr : arrays) {
            // The check runs before the addition so the int sum cannot wrap: with 2,000,000,000
            // bytes counted and a next array of 200,000,000, the limit 2,147,483,647 minus
            // 200,000,000 is 1,947,483,647, which is smaller, so it throws.
            if (length > Integer.MAX_VALUE - arr.length) {
                throw new GeneralSecurityException("exceeded size limit");
            }
            length += arr.length;
        }
        // The second pass copies the arrays in argument order; with no arguments the result is a
        // zero-length array.
        byte[] result = new byte[length];
        int pos = 0;
        for (var arr : arrays) {
            System.arraycopy(arr, 0, result, pos, arr.length);
            pos += arr.length;
        }
        return result;
    }

    public static long copyStream(InputStream input, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        long total = 0;
        // Only a negative read (end of stream) stops the loop; a zero-length read just repeats.
        // Neither stream is closed here.
        int read = input.read(buffer);
        while (read >= 0) {
            out.write(buffer, 0, read);
            total += read;
            read = input.read(buffer);
        }
        return total;
    }

    public static c0.b_2 createImageReader(int width, int height, int format, int maxImages) {
        ImageReader imageReader =
            ImageReader.newInstance(width, height, format, maxImages);
        return new c0.b_2(imageReader);
    }

    public static byte[] readAllBytes(InputStream in) throws IOException {
        // available() only sizes the initial buffer to at least 8192 bytes; copyStream still reads
        // until end of stream.
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(8192, in.available()));
        copyStream(in, out);
        byte[] byteArray = out.toByteArray();
        return byteArray;
    }

    /**
     * Clears the half-open range from startIndex up to but not including endIndex; nothing happens
     * when startIndex is at or past endIndex.
     */
    public static void fillNull(Object[] array, int startIndex, int endIndex) {
        while (startIndex < endIndex) {
            array[startIndex] = null;
            startIndex++;
        }
    }

    public static g5.f_2 mergeTrees(g5.f_2 tree,
                                    String[] fromLanguageCodes,
                                    Map<String, g5.f_2> treeMap) {
        // With no tree: null codes give null, one code returns the map entry itself (null if
        // absent), and several codes build a new tree. An empty code array leaves tree null, so
        // null is returned.
        if (tree == null) {
            if (fromLanguageCodes == null) {
                return null;
            }

            if (fromLanguageCodes.length == 1) {
                return treeMap.get(fromLanguageCodes[0]);
            }

            // For codes {"en","fr"} a fresh g5.f_2 receives a(...) with the en entry and then the
            // fr entry; a missing key passes null to a.
            if (fromLanguageCodes.length > 1) {
                tree = new g5.f_2();
                for (var code : fromLanguageCodes) {
                    tree.a(treeMap.get(code));
                }
            }

            return tree;
        }

        // With an existing tree, each code's entry is added to it in place; null or empty codes
        // return the tree unchanged.
        if (fromLanguageCodes != null && fromLanguageCodes.length == 1) {
            tree.a(treeMap.get(fromLanguageCodes[0]));
            return tree;
        }

        if (fromLanguageCodes != null && fromLanguageCodes.length > 1) {
            for (var code : fromLanguageCodes) {
                tree.a(treeMap.get(code));
            }
        }
        return tree;
    }

    public static byte[] xorBytes(byte[] x, byte[] y) {
        if (x.length != y.length) {
            throw new IllegalArgumentException("The lengths of x and y should match.");
        }
        return xorBytesWithOffsets(0, 0, x.length, x, y);
    }

    public static void xorBuffers(
        ByteBuffer result, ByteBuffer x, ByteBuffer y, int length) {
        // Every bound is checked before any get or put, so on failure no buffer position moves; on
        // success x, y and result each advance by length.
        if (length < 0 || x.remaining() < length || y.remaining() < length
            || result.remaining() < length) {
            throw new IllegalArgumentException(
                "That combination of buffers, offsets and length to xor result"
                    + " in out-of-bond accesses.");
        }
        for (int i = 0; i < length; i++) {
            result.put((byte) (x.get() ^ y.get()));
        }
    }

    public static byte[] xorBytesWithOffsets(
        int offsetX, int offsetY, int length, byte[] x, byte[] y) {
        // Written as subtraction so offset plus length cannot overflow: x of length 10, length 4
        // and offsetX 7 gives 6 < 7, which throws.
        if (length < 0 || x.length - length < offsetX || y.length - length < offsetY) {
            throw new IllegalArgumentException(
                "That combination of buffers, offsets and length to xor result"
                    + " in out-of-bond accesses.");
        }
        byte[] result = new byte[length];
        for (int i = 0; i < length; i++) {
            result[i] = (byte) (x[i + offsetX] ^ y[i + offsetY]);
        }
        return result;
    }

    @Override
    public Object create(ComponentContainer componentContainer) {
        // Collects every RemoteModelManagerRegistration provided in the container as a set and
        // passes it to the RemoteModelManager constructor.
        Set explicitDependencies = componentContainer.setOf(Qualified.unqualified(RemoteModelManager.RemoteModelManagerRegistration.class));
        return new RemoteModelManager(explicitDependencies);
    }
}
