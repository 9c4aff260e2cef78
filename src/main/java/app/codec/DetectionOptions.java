/*
 * Immutable detection settings copied from a ValueHolder: mode comes from its first slot and
 * number from its second. equals and hashCode each cover four slots, and the last two are always
 * null, so equal objects get equal hashes.
 */
package app.codec;

import config.ValueHolder;

import java.util.Arrays;

public final class DetectionOptions {
  public final DetectionMode mode;
  public final Integer number;
  
  public DetectionOptions(ValueHolder builder) {
    mode = (DetectionMode)builder.first;
    number = (Integer)builder.second;
  }

  @Override
  public final boolean equals(Object object) {
    if (object == this) {
      return true;
    } else if (object instanceof DetectionOptions) {
      return java.util.Objects.equals(mode, ((DetectionOptions)object).mode) && java.util.Objects.equals(number, ((DetectionOptions)object).number) && java.util.Objects.equals((Object)null, (Object)null) && java.util.Objects.equals((Object)null, (Object)null);
    } else {
      return false;
    }
  }

  @Override
  public final int hashCode() {
    // Arrays.hashCode over {mode, number, null, null}; each null slot adds 0 to the running value.
    Object[] ref = new Object[4];

    ref[0] = mode;
    ref[1] = number;
    ref[2] = null;
    ref[3] = null;
    return Arrays.hashCode(ref);
  }
}
