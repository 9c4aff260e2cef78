package app.codec;

import encoders.Callback;
import unnamed.MapUtil;

/**
 * Registers LandmarkOptions. There is one shared instance, and the class holds no instance fields.
 */
public final class LandmarkRegistrar implements Callback {
  public static final LandmarkRegistrar INSTANCE = new LandmarkRegistrar();

  static {
    MapUtil.unmodifiableCopy(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(1, ComponentScope.DEFAULT)));
    MapUtil.unmodifiableCopy(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(2, ComponentScope.DEFAULT)));
    MapUtil.unmodifiableCopy(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(3, ComponentScope.DEFAULT)));
    MapUtil.unmodifiableCopy(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(4, ComponentScope.DEFAULT)));
  }

  @Override
  public final void register(Object o1, Object o2) {
    // The first argument must be a LandmarkOptions, or the cast throws ClassCastException.
    LandmarkOptions options = (LandmarkOptions)o1;
    throw null;
  }
}
