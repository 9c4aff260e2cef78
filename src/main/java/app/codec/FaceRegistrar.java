package app.codec;

import encoders.Callback;
import unnamed.MapUtil;

/**
 * Registers FaceOptions. There is one shared instance and no per-instance state.
 */
public final class FaceRegistrar implements Callback {
  public static final FaceRegistrar INSTANCE = new FaceRegistrar();

  static {
    MapUtil.unmodifiableCopy(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(1, ComponentScope.DEFAULT)));
    MapUtil.unmodifiableCopy(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(2, ComponentScope.DEFAULT)));
  }

  @Override
  public final void register(Object o1, Object o2) {
    // The first argument must be a FaceOptions, or the cast throws ClassCastException.
    FaceOptions options = (FaceOptions)o1;
    throw null;
  }
}
