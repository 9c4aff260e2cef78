// Stand-in for the MiPush SDK's reflection helper: calls a public method by name with the given arguments
// (boxed numbers and booleans match primitive parameters).
package push.compat;

import java.lang.reflect.Method;

public final class ReflectUtils {
  public static Object invoke(Object target, String name, Object... args) throws Exception {
    for (Method method : target.getClass().getMethods()) {
      if (method.getName().equals(name) && method.getParameterCount() == args.length && accepts(method.getParameterTypes(), args)) {
        return method.invoke(target, args);
      }
    }
    throw new NoSuchMethodException(name);
  }

  private static boolean accepts(Class<?>[] types, Object[] args) {
    for (int i = 0; i < types.length; i++) {
      Class<?> type = types[i];
      if (args[i] == null) {
        if (type.isPrimitive()) return false;
        continue;
      }
      if (type.isPrimitive()) {
        type = type == int.class ? Integer.class : type == long.class ? Long.class : type == boolean.class ? Boolean.class
            : type == float.class ? Float.class : type == double.class ? Double.class : type == short.class ? Short.class
            : type == byte.class ? Byte.class : Character.class;
      }
      if (!type.isInstance(args[i])) return false;
    }
    return true;
  }
}
