/*
 * Declares no state, and its equals and hashCode both throw NullPointerException.
 */
package app.codec;

public final class EmptyHolderG {

  @Override
  public final boolean equals(Object obj) {
    throw null;
  }

  @Override
  public final int hashCode() {
    throw null;
  }
}
