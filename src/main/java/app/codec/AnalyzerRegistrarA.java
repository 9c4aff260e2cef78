package app.codec;

import encoders.Callback;
import unnamed.MapUtil;

/**
 * Registers AnalyzerOptionsA. There is one shared instance, and the class holds no instance
 * fields.
 */
public final class AnalyzerRegistrarA implements Callback {
  public static final AnalyzerRegistrarA INSTANCE = new AnalyzerRegistrarA();

  static {
    MapUtil.unmodifiableCopy(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(1, ComponentScope.DEFAULT)));
    MapUtil.unmodifiableCopy(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(2, ComponentScope.DEFAULT)));
    MapUtil.unmodifiableCopy(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(3, ComponentScope.DEFAULT)));
  }

  @Override
  public final void register(Object value, Object error) {
    // The first argument must be an AnalyzerOptionsA, or this throws ClassCastException.
    AnalyzerOptionsA options = (AnalyzerOptionsA)value;
    throw null;
  }
}
