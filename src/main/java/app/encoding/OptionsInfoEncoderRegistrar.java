package app.encoding;

import androidx.lifecycle.e0_2;
import encoding.Callback;
import unnamed.FieldDescriptors;

/**
 * Shared singleton callback for OptionsInfo values; reuse INSTANCE.
 */
public final class OptionsInfoEncoderRegistrar implements Callback {
  public static final OptionsInfoEncoderRegistrar INSTANCE = new OptionsInfoEncoderRegistrar();

  // Field descriptors for tags 1 to 7.
  static {
    // Runs once at class initialization, after INSTANCE is assigned, since static initializers run
    // in source order. Tags run 1 to 7; a new field would take tag 8.
    FieldDescriptors.create(e0_2.m(FieldTag.class, new FieldTagImpl(1, Scope.DEFAULT)));
    FieldDescriptors.create(e0_2.m(FieldTag.class, new FieldTagImpl(2, Scope.DEFAULT)));
    FieldDescriptors.create(e0_2.m(FieldTag.class, new FieldTagImpl(3, Scope.DEFAULT)));
    FieldDescriptors.create(e0_2.m(FieldTag.class, new FieldTagImpl(4, Scope.DEFAULT)));
    FieldDescriptors.create(e0_2.m(FieldTag.class, new FieldTagImpl(5, Scope.DEFAULT)));
    FieldDescriptors.create(e0_2.m(FieldTag.class, new FieldTagImpl(6, Scope.DEFAULT)));
    FieldDescriptors.create(e0_2.m(FieldTag.class, new FieldTagImpl(7, Scope.DEFAULT)));
  }

  @Override
  public final void encode(Object obj, Object ctx) {
    // Non-OptionsInfo input throws ClassCastException here; null passes.
    OptionsInfo tmp = (OptionsInfo) obj;
    // Always fails with a NullPointerException after the type check.
    throw null;
  }
}
