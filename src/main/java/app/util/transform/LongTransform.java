/*
 * Maps a long value per transcoder track type; implementations receive the track type alongside
 * the value.
 */
package app.util.transform;

import com.otaliastudios.transcoder.common.TrackType;

public interface LongTransform {
   long apply(TrackType input, long value);
}
