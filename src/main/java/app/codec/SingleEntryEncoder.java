package app.codec;

import androidx.lifecycle.e0_2;
import encoders.Callback;
import unnamed.Descriptors;

public final class SingleEntryEncoder implements Callback {
  /**
   * Shared, stateless instance.
   */
  public static final SingleEntryEncoder INSTANCE = new SingleEntryEncoder();

  static {
    // Runs once at class load; only tag 1 is described.
    Descriptors.create(e0_2.l(Marker.class, new ComponentBinding(1, ComponentScope.DEFAULT)));
  }

  @Override
  public final void encode(Object on, Object or) {
    SingleEntryRecord singleEntryRecord = (SingleEntryRecord) on;
    throw null;
  }
}
