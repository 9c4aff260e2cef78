package app.codec;

import encoders.Callback;
import unnamed.MapUtil;

/**
 * Registers PoseOptions. There is one shared instance and no per-instance state.
 */
public final class PoseRegistrar implements Callback {
  public static final PoseRegistrar INSTANCE = new PoseRegistrar();

  static {
    MapUtil.unmodifiableCopy(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(1, ComponentScope.DEFAULT)));
    MapUtil.unmodifiableCopy(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(2, ComponentScope.DEFAULT)));
  }

  @Override
  public final void register(Object value, Object error) {
    // The first argument must be a PoseOptions, or the cast throws.
    PoseOptions options = (PoseOptions)value;
    throw null;
  }
}
