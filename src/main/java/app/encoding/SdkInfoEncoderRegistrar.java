package app.encoding;

import androidx.lifecycle.e0_2;
import encoding.Callback;
import unnamed.FieldDescriptors;

/**
 * Shared singleton callback for SdkInfo values; reuse INSTANCE.
 */
public final class SdkInfoEncoderRegistrar implements Callback {
  public static final SdkInfoEncoderRegistrar INSTANCE = new SdkInfoEncoderRegistrar();

  // Field descriptors for tags 1 to 5.
  static {
    // Runs once at class initialization, after INSTANCE is assigned. Tags are 1 to 5; a new field
    // would take tag 6.
    FieldDescriptors.create(e0_2.m(FieldTag.class, new FieldTagImpl(1, Scope.DEFAULT)));
    FieldDescriptors.create(e0_2.m(FieldTag.class, new FieldTagImpl(2, Scope.DEFAULT)));
    FieldDescriptors.create(e0_2.m(FieldTag.class, new FieldTagImpl(3, Scope.DEFAULT)));
    FieldDescriptors.create(e0_2.m(FieldTag.class, new FieldTagImpl(4, Scope.DEFAULT)));
    FieldDescriptors.create(e0_2.m(FieldTag.class, new FieldTagImpl(5, Scope.DEFAULT)));
  }

  @Override
  public final void encode(Object obj, Object ctx) {
    // Non-SdkInfo input throws ClassCastException here; null passes.
    SdkInfo tmp = (SdkInfo) obj;
    // Always fails with a NullPointerException after the type check.
    throw null;
  }
}
