/*
 * Declares only equals and hashCode overrides and holds no fields.
 */
package app.codec;

public final class LabelOptions {

  @Override
  public final boolean equals(Object delegate) {
    throw null;
  }

  @Override
  public final int hashCode() {
    throw null;
  }
}
