/*
 * Base for operations that complete through a Result, read call arguments by name, and turn into
 * or out of byte arrays through coded writer and reader hooks that subclasses override. Success
 * and error are passed on to whatever getResultHandler returns. getPartial sizes an array with
 * getSerializedSize and fills it through writeToBytes, which checks that writeTo used exactly that
 * room. parseFrom runs mergeFrom over a slice and rejects a leftover end-group tag, while
 * readFully calls readBytes repeatedly until the full count arrives.
 */
package app.accessibility;

import android.content.Intent;
import android.graphics.Path;
import android.service.notification.StatusBarNotification;
import android.view.View;

import cache.CacheHolder;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import push.compat.BasePacket;
import push.compat.CodedInputReader;
import push.compat.CodedOutputWriter;
import push.compat.ConnectionHolder;
import push.compat.FlagRegistry;
import push.compat.MalformedMessageException;
import push.compat.PacketHeader;
import push.compat.TransportException;

import androidx.core.util.Preconditions;

import decoder.InputBuffer;
import media.DecodedMetadata;

import functions.Function;
import kotlin.jvm.internal.Intrinsics;
import app.channel.Result;

/**
 * opCode picks the behaviour in getPartial (22) and toString (17); any other code takes the
 * default path. An operation a subclass does not implement throws AbstractMethodError, as the VM
 * did for the merged class.
 */
public abstract class SqlOperation implements Result {
    /**
     * Static and volatile, so it is shared by all instances and a write from one thread is visible
     * to the others.
     */
    public static volatile CacheHolder.Entry cache;

    public final int opCode;

    public SqlOperation(int op) {
        this.opCode = op;
    }

    /**
     * Returns 48 (0x30), or 10048 when the connection holder reports enabled; the getClass call
     * only fails fast if the registry instance is null.
     */
    public static int computeFlags() {
        FlagRegistry.Holder.instance.getClass();
        int flags;
        if (ConnectionHolder.Holder.instance.isEnabled()) {
            flags = 10000;
        } else {
            flags = 0;
        }
        flags += 0x30;
        return flags;
    }

    /**
     * Both arguments must be non-null; message "bad" with value 5 gives "bad value: 5".
     */
    public static String formatWithValue(Object value, String message) {
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(message, "message");
        return message + " value: " + value;
    }

    public byte[] getPartial() {
        switch (this.opCode) {
            case 22: {
                // The array is exactly getSerializedSize bytes long; the base method returns -1,
                // so a subclass must override it before opCode 22 can build an array.
                int size = getSerializedSize();
                byte[] bytes = new byte[size];
                int offset = 0;
                writeToBytes(bytes, offset, size);
                return bytes;
            }
            default:
                return null;
        }
    }

    /**
     * The unchecked cast lets any Throwable, checked ones included, leave a method that declares
     * none; the RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable ex) throws T {
        throw (T) ex;
    }

    public List callWithArguments(String name, List arguments) {
        throw new AbstractMethodError();
    }

    public Object takeResult() {
        throw new AbstractMethodError();
    }

    public DecodedMetadata decodeFromBuffer(InputBuffer request, ByteBuffer buffer) {
        throw new AbstractMethodError();
    }

    /**
     * The request's buffer must be non-null, array-backed, at position 0 and at array offset 0, or
     * checkArgument throws IllegalArgumentException before decoding.
     */
    public DecodedMetadata decodeBuffer(InputBuffer request) {
        ByteBuffer buffer = request.data;
        buffer.getClass();
        Preconditions.checkArgument(buffer.position() == 0 && buffer.hasArray() && buffer.arrayOffset() == 0);
        return decodeFromBuffer(request, buffer);
    }

    public boolean isCancelled() {
        throw new AbstractMethodError();
    }

    public <T> T getArgument(String name) {
        throw new AbstractMethodError();
    }

    public boolean hasTransactionId() {
        throw new AbstractMethodError();
    }

    /**
     * True only when the "noResult" argument equals Boolean.TRUE; null or any other value gives
     * false.
     */
    public boolean isNoResult() {
        return Boolean.TRUE.equals(getArgument("noResult"));
    }

    public String getMethodName() {
        throw new AbstractMethodError();
    }

    public Result getResultHandler() {
        throw new AbstractMethodError();
    }

    @Override
    public void error(Object obj, String str) {
        getResultHandler().error(obj, str);
    }

    @Override
    public void success(Object obj) {
        getResultHandler().success(obj);
    }

    @Override
    public String toString() {
        switch (this.opCode) {
            case 17:
                // For example, method "execute", sql "SELECT 1" and an empty list give "execute
                // SELECT 1 []".
                return getMethodName() + " " + ((String) getArgument("sql")) + " " + ((List) getArgument("arguments"));
            default:
                return super.toString();
        }
    }

    public int getStatusCode() {
        throw new AbstractMethodError();
    }

    public boolean isCompleted() {
        throw new AbstractMethodError();
    }

    /**
     * A null packet gives false; otherwise the header needs both type 10 and ready set.
     */
    public static boolean isTerminalPacket(BasePacket packet) {
        if (packet != null) {
            PacketHeader basePacketHeader = packet.header;
            if (basePacketHeader.type == 10 && basePacketHeader.ready) {
                return true;
            }
        }
        return false;
    }

    public int getMinimumSize() {
        return 0;
    }

    public SqlOperation withHandler(String name, Function handler) {
        throw new AbstractMethodError();
    }

    public boolean isEnabled() {
        throw new AbstractMethodError();
    }

    public boolean matchesNotification(StatusBarNotification sbn) {
        throw new AbstractMethodError();
    }

    public Path buildPath(float from, float to, float from2, float to2) {
        throw new AbstractMethodError();
    }

    public View getViewAt(int index) {
        throw new AbstractMethodError();
    }

    public int readBytes(byte[] bs, int offset, int length) throws TransportException {
        throw new AbstractMethodError();
    }

    /**
     * readBytes may return fewer bytes than asked, so each pass requests the remainder at offset
     * i. With length 10, reads of 6 then 4 return 10; reads of 6 then 0 throw, reporting 10
     * requested and 6 received.
     */
    public int readFully(int length, byte[] bArr) throws TransportException {
        int i = 0;
        while (i < length) {
            int read = readBytes(bArr, i, length - i);
            if (read <= 0) {
                throw new TransportException(CmacKeyParser.joinNumbers("Cannot read. Remote side has closed. Tried to read ", length, " bytes, but only got ", i, " bytes."));
            }
            i += read;
        }
        return i;
    }

    public String getName() {
        throw new AbstractMethodError();
    }

    public Object handleActivityResult(Intent data, int requestCode) {
        throw new AbstractMethodError();
    }

    public void onStep(int step) {
    }

    public void parseFrom(byte[] bs, int offset, int length) {
        // The checked parse exception is rethrown without being declared.
        try {
            try {
                CodedInputReader cis = new CodedInputReader(bs, offset, length);
                mergeFrom(cis);
                // A nonzero lastTag after mergeFrom means the slice held an end-group tag that was
                // not expected, so the input is rejected as malformed.
                if (cis.lastTag != 0) {
                    throw new MalformedMessageException("Protocol message end-group tag did not match expected tag.");
                }
            } catch (MalformedMessageException pe) {
                // Rethrown unchanged so that a malformed-input error keeps its own type rather
                // than becoming the generic RuntimeException below.
                throw pe;
            } catch (IOException e) {
                throw new RuntimeException("Reading from a byte array threw an IOException (should never happen).");
            }
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    public int getSerializedSize() {
        return -1;
    }

    public void readFromBytes(byte[] bytes, int position, int limit) {
        throw new AbstractMethodError();
    }

    public SqlOperation mergeFrom(CodedInputReader cis) throws IOException {
        throw new AbstractMethodError();
    }

    public void writeTo(CodedOutputWriter cos) throws IOException {
        throw new AbstractMethodError();
    }

    /**
     * The writer is bounded to length bytes from offset; if writeTo leaves room unused (say 5 of 8
     * bytes written), IllegalStateException follows, and any IOException is wrapped as unchecked.
     */
    public void writeToBytes(byte[] bytes, int offset, int length) {
        try {
            CodedOutputWriter cos = new CodedOutputWriter(bytes, offset, length);
            writeTo(cos);
            if (cos.limit - cos.position != 0) {
                throw new IllegalStateException("Did not write as much data as expected.");
            }
        } catch (IOException e) {
            throw new RuntimeException("Serializing to a byte array threw an IOException (should never happen).");
        }
    }

    public String describeNode(int depth, ArrayList nodes, boolean isForward) {
        throw new AbstractMethodError();
    }
}
