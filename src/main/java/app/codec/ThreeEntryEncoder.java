package app.codec;

import androidx.lifecycle.e0_2;
import encoders.Callback;
import unnamed.Descriptors;

public final class ThreeEntryEncoder implements Callback {
  /**
   * Shared instance; the class holds no state.
   */
  public static final ThreeEntryEncoder INSTANCE = new ThreeEntryEncoder();

  static {
    // Class-load step: one descriptor per tag 1, 2, 3, scope DEFAULT.
    Descriptors.create(e0_2.l(Marker.class, new ComponentBinding(1, ComponentScope.DEFAULT)));
    Descriptors.create(e0_2.l(Marker.class, new ComponentBinding(2, ComponentScope.DEFAULT)));
    Descriptors.create(e0_2.l(Marker.class, new ComponentBinding(3, ComponentScope.DEFAULT)));
  }

  @Override
  public final void encode(Object on, Object or) {
    ThreeEntryRecord threeEntryRecord = (ThreeEntryRecord) on;
    throw null;
  }
}
