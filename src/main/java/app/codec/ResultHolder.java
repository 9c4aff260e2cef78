/*
 * Mutable holder for a header, a payload and a size; all three start out null.
 */
package app.codec;

public final class ResultHolder {
  public ConfigState header;
  public LatencyRecord payload;
  public Integer size;
}
