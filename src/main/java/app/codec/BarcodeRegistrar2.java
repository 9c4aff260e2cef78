package app.codec;

import encoders.Callback;
import unnamed.MapUtil;

/**
 * Registers BarcodeOptions. There is one shared instance, and the class holds no instance fields.
 */
public final class BarcodeRegistrar2 implements Callback {
  public static final BarcodeRegistrar2 INSTANCE = new BarcodeRegistrar2();

  static {
    MapUtil.unmodifiableCopy(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(1, ComponentScope.DEFAULT)));
    MapUtil.unmodifiableCopy(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(2, ComponentScope.DEFAULT)));
    MapUtil.unmodifiableCopy(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(3, ComponentScope.DEFAULT)));
  }

  @Override
  public final void register(Object o1, Object o2) {
    // The first argument must be a BarcodeOptions, or this throws ClassCastException.
    BarcodeOptions options = (BarcodeOptions)o1;
    throw null;
  }
}
