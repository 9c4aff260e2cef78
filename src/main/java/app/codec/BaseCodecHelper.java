/*
 * Extends CodecBase and adds no fields or methods of its own.
 */
package app.codec;

public class BaseCodecHelper extends CodecBase {}
