package app.encoding;

import androidx.lifecycle.e0_2;
import encoding.Callback;
import unnamed.FieldDescriptors;

/**
 * Shared singleton callback for TimingInfo values.
 */
public final class TimingInfoEncoderRegistrar implements Callback {
  public static final TimingInfoEncoderRegistrar INSTANCE = new TimingInfoEncoderRegistrar();

  // Field descriptors for tags 1 to 2.
  static {
    // Runs once at class initialization, after INSTANCE exists. Two tags, 1 and 2.
    FieldDescriptors.create(e0_2.m(FieldTag.class, new FieldTagImpl(1, Scope.DEFAULT)));
    FieldDescriptors.create(e0_2.m(FieldTag.class, new FieldTagImpl(2, Scope.DEFAULT)));
  }

  @Override
  public final void encode(Object obj, Object ctx) {
    // A non-TimingInfo argument throws ClassCastException; null passes.
    TimingInfo tmp = (TimingInfo) obj;
    // Always fails with a NullPointerException after the type check.
    throw null;
  }
}
