/*
 * Abstract c0.w0_2 base; b casts itself to c0.f_2 and hands that object's c field to the listener.
 */
package app.media;

import android.graphics.Matrix;

public abstract class ImageTransform implements c0.w0_2 {
  @Override
  public final void b(l0.h_2.b_2 listener) {
    listener.d(((c0.f_2) this).c);
  }

  @Override
  public abstract int c();

  public abstract Matrix getTransformMatrix();
}
