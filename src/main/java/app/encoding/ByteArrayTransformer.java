package app.encoding;

import com.google.android.datatransport.Transformer;

/**
 * Passes byte arrays through unchanged.
 */
public final class ByteArrayTransformer implements Transformer {
  public static final ByteArrayTransformer INSTANCE = new ByteArrayTransformer();

  @Override
  public final Object apply(Object input) {
    // Non-byte[] input throws ClassCastException; null comes back as null.
    return (byte[]) input; // No transforming.
  }
}
