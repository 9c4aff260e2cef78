package app.codec;

import androidx.lifecycle.e0_2;
import encoders.Callback;
import unnamed.Descriptors;

public final class FiveEntryEncoderC implements Callback {
  /**
   * Shared instance; the class holds no state.
   */
  public static final FiveEntryEncoderC INSTANCE = new FiveEntryEncoderC();

  static {
    // Runs once at class load, registering descriptors for tags 1 through 5 with DEFAULT scope.
    Descriptors.create(e0_2.l(Marker.class, new ComponentBinding(1, ComponentScope.DEFAULT)));
    Descriptors.create(e0_2.l(Marker.class, new ComponentBinding(2, ComponentScope.DEFAULT)));
    Descriptors.create(e0_2.l(Marker.class, new ComponentBinding(3, ComponentScope.DEFAULT)));
    Descriptors.create(e0_2.l(Marker.class, new ComponentBinding(4, ComponentScope.DEFAULT)));
    Descriptors.create(e0_2.l(Marker.class, new ComponentBinding(5, ComponentScope.DEFAULT)));
  }

  @Override
  public final void encode(Object on, Object or) {
    FiveEntryRecordC fiveEntryRecordC = (FiveEntryRecordC) on;
    throw null;
  }
}
