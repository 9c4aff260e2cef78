// Gson's ReflectionHelper under its renamed name ec.a_2: b = constructorToString (hands on to the served Gson); a is
// its record helper, only read here.
package ec;

import com.google.gson.internal.reflect.ReflectionHelper;
import java.lang.reflect.Constructor;

public final class a_2 {
    public static final Object a = new Object();

    private a_2() {
    }

    public static String b(Constructor<?> constructor) {
        return ReflectionHelper.constructorToString(constructor);
    }
}
