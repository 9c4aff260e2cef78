package app.codec;

import encoders.Callback;
import unnamed.MapUtil;

/**
 * Registers UploadOptions. There is one shared instance, and the class holds no instance fields.
 */
public final class UploadRegistrar implements Callback {
  public static final UploadRegistrar INSTANCE = new UploadRegistrar();

  static {
    MapUtil.unmodifiableCopy(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(1, ComponentScope.DEFAULT)));
    MapUtil.unmodifiableCopy(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(2, ComponentScope.DEFAULT)));
    MapUtil.unmodifiableCopy(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(3, ComponentScope.DEFAULT)));
    MapUtil.unmodifiableCopy(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(4, ComponentScope.DEFAULT)));
  }

  @Override
  public final void register(Object value, Object error) {
    // The first argument must be an UploadOptions, or the cast throws ClassCastException.
    UploadOptions options = (UploadOptions)value;
    throw null;
  }
}
