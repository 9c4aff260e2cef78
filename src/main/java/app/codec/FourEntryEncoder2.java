package app.codec;

import androidx.lifecycle.e0_2;
import encoders.Callback;
import unnamed.Descriptors;

public final class FourEntryEncoder2 implements Callback {
  /**
   * Single shared instance; the encoder keeps no state.
   */
  public static final FourEntryEncoder2 INSTANCE = new FourEntryEncoder2();

  static {
    // Runs once at class load: descriptors for tags 1 to 4, all DEFAULT scope.
    Descriptors.create(e0_2.l(Marker.class, new ComponentBinding(1, ComponentScope.DEFAULT)));
    Descriptors.create(e0_2.l(Marker.class, new ComponentBinding(2, ComponentScope.DEFAULT)));
    Descriptors.create(e0_2.l(Marker.class, new ComponentBinding(3, ComponentScope.DEFAULT)));
    Descriptors.create(e0_2.l(Marker.class, new ComponentBinding(4, ComponentScope.DEFAULT)));
  }

  @Override
  public final void encode(Object on, Object or) {
    FourEntryRecord fourEntryRecord = (FourEntryRecord) on;
    throw null;
  }
}
