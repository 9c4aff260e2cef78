package app.codec;

/**
 * Base of BaseCodecHelper; it adds nothing.
 */
public class CodecBase {
}
