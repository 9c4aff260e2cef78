package app.encoding;

import androidx.lifecycle.e0_2;
import encoding.Callback;
import unnamed.FieldDescriptors;

/**
 * Shared singleton callback for ResultInfo values; reuse INSTANCE.
 */
public final class ResultInfoEncoderRegistrar implements Callback {
  public static final ResultInfoEncoderRegistrar INSTANCE = new ResultInfoEncoderRegistrar();

  // Field descriptors for tags 1 to 3.
  static {
    // Runs once at class initialization, after INSTANCE is assigned. Tags are 1 to 3.
    FieldDescriptors.create(e0_2.m(FieldTag.class, new FieldTagImpl(1, Scope.DEFAULT)));
    FieldDescriptors.create(e0_2.m(FieldTag.class, new FieldTagImpl(2, Scope.DEFAULT)));
    FieldDescriptors.create(e0_2.m(FieldTag.class, new FieldTagImpl(3, Scope.DEFAULT)));
  }

  @Override
  public final void encode(Object obj, Object ctx) {
    // Non-ResultInfo input throws ClassCastException here; null passes.
    ResultInfo tmp = (ResultInfo) obj;
    // Always fails with a NullPointerException after the type check.
    throw null;
  }
}
