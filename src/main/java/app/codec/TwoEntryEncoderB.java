package app.codec;

import androidx.lifecycle.e0_2;
import encoders.Callback;
import unnamed.Descriptors;

public final class TwoEntryEncoderB implements Callback {
  /**
   * Shared, stateless instance.
   */
  public static final TwoEntryEncoderB INSTANCE = new TwoEntryEncoderB();

  static {
    // Runs once at class load: descriptors for tags 1 and 2, DEFAULT scope.
    Descriptors.create(e0_2.l(Marker.class, new ComponentBinding(1, ComponentScope.DEFAULT)));
    Descriptors.create(e0_2.l(Marker.class, new ComponentBinding(2, ComponentScope.DEFAULT)));
  }

  @Override
  public final void encode(Object on, Object or) {
    TwoEntryRecordB twoEntryRecordB = (TwoEntryRecordB) on;
    throw null;
  }
}
