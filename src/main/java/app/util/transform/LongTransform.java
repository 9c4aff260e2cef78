package app.util.transform;

import sd.TransformInput;

/**
 * Maps a long value, with the TransformInput available as context.
 */
public interface LongTransform {
   long apply(TransformInput input, long value);
}
