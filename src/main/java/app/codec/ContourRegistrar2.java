package app.codec;

import encoders.Callback;
import unnamed.MapUtil;

/**
 * Registers ContourOptions through one shared instance.
 */
public final class ContourRegistrar2 implements Callback {
  public static final ContourRegistrar2 INSTANCE = new ContourRegistrar2();

  static {
    MapUtil.unmodifiableCopy(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(1, ComponentScope.DEFAULT)));
  }

  @Override
  public final void register(Object o1, Object o2) {
    ContourOptions options = (ContourOptions)o1;
    throw null;
  }
}
