package app.codec;

import androidx.lifecycle.e0_2;
import encoders.Callback;
import unnamed.Descriptors;

public final class TwoEntryEncoder2 implements Callback {
  /**
   * Shared, stateless instance.
   */
  public static final TwoEntryEncoder2 INSTANCE = new TwoEntryEncoder2();

  static {
    // Runs once at class load: descriptors for tags 1 and 2, DEFAULT scope.
    Descriptors.create(e0_2.l(Marker.class, new ComponentBinding(1, ComponentScope.DEFAULT)));
    Descriptors.create(e0_2.l(Marker.class, new ComponentBinding(2, ComponentScope.DEFAULT)));
  }

  @Override
  public final void encode(Object on, Object or) {
    TwoEntryRecord twoEntryRecord = (TwoEntryRecord) on;
    throw null;
  }
}
