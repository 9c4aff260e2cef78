package app.util.transform;

import sd.TransformInput;

/**
 * LongTransform that ignores the input and returns the value unchanged.
 */
public final class IdentityLongTransform implements LongTransform {
   @Override
   public final long apply(TransformInput input, long value) {
      return value;
   }
}
