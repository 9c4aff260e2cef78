package app.codec;

import androidx.lifecycle.e0_2;
import encoders.Callback;
import unnamed.Descriptors;

public final class FiveEntryEncoderB implements Callback {
  /**
   * Shared instance; the class holds no state.
   */
  public static final FiveEntryEncoderB INSTANCE = new FiveEntryEncoderB();

  static {
    // Runs once at class load: descriptors for tags 1 to 5, DEFAULT scope.
    Descriptors.create(e0_2.l(Marker.class, new ComponentBinding(1, ComponentScope.DEFAULT)));
    Descriptors.create(e0_2.l(Marker.class, new ComponentBinding(2, ComponentScope.DEFAULT)));
    Descriptors.create(e0_2.l(Marker.class, new ComponentBinding(3, ComponentScope.DEFAULT)));
    Descriptors.create(e0_2.l(Marker.class, new ComponentBinding(4, ComponentScope.DEFAULT)));
    Descriptors.create(e0_2.l(Marker.class, new ComponentBinding(5, ComponentScope.DEFAULT)));
  }

  @Override
  public final void encode(Object on, Object or) {
    OpaqueKey2 opaqueKey2 = (OpaqueKey2) on;
    throw null;
  }
}
