package app.codec;

/**
 * Instances can be neither compared nor hashed, so using one as a map key throws.
 */
public final class UnsupportedEquality {
  /** Always throws {@link NullPointerException}. */
  @Override
  public final boolean equals(
      Object o) {
    throw null;
  }

  /** Always throws {@link NullPointerException}. */
  @Override
  public final int hashCode() {
    throw null;
  }
}
