package app.codec;

/**
 * Turns a log event into bytes: format 0 is JSON text, any other format protobuf.
 */
public interface EventSerializer {
    byte[] encodeBytes(int format);
}
