package app.encoding;

import androidx.lifecycle.e0_2;
import encoding.Callback;
import unnamed.FieldDescriptors;

/**
 * Shared singleton callback for ValueHolder values.
 */
public final class ValueHolderEncoderRegistrar implements Callback {
  public static final ValueHolderEncoderRegistrar INSTANCE = new ValueHolderEncoderRegistrar();

  // Field descriptor for tag 1.
  static {
    // Runs once at class initialization, after INSTANCE exists; only tag 1.
    FieldDescriptors.create(e0_2.m(FieldTag.class, new FieldTagImpl(1, Scope.DEFAULT)));
  }

  @Override
  public final void encode(Object obj, Object ctx) {
    // A non-ValueHolder argument throws ClassCastException; null passes.
    ValueHolder tmp = (ValueHolder) obj;
    // Always fails with a NullPointerException after the type check.
    throw null;
  }
}
