package app.codec;

import encoders.Callback;
import unnamed.MapUtil;

/**
 * Registers ScanOptions. There is one shared instance, and the class holds no instance fields.
 */
public final class ScanRegistrar implements Callback {
  public static final ScanRegistrar INSTANCE = new ScanRegistrar();

  static {
    MapUtil.unmodifiableCopy(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(1, ComponentScope.DEFAULT)));
    MapUtil.unmodifiableCopy(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(2, ComponentScope.DEFAULT)));
    MapUtil.unmodifiableCopy(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(3, ComponentScope.DEFAULT)));
    MapUtil.unmodifiableCopy(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(4, ComponentScope.DEFAULT)));
    MapUtil.unmodifiableCopy(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(5, ComponentScope.DEFAULT)));
  }

  @Override
  public final void register(Object value, Object error) {
    // The first argument must be a ScanOptions, or this throws ClassCastException.
    ScanOptions options = (ScanOptions)value;
    throw null;
  }
}
