/*
 * Holds five mutable fields, each null until assigned, enabled included because it is boxed.
 */
package app.codec;

public final class EncodingState {

  public WrappedValue holder;
  public Boolean enabled;
  public EncodingHeader header;
  public ImmutableArrayList first;
  public ImmutableArrayList second;
}
