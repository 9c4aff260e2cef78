/*
 * LongTransform that returns the value unchanged for every track type.
 */
package app.util.transform;

import com.otaliastudios.transcoder.common.TrackType;

public final class IdentityLongTransform implements LongTransform {
   @Override
   public final long apply(TrackType input, long value) {
      return value;
   }
}
