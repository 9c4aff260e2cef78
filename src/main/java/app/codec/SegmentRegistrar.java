package app.codec;

import encoders.Callback;
import unnamed.MapUtil;

/**
 * Registers SegmentOptions. There is one shared instance, and the class holds no instance fields.
 */
public final class SegmentRegistrar implements Callback {
  public static final SegmentRegistrar INSTANCE = new SegmentRegistrar();

  static {
    MapUtil.unmodifiableCopy(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(1, ComponentScope.DEFAULT)));
    MapUtil.unmodifiableCopy(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(2, ComponentScope.DEFAULT)));
    MapUtil.unmodifiableCopy(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(3, ComponentScope.DEFAULT)));
  }

  @Override
  public final void register(Object value, Object error) {
    // The first argument must be a SegmentOptions, or this throws ClassCastException.
    SegmentOptions options = (SegmentOptions)value;
    throw null;
  }
}
