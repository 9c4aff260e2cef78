package app.codec;

import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.ObjectEncoder;
import util.MapCopies;

/**
 * Registers SegmentOptions. There is one shared instance, and the class holds no instance fields.
 */
public final class SegmentRegistrar implements ObjectEncoder {
  public static final SegmentRegistrar INSTANCE = new SegmentRegistrar();

  static {
    MapCopies.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
    MapCopies.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(2, IntEncoding.DEFAULT)));
    MapCopies.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(3, IntEncoding.DEFAULT)));
  }

  @Override
  public final void encode(Object value, Object error) {
    // The first argument must be a SegmentOptions, or this throws ClassCastException.
    SegmentOptions options = (SegmentOptions)value;
    throw null;
  }
}
