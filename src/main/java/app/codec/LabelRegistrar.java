package app.codec;

import encoders.Callback;
import unnamed.MapUtil;

/**
 * Registers LabelOptions. There is one shared instance, and the class holds no instance fields.
 */
public final class LabelRegistrar implements Callback {
  public static final LabelRegistrar INSTANCE = new LabelRegistrar();

  static {
    MapUtil.unmodifiableCopy(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(1, ComponentScope.DEFAULT)));
    MapUtil.unmodifiableCopy(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(2, ComponentScope.DEFAULT)));
    MapUtil.unmodifiableCopy(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(3, ComponentScope.DEFAULT)));
  }

  @Override
  public final void register(Object value, Object error) {
    // The first argument must be a LabelOptions, or this throws ClassCastException.
    LabelOptions options = (LabelOptions)value;
    throw null;
  }
}
