package app.encoding;

import androidx.lifecycle.e0_2;
import encoding.Callback;
import unnamed.FieldDescriptors;

/**
 * Shared singleton callback for ClassInfo values.
 */
public final class ClassInfoEncoderRegistrar implements Callback {
  public static final ClassInfoEncoderRegistrar INSTANCE = new ClassInfoEncoderRegistrar();

  // Field descriptors for tags 1 to 2.
  static {
    // Runs once at class initialization, after INSTANCE exists. Two tags, 1 and 2.
    FieldDescriptors.create(e0_2.m(FieldTag.class, new FieldTagImpl(1, Scope.DEFAULT)));
    FieldDescriptors.create(e0_2.m(FieldTag.class, new FieldTagImpl(2, Scope.DEFAULT)));
  }

  @Override
  public final void encode(Object obj, Object ctx) {
    // A non-ClassInfo argument throws ClassCastException; null passes.
    ClassInfo tmp = (ClassInfo) obj;
    // Always fails with a NullPointerException after the type check.
    throw null;
  }
}
