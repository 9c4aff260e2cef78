package app.encoding;

import transport.Converter;

/**
 * Passes byte arrays through unchanged.
 */
public final class ByteArrayTransformer implements Converter {
  public static final ByteArrayTransformer INSTANCE = new ByteArrayTransformer();

  @Override
  public final Object apply(Object input) {
    // Non-byte[] input throws ClassCastException; null comes back as null.
    return (byte[]) input; // No transforming.
  }
}
