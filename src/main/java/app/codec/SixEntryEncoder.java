package app.codec;

import androidx.lifecycle.e0_2;
import encoders.Callback;
import unnamed.Descriptors;

public final class SixEntryEncoder implements Callback {
  /**
   * Shared instance; the class holds no state.
   */
  public static final SixEntryEncoder INSTANCE = new SixEntryEncoder();

  static {
    // Runs once at class load, registering descriptors for tags 1 through 6, all with DEFAULT
    // scope.
    Descriptors.create(e0_2.l(Marker.class, new ComponentBinding(1, ComponentScope.DEFAULT)));
    Descriptors.create(e0_2.l(Marker.class, new ComponentBinding(2, ComponentScope.DEFAULT)));
    Descriptors.create(e0_2.l(Marker.class, new ComponentBinding(3, ComponentScope.DEFAULT)));
    Descriptors.create(e0_2.l(Marker.class, new ComponentBinding(4, ComponentScope.DEFAULT)));
    Descriptors.create(e0_2.l(Marker.class, new ComponentBinding(5, ComponentScope.DEFAULT)));
    Descriptors.create(e0_2.l(Marker.class, new ComponentBinding(6, ComponentScope.DEFAULT)));
  }

  @Override
  public final void encode(Object on, Object or) {
    SixEntryRecord sixEntryRecord = (SixEntryRecord) on;
    throw null;
  }
}
