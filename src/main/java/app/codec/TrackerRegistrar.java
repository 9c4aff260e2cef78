package app.codec;

import encoders.Callback;
import unnamed.MapUtil;

/**
 * Registers TrackerOptions through one shared instance.
 */
public final class TrackerRegistrar implements Callback {
  public static final TrackerRegistrar INSTANCE = new TrackerRegistrar();

  static {
    MapUtil.unmodifiableCopy(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(1, ComponentScope.DEFAULT)));
  }

  @Override
  public final void register(Object value, Object error) {
    TrackerOptions options = (TrackerOptions)value;
    throw null;
  }
}
