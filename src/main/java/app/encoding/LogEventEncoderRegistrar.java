package app.encoding;

import androidx.lifecycle.e0_2;
import encoding.Callback;
import unnamed.FieldDescriptors;

/**
 * Shared singleton callback for LogEvent values; reuse INSTANCE.
 */
public final class LogEventEncoderRegistrar implements Callback {
  public static final LogEventEncoderRegistrar INSTANCE = new LogEventEncoderRegistrar();

  // Field descriptors for tags 1 to 6.
  static {
    // Runs once at class initialization, after INSTANCE is assigned, since static initializers run
    // in source order. Tags run 1 to 6.
    FieldDescriptors.create(e0_2.m(FieldTag.class, new FieldTagImpl(1, Scope.DEFAULT)));
    FieldDescriptors.create(e0_2.m(FieldTag.class, new FieldTagImpl(2, Scope.DEFAULT)));
    FieldDescriptors.create(e0_2.m(FieldTag.class, new FieldTagImpl(3, Scope.DEFAULT)));
    FieldDescriptors.create(e0_2.m(FieldTag.class, new FieldTagImpl(4, Scope.DEFAULT)));
    FieldDescriptors.create(e0_2.m(FieldTag.class, new FieldTagImpl(5, Scope.DEFAULT)));
    FieldDescriptors.create(e0_2.m(FieldTag.class, new FieldTagImpl(6, Scope.DEFAULT)));
  }

  @Override
  public final void encode(Object obj, Object ctx) {
    // Input that is not a LogEvent throws ClassCastException here; null passes the cast.
    LogEvent tmp = (LogEvent) obj;
    // Always fails with a NullPointerException after the type check.
    throw null;
  }
}
