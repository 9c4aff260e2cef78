package app.codec;

/**
 * A value the logger and the barcode backend hold statically; nothing of it is read.
 */
public final class Payload {
}
